/*
 * Callback through which a host receives the fields of a selected case.
 */
package com.zenrovel.usciscasestatus;

public interface CaseSelectionListener {
    void onCaseSelected(String name, String number, String title, String desc, String lastUpdate);
}
