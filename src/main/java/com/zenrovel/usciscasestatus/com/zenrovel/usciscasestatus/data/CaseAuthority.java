/*
 * Holds the single content URI root whose authority the case provider matches.
 */
package com.zenrovel.usciscasestatus.com.zenrovel.usciscasestatus.data;

import android.net.Uri;

public class CaseAuthority {
    public static final Uri AUTHORITY_URI = Uri.parse("content://com.example.usciscasestatus.app");
}
