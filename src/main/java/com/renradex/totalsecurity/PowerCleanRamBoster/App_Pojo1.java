/*
 * Holds data about one app as plain fields with getters and setters, and has no other logic; its
 * fields, defaults and accessors match App_Pojo one for one. Strings start empty, numbers start at
 * zero, booleans start false, and the two icons and dir start null, so an unset value reads as
 * that default.
 */
package com.renradex.totalsecurity.PowerCleanRamBoster;

import android.graphics.drawable.Drawable;

import java.io.File;

public class App_Pojo1 {

	private String appName = "";
	private String packageName = "";
	private Drawable icon;
	/**
	 * Public, so callers can read or write it directly as well as through isSeleted and
	 * setSeleted.
	 */
	public boolean isSeleted = false;
	
	private String ver_Name  = "";
	private int ver_Code = 0;
	private String public_src = "";
	private String path = "";
    /**
     * path and FilePath are separate values, each with its own getter and setter; setting one
     * leaves the other unchanged.
     */
    private String FilePath = "";

    /**
     * Read and written through isAppLocked and setAppLocked; it is false until set.
     */
    private boolean isLocked;
	/**
	 * icon and appIcon are independent fields; setting one does not change the other.
	 */
	private Drawable appIcon;

	private String dataDirectry = "";

	private String publicSourceDir = "";

	/**
	 * cacheSize and junkSize are stored exactly as given, with no conversion and no range check.
	 */
	private long cacheSize;

	private File dir;

	private long junkSize;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getDataDirectry() {
		return dataDirectry;
	}

	public void setDataDirectry(String dataDirectry) {
		this.dataDirectry = dataDirectry;
	}
	
	public String getPublicSourceDir() {
		return publicSourceDir;
	}

	public void setPublicSourceDir(String publicSourceDir) {
		this.publicSourceDir = publicSourceDir;
	}

	public int getVer_Code() {
		return ver_Code;
	}

	public void setVer_Code(int ver_Code) {
		this.ver_Code = ver_Code;
	}
	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}	

	public String getPath() {
		return path;
	}
    public String getFilePath() {
        return FilePath;
    }

    /**
     * The field name differs in case from the parameter, so the assignment needs no this
     * qualifier.
     */
    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

	public void setPath(String path) {
		this.path = path;
	}

	
	public String getVer_Name() {
		return ver_Name;
	}

	public void setVer_Name(String ver_Name) {
		this.ver_Name = ver_Name;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public boolean isSeleted() {
		return isSeleted;
	}

	public void setSeleted(boolean isSeleted) {
		this.isSeleted = isSeleted;
	}

	public String getPublic_src() {
		return public_src;
	}

	public void setPublic_src(String public_src) {
		this.public_src = public_src;
	}
	public boolean isAppLocked() {
		return isLocked;
	}
	public void setAppLocked(boolean isLocked) {
		this.isLocked = isLocked;
	}

	public Drawable getAppIcon() {
		return appIcon;
	}

	public void setAppIcon(Drawable appIcon) {
		this.appIcon = appIcon;
	}

	public long getCacheSize() {
		return cacheSize;
	}

	public void setCacheSize(long cacheSize) {
		this.cacheSize = cacheSize;
	}

	public File getDir() {
		return dir;
	}

	public void setDir(File dir) {
		this.dir = dir;
	}

	public long getJunkSize() {
		return junkSize;

	}

	public void setJunkSize(long junkSize) {
		this.junkSize = junkSize;

	}
}
