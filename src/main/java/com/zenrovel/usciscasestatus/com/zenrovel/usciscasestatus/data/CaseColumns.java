/*
 * Column names for the case table plus its directory URI, with _ID inherited from BaseColumns; the
 * provider, adapters and helpers all address rows through these constants.
 */
package com.zenrovel.usciscasestatus.com.zenrovel.usciscasestatus.data;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

public final class CaseColumns implements BaseColumns{
    public static final Uri CONTENT_URI =
            CaseAuthority.AUTHORITY_URI.buildUpon().appendPath("case").build();
    public static final String CASE_NAME = "case_name";
    public static final String CASE_NUMBER = "case_number";
    public static final String UPDATE_DATE = "update_date";
    public static final String CASE_TITLE = "case_title";
    public static final String CASE_DESCRIPTION = "case_description";
    public static final String NOTIFICATION = "notification";

    /**
     * Appends the row id as the last path segment, so id 7 gives CONTENT_URI followed by /7.
     */
    public static Uri buildUri(long id) {
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }
}
