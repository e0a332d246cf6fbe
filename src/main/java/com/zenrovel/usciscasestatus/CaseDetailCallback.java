package com.zenrovel.usciscasestatus;

import android.widget.EditText;

import com.a.a.c;
import com.a.a.g;
import com.a.a.h;

/**
 *  this is the callback for the DetailView we'll take actions
 *  and process the correct behavior for the dialog
 *
 */
class CaseDetailCallback extends h {

    final CaseListActivity activity;
    final String caseNumber;
    final String caseName;

    CaseDetailCallback(CaseListActivity activity, String caseNumber, String caseName) {
        this.activity = activity;
        this.caseNumber = caseNumber;
        this.caseName = caseName;
    }

    @Override
    public void a(c dialog) {
        // A simple dismiss dialog is enough for the Ok Button.
        dialog.dismiss();
    }

    /**
     *  For the edit button we have to process the dismiss and then create a new
     *  dialog displaying an EditText form to allow to change the Case Number
     */
    @Override
    public void b(c dialog) {
        // The number field is prefilled with the current number. The new dialog is shown before
        // this one is dismissed.
        c numberDetailDialog = new g(dialog.getContext())
                .a(dialog.getContext().getString(R.string.editTitle))
                .a(R.layout.edit_case_number_view, true)
                .c(R.string.save)
                .e(R.string.cancel)
                .a(new EditCaseNumberCallback(this))
                .a();

        ((EditText)numberDetailDialog.a().findViewById(R.id.edit_edittext_case_number)).setText(caseNumber);

        numberDetailDialog.show();

        dialog.dismiss();
    }

    @Override
    public void c(c dialog) {

        // Same flow as b(), but for the name. CaseNameEditCallback gets this callback so it can
        // read caseNumber.
        c nameDetailDialog = new g(dialog.getContext())
                .a(dialog.getContext().getString(R.string.editTitle))
                .a(R.layout.edit_case_name_view, true)
                .c(R.string.save)
                .e(R.string.cancel)
                .a(new CaseNameEditCallback(this))
                .a();

        ((EditText)nameDetailDialog.a().findViewById(R.id.edit_edittext_case_name)).setText(caseName);

        nameDetailDialog.show();

        dialog.dismiss();
    }
}
