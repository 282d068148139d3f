package com.renradex.totalsecurity.numberlock;

public class LoginPatternActivity extends android.app.Activity {
}
