/*
 * Serializable base for scan results. Each subclass must report its size as a long through
 * getSize.
 */
package com.renradex.totalsecurity.PowerCleanRamBoster;

import java.io.Serializable;

public abstract class StorageItem implements Serializable {

    protected abstract long getSize();

}
