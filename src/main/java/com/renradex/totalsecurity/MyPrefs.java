/*
 * Keeps the app's settings in one private SharedPreferences file, with a typed getter and setter
 * pair for each key: lock choices and credentials, first-run and feature flags, counters, and
 * promotional and ad text. Each getter reads its key from the file opened in the constructor. When
 * the key is absent it returns a fixed default: false, 0, an empty string or a preset text. Each
 * setter opens a new editor, writes that one key and commits. Other classes build their own
 * MyPrefs and work on the same stored keys. Examples are the number-lock choice that
 * SettingActivity writes and the recovery answer that SecurityActivity checks.
 */
package com.renradex.totalsecurity;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPrefs {
	/**
	 * Opened once in the constructor; every getter reads through it and every setter gets its
	 * editor from it.
	 */
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor spEditor;
	private Context context;
	/**
	 * Name of the preferences file; every key below is stored in it, so changing this string would
	 * start from an empty file and lose all saved values.
	 */
	private final String DBNAME = "privacyGaurd";
	/**
	 * Only the string values are what is stored, so constant names can change freely but changing
	 * a string such as "autorotate" behind AUTOROATATE hides values already saved under the old
	 * text.
	 */
	private final String ISFIRSTTYM = "isfirsttym";
	private final String ISFIRST = "isfirst";
	private static final String ISSECURITYFIRST = "issecurityfirst";
	private static final String IS_APPLICATION_OPEN = "isApplicationOpen";
	private static final String IS_PASSWORD_ACCESS_OPEN = "isPasswordAccessOpen";
	private final String ISNUMBERLOCK = "isnumberlock";
	private final String NUMPASSCODE = "numpasscode";
	private final String CHOOSENNUM = "choosenum";
	private final String CHOOSEPATTERN = "choosepattern";
	private final String FIRSTPATTERNCHOOSE = "firstpatternchoose";
	private final String WIFI = "wifi";
	private final String POLICY_READ="policyRead";
	private final String BLUETOOTH = "bluetooth";
	private final String AUTOROATATE = "autorotate";
	private final String SOUND = "sound";
	private final String SHORTCUT = "shortcut";
	private final String DATAENABLE = "dataenable";
	private final String ADDMOB="addmob";
	private final String ADDBUDDIES="addbuddies";
	private final String ADDBANNER="addbanner";
	private final String PATTERNSHA1="patternSha1";
	private final String PROMOTEDAPPIMAGE="promotedappimage";
	private final String PROMOTEDAPPURL="promotedappurl";
	private final String CAPTUREIMAGE="captureimage";
	private final String WRONGCOUNT="wrongcount";
	private final String SHOWBACKADS="showbackads";
	private final String PROMOTEDAPPDESC="promotedappdesc";
	private final String BACKCAMPAIGNAPPID="backCampaignAppId";
	private static final String LOCKED_APP = "lockedApp";

	private static final String DOWNLOADLIST="downloadlist";
	private static final String ANSWER = "answer";


	/**
	 * The context is used only to open the file; MODE_PRIVATE keeps it readable by this app alone,
	 * and the file is created on first write if it does not exist.
	 */
	public MyPrefs(Context context) {
		this.context = context;
		sharedPreferences = this.context.getSharedPreferences(DBNAME, Context.MODE_PRIVATE);
	}


	/**
	 * Returns 0 until a count is stored; this class does no incrementing or range checking, so the
	 * value is exactly what the last caller passed in.
	 */
	public int getWrongCount() {
		return sharedPreferences.getInt(WRONGCOUNT,0);
	}

	public void setWrongCount(int wrongcount) {
		// A new editor per call; commit() writes to disk before returning, so a getter called
		// right afterwards sees the new value, at the cost of blocking the calling thread.
		spEditor = sharedPreferences.edit();
		spEditor.putInt(WRONGCOUNT, wrongcount);
		spEditor.commit();
	}
	public boolean isCaptureImage() {
		return sharedPreferences.getBoolean(CAPTUREIMAGE,false);
	}

	public void setCaptureImage(boolean capimage) {
		spEditor = sharedPreferences.edit();
		spEditor.putBoolean(CAPTUREIMAGE, capimage);
		spEditor.commit();
	}
	
	
	public boolean isAutorotate() {
		return sharedPreferences.getBoolean(AUTOROATATE,false);
	}

	public void setAutorotate(boolean autorotate) {
		spEditor = sharedPreferences.edit();
		spEditor.putBoolean(AUTOROATATE, autorotate);
		spEditor.commit();
	}

	public boolean isPolicyRead() {
		return sharedPreferences.getBoolean(POLICY_READ,false);
	}

	public void setPolicyRead(boolean policyRead) {
		spEditor = sharedPreferences.edit();
		spEditor.putBoolean(POLICY_READ, policyRead);
		spEditor.commit();
	}


	public boolean isShortcut() {
		return sharedPreferences.getBoolean(SHORTCUT,false);
	}

	public void setShortcut(boolean shortcut) {
		spEditor = sharedPreferences.edit();
		spEditor.putBoolean(SHORTCUT, shortcut);
		spEditor.commit();
	}

	/**
	 * Returns a preset identifier text until setAddmob stores a different one; the same pattern
	 * holds for the banner and buddies getters below.
	 */
	public String getAddmob() {
		return sharedPreferences.getString(ADDMOB,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	}
	public void setAddmob(String addmob) {
		spEditor = sharedPreferences.edit();
		spEditor.putString(ADDMOB, addmob);
		spEditor.commit();
	}

	public String getAddbuddies() {
		return sharedPreferences.getString(ADDBUDDIES,"00000000-0000-0000-0000-000000000000");
	}
	public void setAddbuddies(String addbuddies) {
		spEditor = sharedPreferences.edit();
		spEditor.putString(ADDBUDDIES, addbuddies);
		spEditor.commit();
	}

	public String getAddbanner() {
		return sharedPreferences.getString(ADDBANNER,"ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
	}
	public void setAddbanner(String addbanner) {
		spEditor = sharedPreferences.edit();
		spEditor.putString(ADDBANNER, addbanner);
		spEditor.commit();
	}



	public boolean isSound() {
		return sharedPreferences.getBoolean(SOUND,false);
	}

	public void setSound(boolean sound) {
		spEditor = sharedPreferences.edit();
		spEditor.putBoolean(SOUND, sound);
		spEditor.commit();
	}


	/**
	 * Backed by the key "downloadlist" although it holds an int size, so any other code reading
	 * that key must read it as an int.
	 */
	public int getDownloadsize() {
		return sharedPreferences.getInt(DOWNLOADLIST,0);
	}

	public void setDownloadsize(int downloadsize) {
		spEditor = sharedPreferences.edit();
		spEditor.putInt(DOWNLOADLIST, downloadsize);
		spEditor.commit();
	}
	
	public boolean isBluetooth() {
		return sharedPreferences.getBoolean(BLUETOOTH,false);
	}

	public void setBluetooth(boolean bluetooth) {
		spEditor = sharedPreferences.edit();
		spEditor.putBoolean(BLUETOOTH, bluetooth);
		spEditor.commit();
	}

	public boolean isWifi() {
		return sharedPreferences.getBoolean(WIFI,false);
	}

	public void setWifi(boolean wifi) {
		spEditor = sharedPreferences.edit();
		spEditor.putBoolean(WIFI, wifi);
		spEditor.commit();
	}


	/**
	 * False on a fresh install, as with every boolean flag in this class.
	 */
	public boolean issecurityfirst() {
		return sharedPreferences.getBoolean(ISSECURITYFIRST,false);
	}

	public void setIssecurityfirst(boolean isfrstSec) {
		spEditor = sharedPreferences.edit();
		spEditor.putBoolean(ISSECURITYFIRST, isfrstSec);
		spEditor.commit();
	}

	public boolean isApplicationOpen() {
		return sharedPreferences.getBoolean(IS_APPLICATION_OPEN, false);
	}


	public void setApplicationOpen(boolean isApplicationOpen) {
		spEditor = sharedPreferences.edit();
		spEditor.putBoolean(IS_APPLICATION_OPEN, isApplicationOpen);
		spEditor.commit();
	}

	public boolean isPasswordAccessOpen() {
		return sharedPreferences.getBoolean(IS_PASSWORD_ACCESS_OPEN, false);
	}


	public void setPasswordAccessOpen(boolean openPasswordAccess) {
		spEditor = sharedPreferences.edit();
		spEditor.putBoolean(IS_PASSWORD_ACCESS_OPEN, openPasswordAccess);
		spEditor.commit();
	}

	/**
	 * Holds a single string, so each call to setLockedApp replaces the previous value rather than
	 * adding to a list; empty when nothing has been stored.
	 */
	public String getLockedApp() {
		return sharedPreferences.getString(LOCKED_APP,"");
	}


	public void setLockedApp(String lockedApp) {
		spEditor = sharedPreferences.edit();
		spEditor.putString(LOCKED_APP, lockedApp);
		spEditor.commit();
	}


	public boolean isChoosenum() {
		return sharedPreferences.getBoolean(CHOOSENNUM,false);
	}

	public void setChoosenum(boolean choosenum) {
		spEditor = sharedPreferences.edit();
		spEditor.putBoolean(CHOOSENNUM, choosenum);
		spEditor.commit();
	}

	public boolean isChoosepattern() {
		return sharedPreferences.getBoolean(CHOOSEPATTERN,false);
	}

	public void setChoosepattern(boolean choosepattern) {
		spEditor = sharedPreferences.edit();
		spEditor.putBoolean(CHOOSEPATTERN, choosepattern);
		spEditor.commit();
	}

	/**
	 * Empty until a passcode is saved; the string is stored and returned exactly as given, with no
	 * check on length or digits.
	 */
	public String getNumpasscode() {
		return sharedPreferences.getString(NUMPASSCODE,"");
	}

	public void setNumpasscode(String numpasscode) {
		spEditor = sharedPreferences.edit();
		spEditor.putString(NUMPASSCODE, numpasscode);
		spEditor.commit();
	}

	/**
	 * Empty until an answer is saved; SecurityActivity compares typed text with this value
	 * ignoring case, and writes it when no recovery flag is set.
	 */
	public String getAnswer() {
		return sharedPreferences.getString(ANSWER, "");
	}


	public void setAnswer(String answer) {
		spEditor = sharedPreferences.edit();
		spEditor.putString(ANSWER, answer);
		spEditor.commit();
	}


	public boolean isfirst() {
		return sharedPreferences.getBoolean(ISFIRST,false);
	}

	public void setIsfirst(boolean isfirst) {
		spEditor = sharedPreferences.edit();
		spEditor.putBoolean(ISFIRST, isfirst);
		spEditor.commit();
	}


	public boolean isnumberlock() {
		return sharedPreferences.getBoolean(ISNUMBERLOCK,false);
	}

	public void setIsnumberlock(boolean isnumberlock) {
		spEditor = sharedPreferences.edit();
		spEditor.putBoolean(ISNUMBERLOCK, isnumberlock);
		spEditor.commit();
	}
	
	
	public boolean isDataenable() {
		return sharedPreferences.getBoolean(DATAENABLE,false);
	}

	public void setDataenable(boolean dataenable) {
		spEditor = sharedPreferences.edit();
		spEditor.putBoolean(DATAENABLE, dataenable);
		spEditor.commit();
	}
	
	
	
	String promotedappimage, promotedappurl;
	
	/**
	 * Stores the string exactly as passed; no hashing or formatting happens in this class.
	 */
	public void setPATTERNSHA1(String patterSha1hash) 
	{
		spEditor = sharedPreferences.edit(); 
		spEditor.putString(PATTERNSHA1, patterSha1hash);
		spEditor.commit();
		
	}

	public String getPATTERNSHA1() {
		return sharedPreferences.getString(PATTERNSHA1, "");
	}

	public String getShowbackads() {
		return sharedPreferences.getString(SHOWBACKADS,"");
	}

	public void setShowbackads(String showbackads) {
		spEditor = sharedPreferences.edit();
		spEditor.putString(SHOWBACKADS, showbackads);
		spEditor.commit();
	}


	/**
	 * Returns a preset image address until setPromotedappimage stores another one.
	 */
	public String getPromotedappimage() {
		return sharedPreferences.getString(PROMOTEDAPPIMAGE, "http://promo.example/images/bannercallrecorder.png");
	}

	public void setPromotedappimage(String promotedapimage) {
		spEditor = sharedPreferences.edit();
		spEditor.putString(PROMOTEDAPPIMAGE, promotedapimage);
		spEditor.commit();
	}

	public String getPromotedappdesc() {
		return sharedPreferences.getString(PROMOTEDAPPDESC, "For recording your calls,Download the app Now!");
	}

	public void setPromotedappdesc(String promotedappdesc) {
		spEditor = sharedPreferences.edit();
		spEditor.putString(PROMOTEDAPPDESC, promotedappdesc);
		spEditor.commit();
	}
	/**
	 * The id is kept as a string, and it defaults to "1" rather than being empty when nothing has
	 * been stored.
	 */
	public String getBackCampaignAppId() {
		return sharedPreferences.getString(BACKCAMPAIGNAPPID, "1");
	}

	public void setBackCampaignAppId(String backCampaignAppId) {
		spEditor = sharedPreferences.edit();
		spEditor.putString(BACKCAMPAIGNAPPID, backCampaignAppId);
		spEditor.commit();
	}
}
