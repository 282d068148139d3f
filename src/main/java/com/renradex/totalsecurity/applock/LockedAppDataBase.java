/*
 * Stores locked package names in one SQLite table in applock.db, version 1. Each write opens the
 * database, changes it and closes it, and getAllLockedApps reads every row into a list. Nothing
 * stops the same name from being inserted twice, so callers check the list first.
 */
package com.renradex.totalsecurity.applock;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class LockedAppDataBase extends SQLiteOpenHelper {
    public LockedAppDataBase(Context context) {
        super(context, "applock.db", null, 1);

    }

    private static final String LOGCAT = null;
    public static final String COLUMN_PACKAGENAME = "packageName";

    @Override
    public void onCreate(SQLiteDatabase db) {
        final String CREATE_APPLOCK_TABLE = "CREATE TABLE applock ( " +
                "appId INTEGER PRIMARY KEY, " + COLUMN_PACKAGENAME + " TEXT" +
                ")";
        db.execSQL(CREATE_APPLOCK_TABLE);
    }

    /**
     * Raising the version drops the table and recreates it empty, so every locked package is lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        final String DROP_APPLOCK_TABLE = "DROP TABLE IF EXISTS applock";
        db.execSQL(DROP_APPLOCK_TABLE);
        onCreate(db);
    }

    public void insertLockedApp(String packageName) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_PACKAGENAME, packageName);
        // appId is INTEGER PRIMARY KEY, so SQLite assigns it. A failed insert returns -1, which is
        // ignored here.
        db.insert("applock", null, values);
        db.close();
    }
    public void deleteLockedApp(String packageName) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // Removes every row with that name, duplicates included; a name that is not present
            // deletes nothing.
            db.delete("applock", COLUMN_PACKAGENAME + " = ?", new String[]{packageName});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    public ArrayList<String> getAllLockedApps() {
        ArrayList<String> listofLockedApp = new ArrayList<String>();
        String query = "select * from applock";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        // On an empty table moveToFirst fails and the cursor is already after the last row, so the
        // loop is skipped and an empty list is returned. With no ORDER BY, row order is whatever
        // SQLite returns.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String packageName = cursor.getString(cursor.getColumnIndex(COLUMN_PACKAGENAME));
            listofLockedApp.add(packageName);
            cursor.moveToNext();
        }
        cursor.close();
        return listofLockedApp;
    }
}
