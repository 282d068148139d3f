package com.renradex.totalsecurity.PowerCleanRamBoster;

/**
 * String constants used as intent actions and extra keys for scans.
 */
public class SCIntent {

	// START KEY MAIN ENGINE
	public static final String ACTION_START_MEMORY_SCAN = "powercleanrambooster.scan.memory.start";
	/**
	 * Extra key marking whether a scan runs in the background.
	 */
	public static final String KEY_BACKGROUND_SCAN = "powercleanrambooster.scan.isBackgroundScan";
	public static final String ACTION_START_STORAGE_SCAN = "powercleanrambooster.scan.storage.start";

	// KEY RESULT FOR MEMORY SCAN
	public static final String KEY_MEMORY_SCAN_RESULT = "powercleanrambooster.scan.memory.result";

	// KEY RESULT FOR STORAGE SCAN
	public static final String KEY_STORAGE_SCAN_RESULT = "powercleanrambooster.scan.storage.result";
}
