package com.renradex.totalsecurity.PowerCleanRamBoster;

public class DeepCleaner extends android.app.Activity {
}
