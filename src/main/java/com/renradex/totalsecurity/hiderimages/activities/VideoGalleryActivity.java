package com.renradex.totalsecurity.hiderimages.activities;

public class VideoGalleryActivity extends android.app.Activity {
}
