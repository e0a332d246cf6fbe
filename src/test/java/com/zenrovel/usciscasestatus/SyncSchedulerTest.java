/*
 * Checks that the case list screen schedules its sync alarm only once across a recreate, and that
 * running the sync it requested rewrites a stored case's title from the local status server's
 * answer.
 */
package com.zenrovel.usciscasestatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.sun.net.httpserver.HttpServer;
import com.zenrovel.usciscasestatus.com.zenrovel.usciscasestatus.data.CaseColumns;
import com.zenrovel.usciscasestatus.sync.SyncService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SyncSchedulerTest {

    @Test
    public void requestedSyncUpdatesCasesAndScheduleIsSetOnce() throws Exception {
        HttpServer server = Cases.server("EAC1|Case Was Approved|We approved your case.");
        Cases.insert(RuntimeEnvironment.getApplication(), "Home", "EAC1", "Case Was Received", 0);
        ActivityController<CaseListActivity> controller = Robolectric.buildActivity(CaseListActivity.class).setup();
        // A second creation must not add a second alarm, which the count of 1 below checks.
        controller.recreate();
        CaseListActivity activity = controller.get();

        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        Intent alarmIntent = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        // The intent the activity passed to startService; the sync runs from this one, not the
        // alarm's.
        Intent requested = shadowOf(activity).getNextStartedService();
        assertEquals(SyncService.class.getName(), alarmIntent.getComponent().getClassName());
        // handleIntent runs the service on this thread, so the server must stay up until it
        // returns.
        Robolectric.buildIntentService(SyncService.class, requested).create().handleIntent();
        server.stop(0);

        Cursor cursor = activity.getContentResolver().query(CaseColumns.CONTENT_URI, null, null, null, null);
        // Only one case was inserted, so the first row is EAC1.
        cursor.moveToFirst();
        assertEquals("Case Was Approved", cursor.getString(cursor.getColumnIndex(CaseColumns.CASE_TITLE)));
        cursor.close();
    }
}
