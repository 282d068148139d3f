package com.renradex.totalsecurity.hiderimages.activities;

import android.provider.MediaStore;

import com.renradex.totalsecurity.R;
import com.renradex.totalsecurity.hiderimages.MediaGridActivity;

/**
 * The device's videos as a grid; the selected ones are hidden in the hidden videos folder.
 */
public class VideoGalleryActivity extends MediaGridActivity {

	public VideoGalleryActivity() {
		super("videos", R.menu.gallery_main);
	}

	@Override
	protected void loadFiles() {
		loadFromMediaStore(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
	}

	@Override
	protected void process(int itemId) {
		hideSelected();
	}
}
