package com.renradex.totalsecurity.hiderimages.activities;

import android.provider.MediaStore;

import com.renradex.totalsecurity.R;
import com.renradex.totalsecurity.hiderimages.MediaGridActivity;

/**
 * The device's images as a grid; the selected ones are hidden in the hidden images folder.
 */
public class ImageGalleryActivity extends MediaGridActivity {

	public ImageGalleryActivity() {
		super("images", R.menu.gallery_main);
	}

	@Override
	protected void loadFiles() {
		loadFromMediaStore(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	}

	@Override
	protected void process(int itemId) {
		hideSelected();
	}
}
