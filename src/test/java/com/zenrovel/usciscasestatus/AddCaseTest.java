/*
 * Robolectric tests for adding a case from the list screen and for how the list layout depends on
 * screen width. The first test drives the floating button's dialog end to end and reads the result
 * back through the content provider and the RecyclerView. The second builds the activity under
 * three smallest-width qualifiers and checks the layout manager both before and after recreation.
 */
package com.zenrovel.usciscasestatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zenrovel.usciscasestatus.com.zenrovel.usciscasestatus.data.CaseColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddCaseTest {

    @Test
    public void fabAddsCaseOnceAndRequestsSync() {
        CaseListActivity activity = Robolectric.buildActivity(CaseListActivity.class).setup().get();
        // Clears the services started during setup, so the later check sees only the one started
        // by saving the case.
        shadowOf(activity).clearStartedServices();

        activity.findViewById(R.id.fab).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        View save = dialog.getActionButton(DialogAction.POSITIVE);
        EditText number = (EditText) dialog.findViewById(R.id.add_dialog_edittext_case_number);
        // The notification box starts ticked, so a saved case gets notification 1 unless the user
        // unticks it.
        assertTrue(((CheckBox) dialog.findViewById(R.id.add_dialog_checkbox_notification)).isChecked());
        assertFalse(save.isEnabled());
        number.setText("EAC1");
        assertTrue(save.isEnabled());
        // Emptying the field again must turn the button back off, not just leave it as it was.
        number.setText("");
        assertFalse(save.isEnabled());
        ((EditText) dialog.findViewById(R.id.add_dialog_edittext_case_name)).setText("Home");
        number.setText("EAC1");
        save.performClick();

        Cursor cursor = activity.getContentResolver().query(CaseColumns.CONTENT_URI, null, null, null, null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Home", cursor.getString(cursor.getColumnIndex(CaseColumns.CASE_NAME)));
        assertEquals(activity.getString(R.string.waitingSync), cursor.getString(cursor.getColumnIndex(CaseColumns.CASE_TITLE)));
        // A new case starts with update date 0 and the waitingSync title until a sync fills them
        // in.
        assertEquals(0, cursor.getLong(cursor.getColumnIndex(CaseColumns.UPDATE_DATE)));
        assertEquals(1, cursor.getInt(cursor.getColumnIndex(CaseColumns.NOTIFICATION)));
        cursor.close();
        // Saving is expected to start a service for the on-demand sync.
        assertTrue(shadowOf(activity).getNextStartedService() != null);

        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // The row appears asynchronously, so the test polls with the main looper idled.
        Cases.await(() -> recycler.getChildCount() == 1);
        // An update date of 0 is shown as the lastUpdated text followed by never.
        assertEquals(activity.getString(R.string.lastUpdated) + " " + activity.getString(R.string.never),
                ((TextView) recycler.getChildAt(0).findViewById(R.id.list_item_date_textview)).getText().toString());

        activity.findViewById(R.id.fab).performClick();
        MaterialDialog again = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.add_dialog_edittext_case_number)).setText("EAC1");
        again.getActionButton(DialogAction.POSITIVE).performClick();
        // Saving an existing number shows the numberRepeated toast and leaves the table at one
        // row.
        assertEquals(activity.getString(R.string.numberRepeated), ShadowToast.getTextOfLatestToast());
        cursor = activity.getContentResolver().query(CaseColumns.CONTENT_URI, null, null, null, null);
        assertEquals(1, cursor.getCount());
        cursor.close();
    }

    @Test
    public void phonesShowAListTabletsAGridThatSurvivesRecreation() {
        String[] qualifiers = {"", "sw600dp", "sw720dp"};
        int[] spans = {1, 2, 3};
        for (int i = 0; i < qualifiers.length; i++) {
            // The empty entry stands for phone size. sw320dp is set explicitly so that a qualifier
            // from the previous pass of the loop does not carry over.
            RuntimeEnvironment.setQualifiers(qualifiers[i].isEmpty() ? "sw320dp" : qualifiers[i]);
            ActivityController<CaseListActivity> controller = Robolectric.buildActivity(CaseListActivity.class).setup();
            RecyclerView.LayoutManager manager = ((RecyclerView) controller.get().findViewById(R.id.recycler)).getLayoutManager();
            // The expected span count is 1 for sw320dp, read from a non-grid manager, 2 for
            // sw600dp and 3 for sw720dp.
            assertEquals(qualifiers[i], spans[i], manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1);

            Fragment fragment = controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
            Bundle state = new Bundle();
            fragment.onSaveInstanceState(state);
            // The fragment saves its manager type under the key layoutManager: linear for one
            // span, grid otherwise.
            assertEquals(spans[i] == 1 ? LayoutManagerType.LINEAR_LAYOUT_MANAGER : LayoutManagerType.GRID_LAYOUT_MANAGER, state.getSerializable("layoutManager"));
            controller.recreate();
            // After recreate, the saved type must produce the same manager class.
            assertEquals(manager.getClass(), ((RecyclerView) controller.get().findViewById(R.id.recycler)).getLayoutManager().getClass());
        }
    }
}
