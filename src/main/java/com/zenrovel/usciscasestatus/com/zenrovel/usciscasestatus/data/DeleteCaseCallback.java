/*
 * Handles the delete confirmation buttons: the positive button deletes through the provider every
 * row whose number matches the one shown in the row view, and the negative button does nothing.
 */
package com.zenrovel.usciscasestatus.com.zenrovel.usciscasestatus.data;

import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zenrovel.usciscasestatus.R;

class DeleteCaseCallback extends MaterialDialog.ButtonCallback {
    final CaseViewHolder holder;
    final View itemView;

    DeleteCaseCallback(CaseViewHolder holder, View itemView) {
        this.holder = holder;
        this.itemView = itemView;
    }

    // Positive button: deletes the case shown in the row
    @Override
    public void onPositive(MaterialDialog dialogWindow) {
        // The number is read from the row view at confirmation time; the provider notifies
        // observers after a delete that removes rows, so the list refreshes.
        holder.context.getContentResolver().delete(CaseColumns.CONTENT_URI, CaseColumns.CASE_NUMBER + "=?", new String[]{((TextView)itemView.findViewById(R.id.list_item_case_mumber)).getText().toString()});
    }

    @Override
    public void onNegative(MaterialDialog dialogWindow) {
    }
}
