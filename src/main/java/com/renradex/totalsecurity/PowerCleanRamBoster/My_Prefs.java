/*
 * Stores app flags, step-tracking figures, ad unit ids and promoted-app details in one private
 * SharedPreferences file, with a typed getter and setter per key. Each getter reads its key with a
 * fixed default, so a key that was never written returns that default instead of failing. Each
 * setter opens a fresh editor, writes one key and commits it on the calling thread before
 * returning. All accessors share the preferences handle opened in the constructor, and every
 * setter overwrites the shared editor field. No call order is needed, since any getter may run
 * before its setter.
 */
package com.renradex.totalsecurity.PowerCleanRamBoster;

import android.content.Context;
import android.content.SharedPreferences;

public class My_Prefs {

	private SharedPreferences sharedPreferences;
	/**
	 * Name of the preferences file. Changing it points every accessor at a different file, so
	 * values saved under the old name would no longer be read.
	 */
	private final String DBNAME = "cafDatabase";

	/**
	 * Key behind isCafTogglefirst and setCafTogglefirst. The constant's name and its key text
	 * differ from the accessor names, so match keys by constant, not by method name.
	 */
	private final String PERCENTAGESHOW = "ispercentageshowfirsttime";
	/**
	 * Key behind isWToggle and setWToggle.
	 */
	private final String FILESHOW = "wToggle";

	/**
	 * Public, so callers can use these key strings directly without going through an accessor.
	 */
	public final String ISFIRSTTIME = "isfirsttime";
	public final String ISPercentagefirst="ispercentage";


	private final String STEPS_TOGGLE = "stepsToggle";
	private final String FIT_STEPS = "fit_steps";
	private final String FIT_DISTANCE = "fit_distance";
	private final String FIT_CALORIES = "fit_calories";
	public final String STEPS_TARGET = "steps_target";
	private final String ADDMOB = "addmob";
	private final String ADDBUDDIES = "addbuddies";
	private final String ADDBANNER = "addbanner";
	public final String  POLICY_READ = "policy_read";
	private final String PROMOTEDAPPIMAGE = "promotedappimage";
	private final String PROMOTEDAPPURL = "promotedappurl";
	private final String SHOWBACKADS = "showbackads";
	private final String BACKCAMPAIGNAPPID = "backCampaignAppId";
	public final String PROMOTEDAPPDESC = "promotedappdesc";
	public final String ARRAYINDEX = "arrayindex";
	private Context context;
	/**
	 * Reassigned by every setter, so it only ever holds the last editor opened.
	 */
	private SharedPreferences.Editor editor;

	String addmob;
	String addbuddies;
	String addbanner;

	boolean stepsToggle;
	boolean cafToggle;
	boolean wToggle;


	/**
	 * Opens the file in MODE_PRIVATE, so only this app can read it. A null context throws
	 * NullPointerException here.
	 */
	public My_Prefs(Context context) {
		this.context = context;
		sharedPreferences = this.context.getSharedPreferences(DBNAME,Context.MODE_PRIVATE);
	}
	
	/**
	 * Returns 0 when no index has been stored.
	 */
	public int getArrayIndex() {
		return sharedPreferences.getInt(ARRAYINDEX, 0);
	}

	public void setArrayIndex(int arrayIndex) {
		editor = sharedPreferences.edit();
		editor.putInt(ARRAYINDEX, arrayIndex);
		// commit() writes synchronously and returns a success flag, which is dropped here, so a
		// failed write goes unreported.
		editor.commit();
	}


	public boolean isCafTogglefirst() {
		return sharedPreferences.getBoolean(PERCENTAGESHOW, false);
	}

	public void setCafTogglefirst(boolean cafToggle) {
		editor = sharedPreferences.edit();
		editor.putBoolean(PERCENTAGESHOW, cafToggle);
		editor.commit();
	}

	public boolean isWToggle() {
		return sharedPreferences.getBoolean(FILESHOW, false);
	}

	public void setWToggle(boolean wToggle) {
		editor = sharedPreferences.edit();
		editor.putBoolean(FILESHOW, wToggle);
		editor.commit();
	}


	public boolean isSteps_Toggle() {
		return sharedPreferences.getBoolean(STEPS_TOGGLE, false);
	}
	public void setSteps_Toggle(boolean steps_Toggle) {
		editor = sharedPreferences.edit();
		editor.putBoolean(STEPS_TOGGLE, steps_Toggle);
		editor.commit();
	}

	public int getFIT_STEPS() {
		return sharedPreferences.getInt(FIT_STEPS, 0);
	}
	public void setFIT_STEPS(int fit_steps) {
		editor = sharedPreferences.edit();
		editor.putInt(FIT_STEPS, fit_steps);
		editor.commit();
	}

	/**
	 * The int literal default widens to 0.0f for the float read.
	 */
	public float getFIT_DISTANCE() {
		return sharedPreferences.getFloat(FIT_DISTANCE, 0);
	}
	public void setFIT_DISTANCE(float fit_distance) {
		editor = sharedPreferences.edit();
		editor.putFloat(FIT_DISTANCE, fit_distance);
		editor.commit();
	}

	public int getFIT_CALORIES() {
		return sharedPreferences.getInt(FIT_CALORIES, 0);
	}
	public void setFIT_CALORIES(int fit_calories) {
		editor = sharedPreferences.edit();
		editor.putInt(FIT_CALORIES, fit_calories);
		editor.commit();
	}

	/**
	 * An unset target returns a single space, not an empty string, so an isEmpty() check on it
	 * gives false.
	 */
	public String getSTEPS_TARGET() {
		return sharedPreferences.getString(STEPS_TARGET, " ");
	}
	public void setSTEPS_TARGET(String steps_target) {
		editor = sharedPreferences.edit();
		editor.putString(STEPS_TARGET, steps_target);
		editor.commit();
	}


	/**
	 * Returns the stored ad unit id, or the fixed default string while the key is unset.
	 */
	public String getAddmob() {
		return sharedPreferences.getString(ADDMOB, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	}

	public void setAddmob(String addmob) {
		editor = sharedPreferences.edit();
		editor.putString(ADDMOB, addmob);
		editor.commit();
	}

	public String getAddbuddies() {
		// Unlike the other ad keys, an unset value here comes back as an empty string.
		return sharedPreferences.getString(ADDBUDDIES, "");

	}
	public void setAddbuddies(String addbuddies) {
		editor = sharedPreferences.edit();
		editor.putString(ADDBUDDIES, addbuddies);
		editor.commit();
	}

	public String getAddbanner() {
		return sharedPreferences.getString(ADDBANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");

	}
	public void setAddbanner(String addbanner) {
		editor = sharedPreferences.edit();
		editor.putString(ADDBANNER, addbanner);
		editor.commit();
	}

	/**
	 * Defaults to false, so the policy counts as unread until setPolicyRead(true) is committed.
	 */
	public boolean isPolicyRead() {
		return sharedPreferences.getBoolean(POLICY_READ, false);
	}

	public void setPolicyRead(boolean policyRead) {
		editor = sharedPreferences.edit();
		editor.putBoolean(POLICY_READ, policyRead);
		editor.commit();
	}	

	public String getShowbackads() {
		return sharedPreferences.getString(SHOWBACKADS, "");
	}

	public void setShowbackads(String showbackads) {
		editor = sharedPreferences.edit();
		editor.putString(SHOWBACKADS, showbackads);
		editor.commit();
	}

	public String getPromotedappimage() {
		return sharedPreferences.getString(PROMOTEDAPPIMAGE, "http://promo.example/images/bannercallrecorder.png");

	}
	public void setPromotedappimage(String promotedAppImage) {
		editor = sharedPreferences.edit();
		editor.putString(PROMOTEDAPPIMAGE, promotedAppImage);
		editor.commit();
	}

	public String getPromotedappdesc() {
		return sharedPreferences.getString(PROMOTEDAPPDESC, "For recording your calls,Download the app Now!");

	}
	public void setPromotedappdesc(String promotedappdesc) {
		editor = sharedPreferences.edit();
		editor.putString(PROMOTEDAPPDESC, promotedappdesc);
		editor.commit();
	}

	public String getPromotedappurl() {
		return sharedPreferences.getString(PROMOTEDAPPURL, "https://play.google.com/store/apps/details?id=com.example.callrecorder&hl=en");

	}
	public void setPromotedappurl(String promotedappurl) {
		editor = sharedPreferences.edit();
		editor.putString(PROMOTEDAPPURL, promotedappurl);
		editor.commit();
	}

	/**
	 * Kept as a String. An unset value returns "1", so callers cannot tell a stored "1" from a
	 * missing one.
	 */
	public String getBackCampaignAppId() {
		return sharedPreferences.getString(BACKCAMPAIGNAPPID, "1");

	}

	/**
	 * Defaults to false, so an install that never calls setFirstTime reports false here.
	 */
	public boolean isFirstTime() {
		return sharedPreferences.getBoolean(ISFIRSTTIME, false);
	}

	public void setFirstTime(boolean firstTime) {
		editor = sharedPreferences.edit();
		editor.putBoolean(ISFIRSTTIME, firstTime);
		editor.commit();
	}



	public void setBackCampaignAppId(String backCampaignAppId) {
		editor = sharedPreferences.edit();
		editor.putString(BACKCAMPAIGNAPPID, backCampaignAppId);
		editor.commit();
	}


}
