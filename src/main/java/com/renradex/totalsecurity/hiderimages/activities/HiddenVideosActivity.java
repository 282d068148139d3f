/*
 * Lists the files kept in a hidden videos folder on external storage and shows them in a grid,
 * filling each cell's thumbnail with its own background task. A long press starts a multi-choice
 * action mode; checked cells are tracked as paths in selectedPaths, which the unhide, delete and
 * share actions then read. Unhide and delete run off the main thread behind a spinner, then show a
 * notice whose button restarts the activity so the folder is read again. A plain tap opens the
 * video in an external player.
 */
package com.renradex.totalsecurity.hiderimages.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.renradex.totalsecurity.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

public class HiddenVideosActivity extends ActionBarActivity implements OnItemClickListener {
	/**
	 * Absolute paths of the hidden folder's entries; grid position i is index i here for the
	 * adapter, the thumbnail task, the check callback and the tap handler.
	 */
	ArrayList<String> fileV = new ArrayList<String>();
	/**
	 * Paths of the checked cells, in the order they were checked; filled and trimmed by
	 * onItemCheckedStateChanged and emptied when the action mode ends.
	 */
	ArrayList<String> selectedPaths = new ArrayList<String>();
	/**
	 * Holds only the task started by the latest getView call; each call overwrites it.
	 */
	LoadVideoThumbnails loadVideoThumbnails;
	File[] listFile;

	/**
	 * Codes handed to CustomProgressBar so doInBackground knows which batch operation to run.
	 */
	final int ACTION_UNHIDE = 1;
	final int ACTION_DELETE = 2;
	GridView videogrid;
	private ImageAdapter imageAdapter;
	/**
	 * Screen width in pixels; each cell is a square of width / 3, so 1080 gives 360-pixel cells.
	 */
	int width;
	String hiddenNameVideo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hidden_video_gallery);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
		videogrid = (GridView) findViewById(R.id.hidden_video_grid);
		// Fills fileV before the adapter is attached, so the first layout already counts every
		// file.
		getFromSdcard();
		
		imageAdapter = new ImageAdapter();
		videogrid.setAdapter(imageAdapter);
		videogrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
		videogrid.setMultiChoiceModeListener(new MultiChoiceModeListener());
		videogrid.setOnItemClickListener(this);

			
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			width = displaymetrics.widthPixels;
							
	}

	/**
	 * Moves one file into a Videos folder at the external storage root, creating that folder if
	 * needed, then asks the media scanner to index the new location so other apps can list it.
	 */
	protected void unHideVideo(String path, String videoName) {

		File sd = Environment.getExternalStorageDirectory();
		File subDir = new File(sd, "/Videos");

		if (subDir.isDirectory() == false) {
			subDir.mkdir();
		}

		File from = new File(path);
		File to = new File(subDir.getAbsolutePath() + "/" + videoName);

		// On success the file leaves the hidden folder, so it disappears from this grid after the
		// refresh.
		from.renameTo(to);

		scanFile(to.getAbsolutePath());

	}

	/**
	 * The scan runs asynchronously and its completion is ignored, so this returns before indexing
	 * finishes.
	 */
	private void scanFile(String path) {

		MediaScannerConnection.scanFile(this, new String[] { path }, null,
				new MediaScannerConnection.OnScanCompletedListener() {

					public void onScanCompleted(String path, Uri uri) {

					}
				});
	}

	public void getFromSdcard()
	{
		File file= new File(Environment.getExternalStorageDirectory()+"/.MyPrivacy_Secure_folder/videos");
		
		// If the folder does not exist or cannot be listed, fileV stays empty and the grid shows
		// no cells.
		if (file.isDirectory())
		{
		    listFile = file.listFiles();
            // listFiles returns null if the folder cannot be read, hence the guard; every entry is
            // added, with no filtering by type.
            for(int i=0; listFile != null && i<listFile.length; i++)
			{            	
            	fileV.add(listFile[i].getAbsolutePath());
			}
		}
	}
	
	/**
	 * Works through selectedPaths in order, turning each stored name back into a visible one
	 * before moving it.
	 */
	protected void unhideVideosD() {
		for (int i = 0; i < selectedPaths.size(); i++) {

			// Getting the video original name
			hiddenNameVideo = selectedPaths.get(i).substring(selectedPaths.get(i).indexOf("videos/")+7);
			// For a path ending in videos/clipdevankimp4, the substring after "videos/" (7
			// characters) is clipdevankimp4, and the replace turns it into clip.mp4.
			hiddenNameVideo = hiddenNameVideo.replace("devanki", ".");
			unHideVideo(selectedPaths.get(i), hiddenNameVideo);

		}
	}

	/**
	 * Shows a dialog that cannot be cancelled; its only button rebuilds the activity so the grid
	 * matches the folder after a batch action.
	 */
	void alertNotice() {
		AlertDialog alertDialog;
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				new ContextThemeWrapper(
						this,
						android.R.style.Theme_DeviceDefault_Light_Dialog));
        // Setting Dialog Title
        alertDialogBuilder.setTitle("Notice");
 
        // Setting Dialog Message
        alertDialogBuilder.setMessage("If video thumbnails are still visible after deletion or un-hiding videos, please rescan media. It's better to wait some time after any action performed.").setIcon(R.mipmap.ic_launcher).setCancelable(false)
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								dialog.dismiss();
								// A fresh instance runs getFromSdcard again, which is the only way
								// fileV is reloaded.
								finish();
								Intent iRefresh = new Intent(getApplicationContext(), HiddenVideosActivity.class);
								startActivity(iRefresh);

							} 
						});

		alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	
	/**
	 * Wraps each selected path in a file Uri and offers them all through a chooser; with nothing
	 * selected the list is empty.
	 */
	protected void shareMultipleVideos() {
		Intent intent = new Intent();
	    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
	    intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
	    intent.setType("video/*");

	    ArrayList<Uri> files = new ArrayList<Uri>();

	    for(int i = 0; i < selectedPaths.size(); i++) 
	    {
	        File file = new File(selectedPaths.get(i));
	        Uri uri = Uri.fromFile(file);
	        files.add(uri);
	        
	    }

	    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
	    startActivity(Intent.createChooser(intent, "Share Videos"));
	             
	}

	/**
	 * A file that cannot be deleted stays in the folder and shows up again after the refresh.
	 */
	protected void deleteMultipleVideos() {
		
		for(int i= 0; i<selectedPaths.size(); i++)
		{
			File file = new File(selectedPaths.get(i));
			file.delete();
							
		}
	}

	public class ImageAdapter extends BaseAdapter 
	{
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ImageView im = new ImageView(HiddenVideosActivity.this);
			im.setScaleType(ImageView.ScaleType.CENTER_CROP);
			
			im.setLayoutParams(new ViewGroup.LayoutParams(
					width / 3, width / 3));
						
			im.setBackgroundResource(R.mipmap.icon_video);
			
			ImageView thumb = new ImageView(HiddenVideosActivity.this);
			thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
			
			thumb.setLayoutParams(new ViewGroup.LayoutParams(
					width / 3, width / 3));

			// Overlay drawn on top of the video thumbnail
			thumb.setBackgroundResource(R.mipmap.video_thumb);

			// Wrapping both images in a Checkable layout lets the grid's checked state highlight
			// the whole cell; the FrameLayout draws them in the order added, overlay last.
			CheckableLayout l = new CheckableLayout(HiddenVideosActivity.this);
			l.setPadding(10, 10, 10, 10);
			l.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			
			l.addView(im);
			l.addView(thumb);
			   
			loadVideoThumbnails = new LoadVideoThumbnails(position, im);
			loadVideoThumbnails.execute();
			
			return l;

		}

		public int getCount() 
		{
			return fileV.size();
		}

		public Object getItem(int position) 
		{

			return fileV.get(position);
		}

		public long getItemId(int position) 
		{
			return position;
		}

		
	
	}

	/**
	 * Shows a spinner before the work, runs the chosen batch operation in the background, then
	 * dismisses the spinner and waits 1.5 seconds before the notice.
	 */
	private class CustomProgressBar extends AsyncTask<Void, Integer, Void> {

		int action;
		ProgressDialog progressBar;

		public CustomProgressBar(int action) {
			this.action = action;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressBar = new ProgressDialog(HiddenVideosActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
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
			// Runs off the main thread and reads selectedPaths while it works. The progress dialog
			// cannot be dismissed, so the selection does not change until the task finishes.
			if (action == ACTION_UNHIDE) {
				unhideVideosD();

			} else if (action == ACTION_DELETE) {
				deleteMultipleVideos();
			}
			return null;
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressBar.dismiss();

			// The Handler is created in onPostExecute on the main thread, so the notice is shown
			// on that thread 1500 ms later.
			new Handler().postDelayed(new Runnable() {

				public void run() {

					alertNotice();
				}
			}, 1500L);

		}

	}
	
	// Loads video thumbnails in the background
	private class LoadVideoThumbnails extends AsyncTask<Void, Void, Bitmap> 
	{
		
		/**
		 * Index into fileV for the file to thumbnail.
		 */
		int position;
		ImageView iv;

		public LoadVideoThumbnails(int position, ImageView iv) 
		{
			this.position = position;
			this.iv = iv;

		}

		@Override
		protected Bitmap doInBackground(Void... params) 
		{
			Bitmap bitMap = null;

			try {
				// If no thumbnail can be made this returns null, compress then throws, the catch
				// logs it, and null is returned, leaving only the video icon background visible.
				bitMap = ThumbnailUtils.createVideoThumbnail(fileV.get(position), MediaStore.Video.Thumbnails.MICRO_KIND);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				bitMap.compress(Bitmap.CompressFormat.JPEG, 20, out);
					
			} catch (Exception e) 
			{
				e.printStackTrace();

			}
			return bitMap;
		}
		@Override
		protected void onPostExecute(Bitmap result) 
		{
			super.onPostExecute(result);
			iv.setImageBitmap(result);

		}
	}

	/**
	 * The grid's choice mode calls setChecked on Checkable item views; a checked cell gets the
	 * sky_blue1 background and an unchecked one none.
	 */
	public static class CheckableLayout extends FrameLayout implements Checkable {
		private boolean mChecked;

		public CheckableLayout(Context context) {
			super(context);
		}

		@SuppressWarnings("deprecation")
		public void setChecked(boolean checked) {
			mChecked = checked;
			setBackgroundDrawable(checked ? getResources().getDrawable(
					R.drawable.sky_blue1) : null);
		}

		public boolean isChecked() {
			return mChecked;
		}

		public void toggle() {
			setChecked(!mChecked);
		}

	}

	public class MultiChoiceModeListener implements
			GridView.MultiChoiceModeListener {

		public boolean onCreateActionMode(ActionMode mode, Menu menu) {

			mode.setTitle("Select Items");
			mode.setSubtitle("One item selected");
			mode.getMenuInflater().inflate(R.menu.video_main, menu);
			return true;
		}

		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return true;
		}

		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

			switch (item.getItemId()) {

			case R.id.select_allH:

				// setItemChecked reports each change through onItemCheckedStateChanged, which is
				// where selectedPaths is filled again after this clear.
				selectedPaths.clear();
				for (int i = 0; i < videogrid.getCount(); i++) {
					videogrid.setItemChecked(i, true);

				}

				break;

			case R.id.deselectH:

				for (int i = 0; i < videogrid.getCount(); i++) {
					videogrid.setItemChecked(i, false);

				}
			
				break;

			case R.id.unhide_image:

				new CustomProgressBar(ACTION_UNHIDE).execute();
				
				break;

			case R.id.shareH:

				shareMultipleVideos();

				break;

			case R.id.deleteH:

				new CustomProgressBar(ACTION_DELETE).execute();
				
				break;

			default:
				break;
			}
			// Every item is reported handled, and the mode stays open after each action.
			return true;
		}

		/**
		 * Ending the mode drops the selection so the next mode starts empty.
		 */
		public void onDestroyActionMode(ActionMode mode) {
			selectedPaths.clear();
		}

		public void onItemCheckedStateChanged(ActionMode mode, int position,
				long id, boolean checked) {
			// The grid has already counted this change, so checking a third cell gives 3 and the
			// subtitle "3 items selected".
			int selectCount = videogrid.getCheckedItemCount();
			if (checked) {
				selectedPaths.add(fileV.get(position));
			} else {

				// remove drops the first path equal to this cell's path.
				selectedPaths.remove(fileV.get(position));
			}

			switch (selectCount) {
			case 1:
				mode.setSubtitle("One item selected");
				break;
			default:
				mode.setSubtitle("" + selectCount + " items selected");
				break;
			}

		}
	}

	public void onItemClick(AdapterView<?> av, View v, int pos, long id) {

		// Opens the tapped file through a file Uri with a generic video type, leaving the choice
		// of player to the system.
		Intent intent = new Intent(Intent.ACTION_VIEW);

		File newFile = new File(fileV.get(pos));

		intent.setDataAndType(Uri.fromFile(newFile), "video/*");
		startActivity(intent);

	}
	
	private Handler handler = new Handler();	
}
