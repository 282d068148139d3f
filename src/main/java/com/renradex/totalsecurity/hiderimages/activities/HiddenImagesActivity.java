/*
 * Fills the grid from the hidden images folder and uses the video_main menu. Sharing runs at once
 * on the main thread. Every other entry goes to the base Work, where process either unhides or
 * deletes.
 */
package com.renradex.totalsecurity.hiderimages.activities;

import android.content.Intent;
import android.net.Uri;

import com.renradex.totalsecurity.R;
import com.renradex.totalsecurity.hiderimages.MediaGridActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * HiddenVideosActivity's counterpart for the hidden images folder: tapping a cell shows the image;
 * the selected ones can be unhidden into the Images folder, shared or deleted.
 */
public class HiddenImagesActivity extends MediaGridActivity {

	public HiddenImagesActivity() {
		super("images", R.menu.video_main);
	}

	@Override
	protected void loadFiles() {
		loadHiddenFolder();
	}

	@Override
	protected void onAction(int itemId) {
		// Sharing only starts another activity, so it skips the progress dialog and the restart
		// notice.
		if (itemId == R.id.shareH) {
			shareMultipleImages();
		} else {
			super.onAction(itemId);
		}
	}

	@Override
	protected void process(int itemId) {
		// Any other id does nothing in the background, but the notice and restart still follow.
		if (itemId == R.id.unhide_image) {
			// Moves the files into an Images folder at the root of external storage and restores
			// their dotted names.
			unhideSelected("/Images");
		} else if (itemId == R.id.deleteH) {
			deleteSelected();
		}
	}

	protected void shareMultipleImages() {
		Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
		intent.setType("image/*");
		ArrayList<Uri> uris = new ArrayList<Uri>();
		for (int i = 0; i < selected.size(); i++) {
			// The Uris point at the hidden files, so their names are still in hidden form.
			uris.add(Uri.fromFile(new File(selected.get(i))));
		}
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		startActivity(Intent.createChooser(intent, "Share Images"));
	}
}
