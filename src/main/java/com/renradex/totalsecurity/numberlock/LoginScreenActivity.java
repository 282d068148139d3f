package com.renradex.totalsecurity.numberlock;

public class LoginScreenActivity extends android.app.Activity {
}
