/*
 * Creates the single uscis_case SQLite table at version 1, which the provider opens through this
 * helper.
 */
package com.zenrovel.usciscasestatus.com.zenrovel.usciscasestatus.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CaseDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "cases.db";
    /**
     * Raising this number makes onUpgrade run, which throws and stops the database from opening.
     */
    private static final int DATABASE_VERSION = 1;

    public CaseDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // case_number is UNIQUE, so a second row with the same number is rejected, and
        // notification is NOT NULL, so every insert must supply it; update_date, title and
        // description may be left empty.
        db.execSQL("CREATE TABLE " + "uscis_case" + " (" +
                CaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                CaseColumns.CASE_NAME + " TEXT NOT NULL, " +
                CaseColumns.CASE_NUMBER + " TEXT NOT NULL UNIQUE, " +
                CaseColumns.UPDATE_DATE + " INTEGER, "+
                CaseColumns.CASE_TITLE + " TEXT, "+
                CaseColumns.CASE_DESCRIPTION + " TEXT, "+
                CaseColumns.NOTIFICATION + " INTEGER NOT NULL " +
                " );");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new IllegalStateException("No upgrade!");
    }
}
