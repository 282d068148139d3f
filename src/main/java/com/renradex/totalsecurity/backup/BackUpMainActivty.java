package com.renradex.totalsecurity.backup;

public class BackUpMainActivty extends android.app.Activity {
}
