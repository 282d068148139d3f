package com.renradex.totalsecurity.PowerCleanRamBoster;

/**
 * Empty placeholder type with no members.
 */
public class ClearJunkActivity extends android.app.Activity {}
