/*
 * Hosts CaseListFragment and acts as its CaseSelectionListener. onCreate loads the banner ad, adds
 * the fragment on the first creation only, and initialises and starts SyncScheduler. When a case
 * is selected, the activity hands an object built from two analytics strings to the application's
 * tracker. It then opens a details dialog whose buttons are handled by CaseDetailCallback. The
 * Sync menu entry runs a SyncTask that shows a progress dialog.
 */
package com.zenrovel.usciscasestatus;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.analytics.Tracker;
import com.zenrovel.usciscasestatus.sync.SyncScheduler;

public class CaseListActivity extends AppCompatActivity implements CaseSelectionListener {

    public static final String TAG = CaseListActivity.class.getSimpleName();

    /**
     * The dialog title combines the name and number, for example "Mine (ABC123)".
     * CaseDetailCallback receives the number and name so its edit dialogs can prefill them.
     */
    private void showCaseDetails(String name, String number, String title, String desc, String lastUpdate) {
        MaterialDialog detailsDialog = new MaterialDialog.Builder(this)
                .title(name + " (" + number + ")")
                .customView(R.layout.detail_item_view, true)
                .positiveText(R.string.ok)
                .negativeText(R.string.edit)
                .neutralText(R.string.editName)
                .callback(new CaseDetailCallback(this, number, name))
                .build();


        ((TextView)detailsDialog.getCustomView().findViewById(R.id.detail_textview_title)).setText(title);
        ((TextView)detailsDialog.getCustomView().findViewById(R.id.detail_textview_desc)).setText(desc);
        ((TextView)detailsDialog.getCustomView().findViewById(R.id.detail_textview_last_updated)).setText(lastUpdate);

        detailsDialog.show();
    }

    @Override
    public void onCaseSelected(String name, String number, String title, String desc, String lastUpdate) {
        // The cast assumes the manifest uses UscisCaseAplication as the application class.
        UscisCaseAplication app = (UscisCaseAplication)getApplication();
        Tracker tracker = app.getTracker();
        tracker.a(
                new com.google.android.gms.analytics.p()
                        .a(getString(R.string.analytics_category_cases))
                        .b(getString(R.string.analytics_action_cases_selected))
                        .a());

        // The tracker call comes before the dialog is shown.
        showCaseDetails(name, number, title, desc, lastUpdate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_list);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        // The AdView receives whatever d_2().a() builds.
        mAdView.a(new d_2().a());

        // After a configuration change the fragment manager restores the existing fragment, so
        // adding another one here would place a second list in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, new CaseListFragment())
                    .commit();
        }

        // initialize is called before requestSync on every creation, including recreations.
        SyncScheduler.initialize(this);
        SyncScheduler.requestSync(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_case_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings entry is consumed without opening anything.
        if (id == R.id.action_settings) {
            return true;
        }
        if (id == R.id.action_sync) {
            // A new task is created on every tap, because an AsyncTask can execute only once.
            new SyncTask(this).execute();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
