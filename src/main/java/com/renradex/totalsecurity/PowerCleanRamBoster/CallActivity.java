package com.renradex.totalsecurity.PowerCleanRamBoster;

public class CallActivity extends android.app.Activity {
}
