/*
 * Handles the Save and Cancel buttons of the add-case dialog that CaseListFragment builds. Save
 * reads the input views stored on the fragment. It inserts a new row through the content resolver
 * only when no case with that number exists yet, and then asks SyncScheduler for a sync. Cancel
 * does nothing.
 */
package com.zenrovel.usciscasestatus;

import android.content.ContentValues;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zenrovel.usciscasestatus.com.zenrovel.usciscasestatus.data.CaseColumns;
import com.zenrovel.usciscasestatus.sync.SyncScheduler;

class AddCaseCallback extends MaterialDialog.ButtonCallback {

    final CaseListFragment fragment;

    AddCaseCallback ( CaseListFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // This reads fields that showAddCaseDialog sets, so the dialog must have been built
        // through that method first.
        if ( CaseUtils.caseExists(dialog.getContext(), fragment.caseNumberInput.getText().toString()) == false ) {
            ContentValues values = new ContentValues();
            values.put("case_name", fragment.caseNameInput.getText().toString());
            values.put("case_number", fragment.caseNumberInput.getText().toString());
            // The title is a placeholder string until a sync fills in the real status.
            values.put("case_title", fragment.getActivity().getString(R.string.waitingSync));
            values.put("case_description", "");
            // A zero update date marks the case as never updated.
            values.put("update_date", 0);
            values.put("notification", (fragment.notificationCheckBox.isChecked() ? 1 : 0));

            // The sync is requested only after the insert, so the new row is already in the table
            // when the sync asks for cases.
            fragment.getActivity().getContentResolver().insert(CaseColumns.CONTENT_URI, values);

            // We schedule the new case.
            SyncScheduler.requestSync(fragment.getActivity());
        } else {
            // Nothing is inserted when the number is a duplicate; the user only sees a message.
            Toast.makeText( fragment.getActivity(), R.string.numberRepeated, Toast.LENGTH_LONG ).show();
        }
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
    }
}
