package com.a.a.b;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public class b {

    /**
     * Determines if the content of a RecyclerView reaches past its visible area: either the last
     * adapter item is not the reported last position, or the last child extends below the bottom padding.
     * Only {@link LinearLayoutManager} and {@link GridLayoutManager} are supported.
     *
     * @param view The RecyclerView to check.
     * @return True if the RecyclerView content can still be scrolled.
     */
    public static boolean isAtBottom(View view) {
        RecyclerView recyclerView = (RecyclerView) view;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Holds the index of the last adapter item rather than the count: 5 items give 4, and an
        // empty adapter gives -1.
        int itemCount = recyclerView.getAdapter().getItemCount() - 1;

        final int lastCompletelyVisibleItemPosition;
        if (layoutManager instanceof LinearLayoutManager) {
            lastCompletelyVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            lastCompletelyVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        } else {
            throw new MaterialDialog.NotImplementedException("Material Dialogs currently only supports LinearLayoutManager and "
                    + "GridLayoutManager. Please report any new layout managers.");
        }
        // With no reported position the answer is false; no comparison against the last index is
        // made.
        if (lastCompletelyVisibleItemPosition == RecyclerView.NO_POSITION) {
            return false;
        }

        // True when the reported position is short of the last index, or when it matches but the
        // last child's bottom lies below the height minus bottom padding.
        return lastCompletelyVisibleItemPosition != itemCount || recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom() > recyclerView.getHeight() - recyclerView.getPaddingBottom();
    }

    /**
     * @param view The view to determine if it is a RecyclerView.
     * @return True if the view is a RecyclerView.
     */
    public static boolean isRecyclerView(View view) {
        return view instanceof RecyclerView;
    }
}
