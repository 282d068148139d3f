/*
 * An abstract grid screen over a list of file paths. Each subclass fixes kind and menu in its
 * constructor and fills files in loadFiles, which onCreate calls once before attaching the
 * adapter. A long press opens the action mode, and ChoiceListener keeps selected in step with the
 * grid's checks. Action entries go to onAction, whose default Work shows a dialog, runs process on
 * a background thread, and 1.5 seconds later shows the notice. Each cell loads its own thumbnail
 * in a separate LoadThumbnail task.
 */
package com.renradex.totalsecurity.hiderimages;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.renradex.totalsecurity.R;
import com.renradex.totalsecurity.hiderimages.activities.HiddenVideosActivity.CheckableLayout;

import java.io.File;
import java.util.ArrayList;

/**
 * The grid screen that the image and video galleries and the hidden images share, in the shape of
 * HiddenVideosActivity: cells a third of the screen wide, long-press selection marked by its
 * CheckableLayout, the chosen entry run behind a progress dialog, then a notice that restarts the
 * screen so it reads its files again.
 */
public abstract class MediaGridActivity extends ActionBarActivity implements AdapterView.OnItemClickListener {
	/**
	 * hiddenFolder appends kind, giving for example <external
	 * storage>/.MyPrivacy_Secure_folder/images.
	 */
	public static final String HIDDEN_FOLDER = "/.MyPrivacy_Secure_folder/";

	/** "images" or "videos": the hidden subfolder and the kind of file shown. */
	protected final String kind;
	/**
	 * The menu resource that ChoiceListener inflates into the action mode.
	 */
	private final int menu;
	/**
	 * An index in files equals the grid position, and the adapter, onItemClick and the check
	 * listener all rely on that.
	 */
	protected ArrayList<String> files = new ArrayList<String>();
	/**
	 * Holds paths, not positions, so the file methods can work on it directly.
	 */
	protected ArrayList<String> selected = new ArrayList<String>();
	protected GridView grid;
	/**
	 * Screen width in pixels, set in onCreate before the adapter exists. Cells and thumbnails are
	 * a third of it.
	 */
	int width;

	protected MediaGridActivity(String kind, int menu) {
		this.kind = kind;
		this.menu = menu;
	}

	/** Fills files with the paths the grid shows. */
	protected abstract void loadFiles();

	/** Runs the selection-mode entry itemId on the selected files, in the background. */
	protected abstract void process(int itemId);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_media_grid);
		// The up arrow is handled in onOptionsItemSelected by finishing.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		width = displaymetrics.widthPixels;

		grid = (GridView) findViewById(R.id.media_grid);
		// loadFiles must run before setAdapter so the first getCount sees the list. This is the
		// only place the list is read.
		loadFiles();
		grid.setAdapter(new GridAdapter());
		// In modal multiple choice, a long press starts the action mode through ChoiceListener.
		grid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
		grid.setMultiChoiceModeListener(new ChoiceListener());
		grid.setOnItemClickListener(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public static File hiddenFolder(String kind) {
		return new File(Environment.getExternalStorageDirectory() + HIDDEN_FOLDER + kind);
	}

	protected void loadFromMediaStore(Uri uri) {
		// Only the file path column is asked for, newest first, which is why getString(0) below is
		// the path.
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA },
				null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
		// A null cursor leaves files empty and the grid blank.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				files.add(cursor.getString(0));
			}
			cursor.close();
		}
	}

	protected void loadHiddenFolder() {
		File[] listFile = hiddenFolder(kind).listFiles();
		// listFiles gives null when the folder does not exist, which also leaves an empty grid.
		if (listFile != null) {
			for (int i = 0; i < listFile.length; i++) {
				files.add(listFile[i].getAbsolutePath());
			}
		}
	}

	/**
	 * Moves each selected file into the hidden folder under its hidden name, every "." of the name
	 * written as "devanki" (what HiddenVideosActivity's unhide turns back), and tells the media
	 * scanner of the old path, so the file leaves the gallery.
	 */
	protected void hideSelected() {
		File dir = hiddenFolder(kind);
		// The folder is created before any rename into it.
		dir.mkdirs();
		for (int i = 0; i < selected.size(); i++) {
			File from = new File(selected.get(i));
			// For example, photo.jpg is stored as photodevankijpg.
			from.renameTo(new File(dir, from.getName().replace(".", "devanki")));
			scanFile(from.getAbsolutePath());
		}
	}

	/** Moves each selected hidden file into folder on external storage under its own name. */
	protected void unhideSelected(String folder) {
		File subDir = new File(Environment.getExternalStorageDirectory(), folder);
		subDir.mkdirs();
		for (int i = 0; i < selected.size(); i++) {
			File from = new File(selected.get(i));
			// The reverse of hideSelected: photodevankijpg goes back to photo.jpg. Every "devanki"
			// in a name is replaced.
			File to = new File(subDir, from.getName().replace("devanki", "."));
			from.renameTo(to);
			// Scanning the new path lets the media store list the file again.
			scanFile(to.getAbsolutePath());
		}
	}

	protected void deleteSelected() {
		for (int i = 0; i < selected.size(); i++) {
			new File(selected.get(i)).delete();
		}
	}

	private void scanFile(String path) {
		MediaScannerConnection.scanFile(this, new String[] { path }, null, null);
	}

	protected String mimeType() {
		// Any kind other than "videos" is treated as images.
		return kind.equals("videos") ? "video/*" : "image/*";
	}

	/** Selection-mode entries other than select all and deselect: run in the background. */
	protected void onAction(int itemId) {
		// An AsyncTask runs only once, so each action builds a new Work.
		new Work(itemId).execute();
	}

	public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// pos indexes files directly, because cells follow list order.
		intent.setDataAndType(Uri.fromFile(new File(files.get(pos))), mimeType());
		startActivity(intent);
	}

	void alertNotice() {
		new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_Dialog))
				.setTitle("Notice")
				.setMessage("If thumbnails are still visible after hiding, un-hiding or deleting, please rescan media. It's better to wait some time after any action performed.")
				.setIcon(R.mipmap.ic_launcher).setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						// The list is read only in onCreate, so the screen starts itself again.
						finish();
						// getClass restarts the concrete subclass, so loadFiles reads the changed
						// folder.
						startActivity(new Intent(MediaGridActivity.this, MediaGridActivity.this.getClass()));
					}
				}).show();
	}

	class GridAdapter extends BaseAdapter {
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new cell is built on every call, and convertView is not used, so each call also
			// starts a new thumbnail task.
			CheckableLayout l = new CheckableLayout(MediaGridActivity.this);
			l.setPadding(10, 10, 10, 10);
			l.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			ImageView im = new ImageView(MediaGridActivity.this);
			im.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Square cells a third of the width, so a 1080 px screen gives 360 px.
			im.setLayoutParams(new ViewGroup.LayoutParams(width / 3, width / 3));
			boolean video = kind.equals("videos");
			// The background stays as a placeholder until the thumbnail arrives, or if none is
			// made.
			im.setBackgroundResource(video ? R.mipmap.icon_video : R.mipmap.ic_image);
			l.addView(im);
			if (video) {
				// Overlay drawn on top of the video thumbnail
				ImageView thumb = new ImageView(MediaGridActivity.this);
				thumb.setLayoutParams(new ViewGroup.LayoutParams(width / 3, width / 3));
				thumb.setBackgroundResource(R.mipmap.video_thumb);
				l.addView(thumb);
			}
			new LoadThumbnail(files.get(position), im).execute();
			return l;
		}

		public int getCount() {
			return files.size();
		}

		public Object getItem(int position) {
			return files.get(position);
		}

		public long getItemId(int position) {
			return position;
		}
	}

	private class LoadThumbnail extends AsyncTask<Void, Void, Bitmap> {
		String path;
		ImageView iv;

		LoadThumbnail(String path, ImageView iv) {
			this.path = path;
			this.iv = iv;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			try {
				if (kind.equals("videos")) {
					// The micro thumbnail comes from the platform, and it may be null.
					return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MICRO_KIND);
				}
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, options);
				// A 4000 px wide image with 360 px cells asks for 4000/360 = 11, which the decoder
				// lowers to a power of two, 8. The max calls keep the factor at least 1 and avoid
				// dividing by zero.
				options.inSampleSize = Math.max(1, options.outWidth / Math.max(1, width / 3));
				options.inJustDecodeBounds = false;
				return BitmapFactory.decodeFile(path, options);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			iv.setImageBitmap(result);
		}
	}

	private class Work extends AsyncTask<Void, Void, Void> {
		int itemId;
		ProgressDialog progressBar;

		Work(int itemId) {
			this.itemId = itemId;
		}

		@Override
		protected void onPreExecute() {
			// The dialog cannot be cancelled, so the user waits until process returns.
			progressBar = new ProgressDialog(MediaGridActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
			progressBar.setTitle("Processing");
			progressBar.setMessage(Html.fromHtml("Please Wait..."));
			progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressBar.setIndeterminate(false);
			progressBar.show();
			progressBar.setCanceledOnTouchOutside(false);
			progressBar.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {
			// process runs off the main thread, so subclasses must not touch views in it.
			process(itemId);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			progressBar.dismiss();
			// onPostExecute runs on the main thread, so this Handler posts the notice there 1.5
			// seconds later.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					alertNotice();
				}
			}, 1500L);
		}
	}

	class ChoiceListener implements GridView.MultiChoiceModeListener {
		public boolean onCreateActionMode(ActionMode mode, Menu m) {
			mode.setTitle("Select Items");
			mode.setSubtitle("One item selected");
			mode.getMenuInflater().inflate(menu, m);
			return true;
		}

		public boolean onPrepareActionMode(ActionMode mode, Menu m) {
			return true;
		}

		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			int id = item.getItemId();
			if (id == R.id.select_allH) {
				// Each setItemChecked below adds its path again.
				selected.clear();
				for (int i = 0; i < grid.getCount(); i++) {
					// Each check fires onItemCheckedStateChanged, which puts the path back into
					// selected.
					grid.setItemChecked(i, true);
				}
			} else if (id == R.id.deselectH) {
				for (int i = 0; i < grid.getCount(); i++) {
					// Each uncheck goes through the callback, which removes the path from
					// selected.
					grid.setItemChecked(i, false);
				}
			} else {
				// Every other entry, including entries specific to a subclass, goes to onAction.
				onAction(id);
			}
			// Returning true marks the click handled, and the action mode stays open.
			return true;
		}

		public void onDestroyActionMode(ActionMode mode) {
			// The grid drops its checks without telling onItemCheckedStateChanged.
			selected.clear();
		}

		public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
			if (checked) {
				selected.add(files.get(position));
			} else {
				// remove takes out the first equal path.
				selected.remove(files.get(position));
			}
			int selectCount = grid.getCheckedItemCount();
			// For example, 3 checks give "3 items selected".
			mode.setSubtitle(selectCount == 1 ? "One item selected" : "" + selectCount + " items selected");
		}
	}
}
