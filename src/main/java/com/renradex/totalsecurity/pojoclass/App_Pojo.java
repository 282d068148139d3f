/*
 * Carries one app's icon, name, package name, version name and code, selection flag, public_src
 * string and locked flag, with a getter and setter for each field.
 */
package com.renradex.totalsecurity.pojoclass;

import android.graphics.drawable.Drawable;

public class App_Pojo {

	/**
	 * Null until setIcon is called; the strings default to empty and ver_Code to 0, so getters on
	 * a fresh object return those values.
	 */
	private Drawable icon;
	private String appName = "";
	private String packageName = "";
	/**
	 * Public, so callers may set it directly or via setSeleted; both update the one field that
	 * isSeleted reads.
	 */
	public boolean isSeleted = false;
	private String ver_Name = "";
	private int ver_Code = 0;
	private String public_src = "";
	/**
	 * Starts false; isAppLocked and setAppLocked are its only accessors here.
	 */
	private boolean isLocked;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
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

	public void setAppLocked(boolean locked) {
		this.isLocked = locked;
	}

}
