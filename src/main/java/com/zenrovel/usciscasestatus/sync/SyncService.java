/*
 * An IntentService that runs CaseUtils.updateAllCases once with the application context for every
 * start, whatever the intent holds. Queued starts run one after another on the single worker
 * thread.
 */
package com.zenrovel.usciscasestatus.sync;

import android.app.IntentService;
import android.content.Intent;

import com.zenrovel.usciscasestatus.CaseUtils;

/**
 * Updates all cases on its worker thread, whether started by SyncScheduler.requestSync or by its alarm.
 */
public class SyncService extends IntentService {

    public SyncService() {
        super("SyncService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        CaseUtils.updateAllCases(getApplicationContext());
    }
}
