/*
 * Empty class: it declares only this type name, with no fields or methods.
 */
package com.renradex.totalsecurity.PowerCleanRamBoster;

public class StorageScanReceiver {}
