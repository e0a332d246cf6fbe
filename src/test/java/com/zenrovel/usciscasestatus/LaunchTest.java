/*
 * Robolectric test of the list screen's first launch. With no cases the empty view shows and the
 * list is hidden. After one insert the two swap and the row shows its number; the test then checks
 * the toolbar menu, the ad view log and the started sync service.
 */
package com.zenrovel.usciscasestatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.zenrovel.usciscasestatus.sync.SyncService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchShowsEmptyViewThenRowMenuBannerAndSync() {
        ActivityController<CaseListActivity> controller = Robolectric.buildActivity(CaseListActivity.class).setup();
        CaseListActivity activity = controller.get();
        Cases.await(() -> activity.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler).getVisibility());

        Cases.insert(activity, "Home", "EAC1234567890", "Case Was Received", 1);
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        Cases.await(() -> recycler.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, recycler.getVisibility());
        // The list has no parent size here, so the test measures it and lays it out at 480 by 800
        // px to get a child view.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 800);
        assertEquals(1, recycler.getChildCount());
        assertEquals("EAC1234567890", ((TextView) recycler.getChildAt(0).findViewById(R.id.list_item_case_mumber)).getText().toString());

        // The app's menu is read from the appcompat action bar toolbar.
        Menu menu = ((Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
        assertNotNull(menu.findItem(R.id.action_sync));
        assertNotNull(menu.findItem(R.id.action_settings));

        // Exactly one AdView log line is expected during launch.
        assertTrue(ShadowLog.getLogsForTag("AdView").size() == 1);
        // Launch starts SyncService as the first started service.
        assertEquals(SyncService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }
}
