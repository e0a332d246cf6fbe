/*
 * Runs the pull-to-refresh update. It hands the application's tracker an object built from the
 * manual-update analytics strings, calls updateAllCases in the background, and then stops the
 * spinner and shows an error message when the update reports failure.
 */
package com.zenrovel.usciscasestatus;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.analytics.Tracker;

class UpdateTask extends AsyncTask<Context, Boolean, Boolean> {

    final RefreshListener outer;

    UpdateTask( RefreshListener refreshListener) {
        this.outer = refreshListener;
    }

    @Override
    protected Boolean doInBackground(Context... params) {
        // This runs on a background thread, which is why getTracker in the application is
        // synchronized.
        UscisCaseAplication app = (UscisCaseAplication)outer.fragment.getActivity().getApplication();
        Tracker tracker = app.getTracker();
        tracker.a(new com.google.android.gms.analytics.p()
                .a(outer.fragment.getString(com.zenrovel.usciscasestatus.R.string.analytics_category_cases))
                .b(outer.fragment.getString(com.zenrovel.usciscasestatus.R.string.analytics_action_cases_manual_update))
                .a());

        // The result of updateAllCases goes straight to onPostExecute.
        return CaseUtils.updateAllCases(outer.fragment.getActivity());
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // The spinner is stopped whatever the result, so a failed update does not leave it
        // turning.
        outer.fragment.swipeRefreshLayout.setRefreshing(false);

        if (result == false) {
            Toast.makeText(outer.fragment.swipeRefreshLayout.getContext().getApplicationContext(), R.string.problem, Toast.LENGTH_LONG).show();
        }
    }
}
