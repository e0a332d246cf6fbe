/*
 * Shows a progress dialog while every case is updated off the UI thread, and dismisses it when the
 * work ends.
 */
package com.zenrovel.usciscasestatus;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

class SyncTask extends AsyncTask<Context, Void, Void> {

    private ProgressDialog progressDialog;

    final CaseListActivity activity;
    SyncTask ( CaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // The dialog is created in onPreExecute on the UI thread, so it exists when onPostExecute
        // dismisses it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Wait while loading...");
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Context... params) {
        // The execute arguments are ignored, and the boolean result of updateAllCases is dropped.
        CaseUtils.updateAllCases(activity.getApplicationContext());
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        progressDialog.dismiss();
    }

}
