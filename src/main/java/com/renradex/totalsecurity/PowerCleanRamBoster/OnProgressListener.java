/*
 * Declares two no-argument callbacks, onCleanStarted and onCleanFinished, for implementers.
 */
package com.renradex.totalsecurity.PowerCleanRamBoster;

public interface OnProgressListener {
	public void onCleanStarted();
	public void onCleanFinished();
}
