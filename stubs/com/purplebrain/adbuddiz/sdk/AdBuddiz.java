/*
 * Stand-in for the AdBuddiz ad SDK, which this build cannot have: an ad service is not rebuilt.
 * It keeps the calls that AdBuddiesAdActivty makes and shows no ad.
 */
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.util.Log;

public final class AdBuddiz {

    private static final String TAG = "AdBuddiz";
    private static AdBuddizLogLevel logLevel = AdBuddizLogLevel.Info;

    private AdBuddiz() {
    }

    public static void setLogLevel(AdBuddizLogLevel level) {
        logLevel = level;
    }

    public static void setPublisherKey(String key) {
        log("publisher key set");
    }

    public static void cacheAds(Activity activity) {
        log("no ads to cache: stand-in");
    }

    public static void showAd(Activity activity) {
        log("no ad shown: stand-in");
    }

    private static void log(String message) {
        if (logLevel != AdBuddizLogLevel.Silent) {
            Log.i(TAG, message);
        }
    }
}
