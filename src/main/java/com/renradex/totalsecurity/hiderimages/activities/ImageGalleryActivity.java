package com.renradex.totalsecurity.hiderimages.activities;

public class ImageGalleryActivity extends android.app.Activity {
}
