/*
 * Handles Save and Cancel of the rename dialog opened from the details dialog. Save reads the new
 * name, and if it is non-empty, writes it to every row whose case_number equals the parent's
 * caseNumber. The rows are found with one query and updated one at a time by _id. An empty name
 * changes nothing and shows a message.
 */
package com.zenrovel.usciscasestatus;

import android.content.ContentValues;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zenrovel.usciscasestatus.com.zenrovel.usciscasestatus.data.CaseColumns;

class CaseNameEditCallback extends MaterialDialog.ButtonCallback {

    final CaseDetailCallback parent;

    CaseNameEditCallback ( CaseDetailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        String name = ((EditText)dialog.getCustomView().findViewById(R.id.edit_edittext_case_name)).getText().toString();
        // An empty name is refused, so the stored name is never cleared to "".
        if ( name.isEmpty() == false ) {
            // Save the new name on all cases matching the number
            Cursor cursor = dialog.getContext().getContentResolver().query(
                    CaseColumns.CONTENT_URI,
                    null,
                    "case_number = ?",
                    new String[]{parent.caseNumber},
                    null
            );

            // Placing the cursor before the first row lets the first moveToNext land on row 0.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                // The "_id" column is available because the query's null projection returns all
                // columns.
                long currentId = cursor.getLong(cursor.getColumnIndex("_id"));
                ContentValues values = new ContentValues();
                values.put("case_name", name);

                dialog
                        .getContext()
                        .getContentResolver()
                        .update(
                                CaseColumns.CONTENT_URI,
                                values,
                                "_id=?",
                                new String[] {
                                        Long.toString(currentId)
                                }
                        );
            }
            // The cursor is closed only after every matching row has been updated.
            cursor.close();
        } else {
            Toast.makeText(dialog.getContext(), R.string.case_name_empty, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
