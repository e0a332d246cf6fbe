/*
 * Dialog button handling for changing a stored case number. The positive button reads the new
 * number from the dialog's custom view and refuses it when it is empty or already stored.
 * Otherwise it rewrites the case_number of the rows that carry the old number taken from
 * caseDetails, and problems are shown as long toasts.
 */
package com.zenrovel.usciscasestatus;

import android.content.ContentValues;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import com.zenrovel.usciscasestatus.com.zenrovel.usciscasestatus.data.CaseColumns;

class EditCaseNumberCallback extends MaterialDialog.ButtonCallback {
    final CaseDetailCallback caseDetails;

    EditCaseNumberCallback(CaseDetailCallback caseDetails) {
        this.caseDetails = caseDetails;
    }

    // Positive button: replaces the case number unless it is empty or already stored
    @Override
    public void onPositive(MaterialDialog dialogWindow) {
        EditText caseNumberEdit = (EditText) dialogWindow.getCustomView().findViewById(R.id.edit_edittext_case_number);
        String caseNumber = caseNumberEdit.getText().toString();
        if(!caseNumber.isEmpty()) {
            // Checking first avoids writing a number that the UNIQUE case_number column already
            // holds.
            if (!CaseUtils.caseExists(dialogWindow.getContext(), caseNumber)) {
                // Rows are selected by the old number and then updated one at a time by _ID;
                // because case_number is unique, at most one row matches.
                Cursor caseCursor = dialogWindow.getContext().getContentResolver().query(CaseColumns.CONTENT_URI, null, CaseColumns.CASE_NUMBER + " = ?", new String[]{caseDetails.caseNumber}, null);
                caseCursor.moveToPosition(-1);
                while (caseCursor.moveToNext()) {
                    long id = caseCursor.getLong(caseCursor.getColumnIndex(CaseColumns._ID));
                    ContentValues values = new ContentValues();
                    values.put(CaseColumns.CASE_NUMBER, caseNumber);
                    dialogWindow.getContext().getContentResolver().update(CaseColumns.CONTENT_URI, values, CaseColumns._ID + "=?", new String[]{Long.toString(id)});
                }
                caseCursor.close();
            } else {
                Toast.makeText(dialogWindow.getContext(), R.string.case_number_repeated, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(dialogWindow.getContext(), R.string.case_number_empty, Toast.LENGTH_LONG).show();
        }
    }

    // Negative button: closes the dialog
    @Override
    public void onNegative(MaterialDialog dialogWindow) {
        dialogWindow.dismiss();
    }
}
