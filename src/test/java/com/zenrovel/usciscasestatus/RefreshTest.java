/*
 * Robolectric tests of manual updates against a local status server, covering pull to refresh, the
 * sync menu item and the failure paths. Each test writes the server's data lines, inserts cases
 * through the provider and triggers an update. It then waits for the spinner or progress dialog to
 * go away before reading back the stored title, description and update flag. The server is stopped
 * after each test, and one test stops it early to force a connection failure.
 */
package com.zenrovel.usciscasestatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;

import com.sun.net.httpserver.HttpServer;
import com.zenrovel.usciscasestatus.com.zenrovel.usciscasestatus.data.CaseColumns;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class RefreshTest {
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    /** What a pull does: the spinner shows, then the layout's listener runs. */
    private static SwipeRefreshLayout startPull(CaseListActivity activity) throws Exception {
        SwipeRefreshLayout layout = activity.findViewById(R.id.swipeRefreshLayout);
        // The listener is read from the private mListener field by reflection because the test
        // cannot perform a swipe gesture. This breaks if the support library renames that field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Turning the spinner on first matches a real pull, where it is already showing when
        // onRefresh runs, and gives pull something to wait on.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        return layout;
    }

    /** A pull, waiting until the spinner stops. */
    private static void pull(CaseListActivity activity) throws Exception {
        SwipeRefreshLayout layout = startPull(activity);
        Cases.await(() -> !layout.isRefreshing());
        assertFalse(layout.isRefreshing());
    }

    private static String title(Context context, String number) {
        Cursor cursor = context.getContentResolver().query(CaseColumns.CONTENT_URI, null, CaseColumns.CASE_NUMBER + " = ?", new String[]{number}, null);
        cursor.moveToFirst();
        // Packs title, description and whether the update date is above 0 into one
        // "title|description|flag" string, so a single assert checks all three.
        String title = cursor.getString(cursor.getColumnIndex(CaseColumns.CASE_TITLE)) + "|" + cursor.getString(cursor.getColumnIndex(CaseColumns.CASE_DESCRIPTION)) + "|" + (cursor.getLong(cursor.getColumnIndex(CaseColumns.UPDATE_DATE)) > 0);
        cursor.close();
        return title;
    }

    @Test
    public void pullToRefreshStoresChangedStatusAndNotifies() throws Exception {
        // Each data line is number|title|description, and EAC3's line has both fields empty.
        server = Cases.server("EAC3||", "EAC1|Case Was Approved|We approved your case.", "EAC2|Case Was Received|Received.");
        CaseListActivity activity = Robolectric.buildActivity(CaseListActivity.class).setup().get();
        Cases.insert(activity, "Away", "EAC3", "Case Was Received", 1);
        Cases.insert(activity, "Home", "EAC1", "Case Was Received", 1);
        Cases.insert(activity, "Work", "EAC2", "Case Was Received", 1);

        pull(activity);

        // A page with an empty title and no error list leaves its case as it was.
        assertEquals("Case Was Received||false", title(activity, "EAC3"));
        assertEquals("Case Was Approved|We approved your case.|true", title(activity, "EAC1"));
        // An unchanged title is expected to record only the update date, keeping the empty
        // description.
        assertEquals("Case Was Received||true", title(activity, "EAC2"));
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only Home's title changed, so exactly one notification appears, titled with the case
        // name.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Home has been updated", notification.extras.getString(Notification.EXTRA_TITLE));
        // The pull is logged as a Manual update event.
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("Manual update"));
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.problem)));
    }

    @Test
    public void notificationOpensCaseList() throws Exception {
        server = Cases.server("EAC1|Case Was Approved|We approved your case.");
        CaseListActivity activity = Robolectric.buildActivity(CaseListActivity.class).setup().get();
        Cases.insert(activity, "Home", "EAC1", "Case Was Received", 1);
        pull(activity);

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification's content intent is expected to open CaseListActivity.
        assertEquals(CaseListActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void refreshProblemsGiveTheirToastAndStopTheSpinner() throws Exception {
        server = Cases.server("EAC2|Case Was Approved|We approved your case.");
        ActivityController<CaseListActivity> controller = Robolectric.buildActivity(CaseListActivity.class).setup();
        CaseListActivity activity = controller.get();
        Cases.insert(activity, "Home", "BAD1", "Case Was Received", 0);
        Cases.insert(activity, "Work", "EAC2", "Case Was Received", 0);

        pull(activity);
        // BAD1 has no line on the server and is stored with the queryError title and a date. EAC2,
        // inserted after it, is not updated at all, even though the server has its line.
        assertEquals(activity.getString(R.string.queryError) + "||true", title(activity, "BAD1"));
        assertEquals("Case Was Received||false", title(activity, "EAC2"));
        // That failure shows up as the problem toast.
        assertEquals(activity.getString(R.string.problem), ShadowToast.getTextOfLatestToast());

        server.stop(0);
        ShadowToast.reset();
        pull(activity);
        // With the server stopped the connection is refused, the same toast shows, and the
        // ConnectException is reported to the tracker.
        assertEquals(activity.getString(R.string.problem), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("Tracker").stream().anyMatch(log -> log.msg.contains("&exd=") && log.msg.contains("ConnectException")));

        // The screen is recreated after the update failed but before its result arrives.
        ShadowToast.reset();
        int hits = ShadowLog.getLogsForTag("Tracker").size();
        startPull(activity);
        // Waits, without idling the main looper, until two more tracker hits are logged. The
        // failed result is then still queued when recreate runs.
        for (int i = 0; i < 500 && ShadowLog.getLogsForTag("Tracker").size() < hits + 2; i++) Thread.sleep(20);
        activity = controller.recreate().get();
        // The recreated screen must still show the problem toast, so the pending result has to
        // reach the new activity.
        Cases.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.problem), ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the internet toast shows instead of problem.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        pull(activity);
        assertEquals(activity.getString(R.string.internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuSyncUpdatesBehindProgressDialog() throws Exception {
        server = Cases.server("EAC1|Case Was Approved|We approved your case.");
        CaseListActivity activity = Robolectric.buildActivity(CaseListActivity.class).setup().get();
        Cases.insert(activity, "Home", "EAC1", "Case Was Received", 0);

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_sync));
        // The sync menu item shows a ProgressDialog that stays until the update ends.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Cases.await(() -> !progress.isShowing());
        assertFalse(progress.isShowing());
        assertEquals("Case Was Approved|We approved your case.|true", title(activity, "EAC1"));

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
        // Settings opens no new dialog, so the latest dialog is still the progress dialog.
        assertEquals(progress, ShadowDialog.getLatestDialog());
    }
}
