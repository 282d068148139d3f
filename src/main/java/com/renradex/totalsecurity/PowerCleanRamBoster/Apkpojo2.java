/*
 * Holds one found archive: its file name, its full path, its icon and a selection flag that starts
 * false. The icon stays null until it is set, as happens when the archive could not be parsed.
 */
package com.renradex.totalsecurity.PowerCleanRamBoster;

import android.graphics.drawable.Drawable;

public class Apkpojo2 {
    String apkName;
    String folderPath;
    Drawable iconApp;

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public Drawable getIconApp() {
        return iconApp;
    }

    public void setIconApp(Drawable iconApp) {
        this.iconApp = iconApp;
    }

    public boolean isSeleted() {
        return isSeleted;
    }

    public void setIsSeleted(boolean isSeleted) {
        this.isSeleted = isSeleted;
    }

    /**
     * Public, so it can be read or written directly as well as through isSeleted and setIsSeleted.
     */
    public boolean isSeleted = false;

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }
}
