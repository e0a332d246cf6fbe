package com.zenrovel.usciscasestatus;

/**
 * The host activity must implement this; CaseListFragment.onAttach throws otherwise.
 */
public interface CaseSelectionListener {
    void onCaseSelected(String title, String number, String status, String desc, String lastUpdate);
}
