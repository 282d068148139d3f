/*
 * Shows an AdBuddiz ad with a publisher key read from MyPrefs.
 */
package com.renradex.totalsecurity.volley_works;

import android.app.Activity;

import com.renradex.totalsecurity.MyPrefs;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;

public class AdBuddiesAdActivty {

	/**
	 * Static and set only by the constructor, so one instance must be built before callAdd runs.
	 */
	static Activity context;
	static MyPrefs myPrefs;

	public AdBuddiesAdActivty(Activity activity) {
		this.context = activity;
		myPrefs = new MyPrefs(context);
	}

	public static void callAdd() {

		AdBuddiz.setLogLevel(AdBuddizLogLevel.Info);
		AdBuddiz.setPublisherKey(myPrefs.getAddbuddies());
		AdBuddiz.cacheAds(context);
		AdBuddiz.showAd(context);
	}

}
