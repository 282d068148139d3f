package com.renradex.totalsecurity;

public class ViewPager_Activity extends android.app.Activity {
}
