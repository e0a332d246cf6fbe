/*
 * Binds case rows from the cursor held by CursorRecyclerAdapter to list items. Each new row view
 * is inflated and wrapped in a CaseViewHolder, and binding copies the name, number, title and a
 * last-updated line into that holder's text views.
 */
package com.zenrovel.usciscasestatus.com.zenrovel.usciscasestatus.data;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrovel.usciscasestatus.CaseUtils;
import com.zenrovel.usciscasestatus.R;

public class CaseCursorAdapter extends CursorRecyclerAdapter{
    private Context context;

    public CaseCursorAdapter(Context context, Cursor cursor) {
        super(context, cursor);
        this.context = context;
    }

    // Creates the view holder for a list row
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createCaseViewHolder(viewGroup, i);
    }

    @Override
    public void bindCursorToHolder(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
        bindCaseViewHolder((CaseViewHolder)viewHolder, cursor);
    }

    /**
     * An UPDATE_DATE of 0 means the case was never refreshed and shows the never string; any other
     * value goes through formatDate and is shown after the lastUpdated text.
     */
    public void bindCaseViewHolder(CaseViewHolder caseViewHolder, Cursor cursor) {
        caseViewHolder.nameView.setText(cursor.getString(cursor.getColumnIndex(CaseColumns.CASE_NAME)));
        caseViewHolder.numberView.setText(cursor.getString(cursor.getColumnIndex(CaseColumns.CASE_NUMBER)));
        if(cursor.getLong(cursor.getColumnIndex(CaseColumns.UPDATE_DATE)) == 0) {
            caseViewHolder.dateView.setText(context.getString(R.string.lastUpdated) + " " + context.getString(R.string.never));
        } else {
            caseViewHolder.dateView.setText(context.getString(R.string.lastUpdated) + " " + CaseUtils.formatDate(cursor.getLong(cursor.getColumnIndex(CaseColumns.UPDATE_DATE)), context));
        }
        caseViewHolder.titleView.setText(cursor.getString(cursor.getColumnIndex(CaseColumns.CASE_TITLE)));
    }

    public CaseViewHolder createCaseViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false so the RecyclerView adds the view itself; the holder keeps this
        // adapter so it can read the cursor when the row is clicked.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_case, viewGroup, false);
        return new CaseViewHolder(view, this);
    }
}
