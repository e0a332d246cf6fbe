/*
 * Starts a manual update when the user pulls to refresh, provided a network is available.
 * Otherwise it shows a message and stops the refresh spinner.
 */
package com.zenrovel.usciscasestatus;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Toast;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final CaseListFragment fragment;

    RefreshListener ( CaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // UpdateTask stops the spinner itself in onPostExecute.
        if (CaseUtils.isNetworkAvailable(fragment.getActivity()) == true) {
            (new UpdateTask(this))
                    .execute();
        } else {
            Toast.makeText(fragment.getActivity(), R.string.internet, Toast.LENGTH_LONG).show();
            // The spinner keeps turning until setRefreshing(false) is called, so it must be
            // stopped here when no task starts.
            fragment.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
