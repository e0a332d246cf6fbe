/*
 * Content provider over the uscis_case table. A UriMatcher sorts URIs into a whole-table code and
 * a single-item code for a trailing number, and each operation dispatches on that code to the
 * database from CaseDatabaseHelper. Inserts, updates that change rows and deletes call
 * notifyChange on the incoming URI, and query registers its cursor on the same URI, so open list
 * cursors learn of writes. Unknown URIs throw UnsupportedOperationException in getType, insert,
 * query, update and delete.
 */
package com.zenrovel.usciscasestatus.com.zenrovel.usciscasestatus.data;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

public class CaseProvider extends ContentProvider {
    /**
     * Built once when the class loads, before any provider instance exists.
     */
    private static final UriMatcher URI_MATCHER = buildUriMatcher();
    private CaseDatabaseHelper dbHelper;
    // Codes for Uri matching
    private static final int CASES = 100;
    /**
     * Matched through case/# only when the last path segment is numeric.
     */
    private static final int CASE = 101;
    @Override
    public boolean onCreate() {
        // Only constructs the helper; the database file is opened on the first getReadableDatabase
        // or getWritableDatabase call.
        dbHelper = new CaseDatabaseHelper(getContext());
        return true;
    }
    private static UriMatcher buildUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = CaseAuthority.AUTHORITY_URI.getAuthority();
        // For each type of URI, add a mapping from the Uri to an integer code.
        matcher.addURI(authority, "case", CASES);
        matcher.addURI(authority, "case/#", CASE);
        return matcher;
    }

    @Override
    public String getType(Uri uri) {
        Log.d("sam", "Pre getType: " + uri.toString());
        final int match = URI_MATCHER.match(uri);
        Log.d("sam", "Match getType: " + match);
        switch (match) {
            case CASES:
                // The directory and item types differ only in their base prefix; both end in the
                // authority followed by /case.
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + CaseAuthority.AUTHORITY_URI.getAuthority() +"/case";
            case CASE:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + CaseAuthority.AUTHORITY_URI.getAuthority() +"/case";
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final int match = URI_MATCHER.match(uri);
        switch (match) {
            case CASES: {
                // insert accepts only the directory URI. SQLiteDatabase.insert returns -1 on
                // failure, which becomes an SQLException, and a success returns a URI built from
                // the new row id.
                long id = db.insert("uscis_case", null, values);
                if (id > 0) {
                    Uri returnUri = CaseColumns.buildUri(id);
                    getContext().getContentResolver().notifyChange(uri, null);
                    // Return the newly inserted uri
                    return returnUri;
                } else {
                    throw new android.database.SQLException("Failed to insert row into " + uri);
                }
            }
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        final int match = URI_MATCHER.match(uri);
        Cursor retCursor;
        switch (match) {
            case CASES: {
                retCursor = dbHelper.getReadableDatabase().query("uscis_case",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            }
            case CASE: {
                retCursor = dbHelper.getReadableDatabase().query("uscis_case",
                        projection,
                        CaseColumns.CASE_NUMBER + " = '" + ContentUris.parseId(uri) + "'",
                        null,
                        null,
                        null,
                        sortOrder);
                break;
            }
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        // Ties the cursor to this URI, so a notifyChange on it from insert, update or delete
        // reaches the cursor's observers.
        retCursor.setNotificationUri(getContext().getContentResolver(), uri);
        return retCursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final int match = URI_MATCHER.match(uri);
        int updateCount = 0;

        switch (match) {
            case CASES: {
                updateCount = db.update("uscis_case",
                        values,
                        selection,
                        selectionArgs);
                break;
            }
            case CASE: {
                updateCount = dbHelper.getReadableDatabase().update("uscis_case",
                        values,
                        CaseColumns._ID + " = '" + ContentUris.parseId(uri) + "'",
                        selectionArgs);
                break;
            }
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // Notifying only when rows changed spares observers a reload for updates that matched
        // nothing.
        if (updateCount != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return updateCount;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        final int match = URI_MATCHER.match(uri);
        int result;
        switch (match){
            case CASES:
                result = db.delete("uscis_case", selection, selectionArgs);
                break;
            case CASE:
                // The item URI deletes rows whose case_number equals the trailing number, the same
                // way query selects them.
                result = dbHelper.getReadableDatabase().delete("uscis_case", CaseColumns.CASE_NUMBER + " = '" + ContentUris.parseId(uri) + "'",selectionArgs);
                break;
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
        // Because a null deletes all rows
        if (selection == null || result != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return result;
    }
}
