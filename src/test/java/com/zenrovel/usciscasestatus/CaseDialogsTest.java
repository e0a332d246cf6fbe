/*
 * Robolectric tests for the dialogs opened from a list row: details on tap, editing the number or
 * name from the details' buttons, and delete on long press. Every test starts with two stored
 * cases, Home/EAC1 and Work/EAC2, and waits for both rows. The first visible row is Home, the row
 * with _id 1, which the stored helper reads back to check what reached the provider.
 */
package com.zenrovel.usciscasestatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zenrovel.usciscasestatus.com.zenrovel.usciscasestatus.data.CaseColumns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CaseDialogsTest {
    private CaseListActivity activity;
    private RecyclerView recycler;

    @Before
    public void startWithTwoCases() {
        activity = Robolectric.buildActivity(CaseListActivity.class).setup().get();
        // The rows are inserted after setup, so they reach the list only through the provider's
        // change notification, which await waits for.
        Cases.insert(activity, "Home", "EAC1", "Case Was Received", 1);
        Cases.insert(activity, "Work", "EAC2", "Case Was Approved", 1);
        recycler = activity.findViewById(R.id.recycler);
        Cases.await(() -> recycler.getChildCount() == 2);
    }

    private MaterialDialog tapFirstRow() {
        // Tapping the first child opens the details dialog, which is then the latest dialog shown.
        recycler.getChildAt(0).performClick();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the first row, presses the details' button and types into the edit dialog it opens. */
    private MaterialDialog edit(DialogAction button, int field, String text) {
        // The negative button opens the number editor and the neutral button opens the name
        // editor. Each editor starts filled with the row's current value.
        tapFirstRow().getActionButton(button).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText input = (EditText) dialog.findViewById(field);
        assertEquals(button == DialogAction.NEGATIVE ? "EAC1" : "Home", input.getText().toString());
        input.setText(text);
        return dialog;
    }

    private String stored(String column) {
        // The first insert gets id 1, so _id = 1 picks the Home case in these tests.
        Cursor cursor = activity.getContentResolver().query(CaseColumns.CONTENT_URI, null, "_id = 1", null, null);
        cursor.moveToFirst();
        String value = cursor.getString(cursor.getColumnIndex(column));
        cursor.close();
        return value;
    }

    @Test
    public void tapShowsDetailsAndSendsEvent() {
        MaterialDialog details = tapFirstRow();
        assertTrue(details.isShowing());
        // The title joins name and number as "name (number)".
        assertEquals("Home (EAC1)", details.getTitleView().getText().toString());
        assertEquals("Case Was Received", ((TextView) details.findViewById(R.id.detail_textview_title)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.detail_textview_last_updated)).getText().toString().startsWith(activity.getString(R.string.lastUpdated)));
        // Opening the details sends a Case selected event, which is the first tracker hit of the
        // test.
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("Case selected"));
        details.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(!details.isShowing());
    }

    @Test
    public void editNumberStoresItUnlessEmptyOrRepeated() {
        // An empty number is refused with its toast.
        edit(DialogAction.NEGATIVE, R.id.edit_edittext_case_number, "").getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(activity.getString(R.string.case_number_empty), ShadowToast.getTextOfLatestToast());
        edit(DialogAction.NEGATIVE, R.id.edit_edittext_case_number, "EAC2").getActionButton(DialogAction.POSITIVE).performClick();
        // EAC2 already belongs to Work, so it is refused too, and EAC1 stays stored.
        assertEquals(activity.getString(R.string.case_number_repeated), ShadowToast.getTextOfLatestToast());
        assertEquals("EAC1", stored(CaseColumns.CASE_NUMBER));

        edit(DialogAction.NEGATIVE, R.id.edit_edittext_case_number, "EAC3").getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("EAC3", stored(CaseColumns.CASE_NUMBER));
    }

    @Test
    public void editNameStoresItUnlessEmpty() {
        // An empty name is refused, and the stored name stays Home.
        edit(DialogAction.NEUTRAL, R.id.edit_edittext_case_name, "").getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(activity.getString(R.string.case_name_empty), ShadowToast.getTextOfLatestToast());
        assertEquals("Home", stored(CaseColumns.CASE_NAME));

        edit(DialogAction.NEUTRAL, R.id.edit_edittext_case_name, "House").getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("House", stored(CaseColumns.CASE_NAME));
    }

    @Test
    public void longPressAsksThenYesDeletes() {
        recycler.getChildAt(0).performLongClick();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The question's title is the deleteTitle string, a space, then "name (number)".
        assertEquals(activity.getString(R.string.deleteTitle) + " Home (EAC1)", ask.getTitleView().getText().toString());
        // The negative answer cancels, and both rows stay.
        ask.getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(2, recycler.getAdapter().getItemCount());

        recycler.getChildAt(0).performLongClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The deletion reaches the list asynchronously; once it does, the only row left is Work's
        // EAC2.
        Cases.await(() -> recycler.getChildCount() == 1);
        assertEquals("EAC2", ((TextView) recycler.getChildAt(0).findViewById(R.id.list_item_case_mumber)).getText().toString());
    }
}
