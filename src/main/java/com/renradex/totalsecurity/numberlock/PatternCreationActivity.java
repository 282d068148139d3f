package com.renradex.totalsecurity.numberlock;

public class PatternCreationActivity extends android.app.Activity {
}
