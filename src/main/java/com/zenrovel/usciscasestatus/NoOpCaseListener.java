package com.zenrovel.usciscasestatus;

/**
 * Dummy listener used as default to prevent null crashes.
 */
final class NoOpCaseListener implements CaseSelectionListener {
    /**
     * Ignores the selection so callers never need a null check on callbacks.
     */
    @Override
    public void onCaseSelected(String name, String number, String title, String desc, String lastUpdate) {
        // Empty
    }
}
