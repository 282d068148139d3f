/*
 * Base for scans over the installed applications. Subclasses implement run to return StorageItem
 * results, using the PackageManager passed in and the helpers that list installed apps or only
 * their package names.
 */
package com.renradex.totalsecurity.PowerCleanRamBoster;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public abstract class ScanTask {

    protected final PackageManager packageManager;

    public ScanTask(final PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    public abstract List<? extends StorageItem> run();

    /**
     * GET_META_DATA asks the PackageManager to fill each ApplicationInfo's metaData bundle.
     */
    protected List<ApplicationInfo> getInstalledApplications() {
        return packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
    }

    /**
     * Builds a new list on each call, with one package name per installed app in the order the
     * PackageManager returns them.
     */
    protected List<String> getPackagesOfInstalledApplications() {
        final List<String> packages = new ArrayList<>();
        for (final ApplicationInfo applicationInfo : getInstalledApplications()) {
            packages.add(applicationInfo.packageName);
        }
        return packages;
    }

}
