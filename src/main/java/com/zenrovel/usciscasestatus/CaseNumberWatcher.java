/*
 * A TextWatcher that reaches into the fragment's positiveButton field after each edit; the two
 * earlier callbacks stay empty because only the final text length matters.
 */
package com.zenrovel.usciscasestatus;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Turns the add dialog's Save button on while the number field holds text, and off when it is emptied.
 */
class CaseNumberWatcher implements TextWatcher {

    final CaseListFragment fragment;

    CaseNumberWatcher(CaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any character, even a single space, enables the button, and the fragment's
        // positiveButton must already be set before the first edit arrives.
        fragment.positiveButton.setEnabled(s.length() > 0);
    }
}
