/*
 * Robolectric tests for the static helpers isAtBottom and isRecyclerView on b. The list helper
 * builds a RecyclerView with a chosen layout manager and row count, then measures and lays it out
 * in a fixed 300 by 250 px frame. Each case then compares the content height against that frame.
 */
package com.a.a.b;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class bTest {

    /** A RecyclerView of the given number of 100 px rows, laid out 250 px high. */
    private static RecyclerView list(Activity activity, RecyclerView.LayoutManager manager, int rows) {
        RecyclerView view = new RecyclerView(activity);
        view.setLayoutManager(manager);
        view.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView row = new TextView(parent.getContext());
                // Every row is a fixed 100 px high, so content height is the row count times 100.
                // For a grid, the items are first divided over the span count to get the row
                // count.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return rows;
            }
        });
        activity.setContentView(view);
        // Measuring and laying out by hand makes the RecyclerView create its child views now,
        // instead of waiting for a layout pass that never happens in this test.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 250);
        return view;
    }

    @Test
    public void isAtBottomTellsWhetherContentReachesPastTheView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Five rows reach 500 px, past the 250 px frame. Two rows stop at 200 px, and zero rows
        // give no content at all.
        assertTrue(b.isAtBottom(list(activity, new LinearLayoutManager(activity), 5)));
        assertFalse(b.isAtBottom(list(activity, new LinearLayoutManager(activity), 2)));
        assertFalse(b.isAtBottom(list(activity, new LinearLayoutManager(activity), 0)));
        // Six items in two columns make three 100 px rows, 300 px in all. Four items make two
        // rows, 200 px, which fits inside the frame.
        assertTrue(b.isAtBottom(list(activity, new GridLayoutManager(activity, 2), 6)));
        assertFalse(b.isAtBottom(list(activity, new GridLayoutManager(activity, 2), 4)));
        RecyclerView staggered = list(activity, new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL), 4);
        // A staggered grid is expected to raise MaterialDialog.NotImplementedException rather than
        // give an answer.
        assertThrows(MaterialDialog.NotImplementedException.class, () -> b.isAtBottom(staggered));
    }

    @Test
    public void isRecyclerViewTellsRecyclerViewsApart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(b.isRecyclerView(new RecyclerView(activity)));
        assertFalse(b.isRecyclerView(new TextView(activity)));
    }
}
