/*
 * Robolectric tests for the case content provider, driven through the application's
 * ContentResolver. They cover inserts, lookups by number, and updates and deletes on the whole
 * table or on one case URI. They also cover the two MIME types and the refusal of unknown URIs and
 * repeated case numbers.
 */
package com.zenrovel.usciscasestatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import com.zenrovel.usciscasestatus.com.zenrovel.usciscasestatus.data.CaseColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CaseProviderTest {

    @Test
    public void insertQueryUpdateDeleteAndTypes() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        boolean[] notified = {false};
        // An observer that also matches descendants of CONTENT_URI records whether an insert
        // notified listeners.
        resolver.registerContentObserver(CaseColumns.CONTENT_URI, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                notified[0] = true;
            }
        });

        Uri home = Cases.insert(RuntimeEnvironment.getApplication(), "Home", "1234", "Received", 1);
        // The first insert into an empty table gets id 1, so its URI equals buildUri(1).
        assertEquals(CaseColumns.buildUri(1), home);
        Cases.insert(RuntimeEnvironment.getApplication(), "Work", "5678", "Received", 0);
        assertTrue(notified[0]);

        // A number appended to CONTENT_URI is matched as a case number: 5678 finds Work, not a row
        // with _id 5678.
        Cursor byNumber = resolver.query(CaseColumns.buildUri(5678), null, null, null, null);
        byNumber.moveToFirst();
        assertEquals("Work", byNumber.getString(byNumber.getColumnIndex(CaseColumns.CASE_NAME)));
        byNumber.close();

        ContentValues values = new ContentValues();
        values.put(CaseColumns.CASE_TITLE, "Approved");
        // The Home URI updates one row, while CONTENT_URI with no selection updates both rows.
        assertEquals(1, resolver.update(home, values, null, null));
        assertEquals(2, resolver.update(CaseColumns.CONTENT_URI, values, null, null));
        // buildUri(1234) deletes Home by its number. Of the two rows now titled Approved, only
        // Work remains, so the query counts one.
        assertEquals(1, resolver.delete(CaseColumns.buildUri(1234), null, null));
        Cursor all = resolver.query(CaseColumns.CONTENT_URI, null, CaseColumns.CASE_TITLE + " = ?", new String[]{"Approved"}, null);
        assertEquals(1, all.getCount());
        all.close();
        // The final delete on the whole table removes the remaining Work row.
        assertEquals(1, resolver.delete(CaseColumns.CONTENT_URI, null, null));

        // Table URIs give the dir type and single-case URIs give the item type, both under the
        // provider's authority.
        assertEquals("vnd.android.cursor.dir/com.example.usciscasestatus.app/case", resolver.getType(CaseColumns.CONTENT_URI));
        assertEquals("vnd.android.cursor.item/com.example.usciscasestatus.app/case", resolver.getType(home));
    }

    @Test
    public void unknownUriAndRepeatedNumberAreRefused() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri unknown = Uri.parse("content://com.example.usciscasestatus.app/other");
        // Every operation on a path the provider does not match throws
        // UnsupportedOperationException.
        assertThrows(UnsupportedOperationException.class, () -> resolver.query(unknown, null, null, null, null));
        assertThrows(UnsupportedOperationException.class, () -> resolver.insert(unknown, new ContentValues()));
        assertThrows(UnsupportedOperationException.class, () -> resolver.update(unknown, new ContentValues(), null, null));
        assertThrows(UnsupportedOperationException.class, () -> resolver.delete(unknown, null, null));

        Cases.insert(RuntimeEnvironment.getApplication(), "Home", "1234", "Received", 1);
        // A second insert with number 1234 raises SQLException, so a case number can be stored
        // only once.
        assertThrows(SQLException.class, () -> Cases.insert(RuntimeEnvironment.getApplication(), "Again", "1234", "Received", 1));
    }
}
