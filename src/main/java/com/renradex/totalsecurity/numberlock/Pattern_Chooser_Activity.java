package com.renradex.totalsecurity.numberlock;

public class Pattern_Chooser_Activity extends android.app.Activity {
}
