package com.renradex.totalsecurity.applock;

public class AppAdapter extends android.widget.ArrayAdapter<com.renradex.totalsecurity.pojoclass.App_Pojo> {
	public AppAdapter(android.content.Context c, java.util.ArrayList<com.renradex.totalsecurity.pojoclass.App_Pojo> l) { super(c, 0, l); }
}
