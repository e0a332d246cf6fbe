package com.zenrovel.usciscasestatus;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 *  this is the callback for the DetailView we'll take actions
 *  and process the correct behavior for the dialog
 *
 */
class CaseDetailCallback extends MaterialDialog.ButtonCallback {

    final CaseListActivity activity;
    final String caseNumber;
    final String caseName;

    CaseDetailCallback(CaseListActivity activity, String caseNumber, String caseName) {
        this.activity = activity;
        this.caseNumber = caseNumber;
        this.caseName = caseName;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // A simple dismiss dialog is enough for the Ok Button.
        dialog.dismiss();
    }

    /**
     *  For the edit button we have to process the dismiss and then create a new
     *  dialog displaying an EditText form to allow to change the Case Number
     */
    @Override
    public void onNegative(MaterialDialog dialog) {
        // The number field is prefilled with the current number. The new dialog is shown before
        // this one is dismissed.
        MaterialDialog numberDetailDialog = new MaterialDialog.Builder(dialog.getContext())
                .title(dialog.getContext().getString(R.string.editTitle))
                .customView(R.layout.edit_case_number_view, true)
                .positiveText(R.string.save)
                .negativeText(R.string.cancel)
                .callback(new EditCaseNumberCallback(this))
                .build();

        ((EditText)numberDetailDialog.getCustomView().findViewById(R.id.edit_edittext_case_number)).setText(caseNumber);

        numberDetailDialog.show();

        dialog.dismiss();
    }

    @Override
    public void onNeutral(MaterialDialog dialog) {

        // Same flow as onNegative(), but for the name. CaseNameEditCallback gets this callback so it can
        // read caseNumber.
        MaterialDialog nameDetailDialog = new MaterialDialog.Builder(dialog.getContext())
                .title(dialog.getContext().getString(R.string.editTitle))
                .customView(R.layout.edit_case_name_view, true)
                .positiveText(R.string.save)
                .negativeText(R.string.cancel)
                .callback(new CaseNameEditCallback(this))
                .build();

        ((EditText)nameDetailDialog.getCustomView().findViewById(R.id.edit_edittext_case_name)).setText(caseName);

        nameDetailDialog.show();

        dialog.dismiss();
    }
}
