/*
 * Reports connectivity from ConnectivityManager's active network and answers false when the
 * service is missing, no network is active, or the active one is not connected.
 */
package com.renradex.totalsecurity.volley_works;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class ConnectionCheck {

	Context context;

	public ConnectionCheck(Context context) {
		this.context = context;
	}

	public boolean isConnectionAvailable() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
