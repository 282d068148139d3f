package com.renradex.totalsecurity.hiderimages.activities;

public class HiddenImagesActivity extends android.app.Activity {
}
