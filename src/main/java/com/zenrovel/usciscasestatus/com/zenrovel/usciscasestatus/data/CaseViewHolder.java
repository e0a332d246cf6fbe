/*
 * Holds one list row's four text views and handles taps on it. A click reads the row at the
 * holder's adapter position from the adapter's cursor. It hands that row's name, number, title,
 * description and a formatted last-updated line to the hosting context as a CaseSelectionListener.
 * A long click opens a delete confirmation dialog whose buttons are handled by DeleteCaseCallback.
 */
package com.zenrovel.usciscasestatus.com.zenrovel.usciscasestatus.data;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zenrovel.usciscasestatus.CaseSelectionListener;
import com.zenrovel.usciscasestatus.CaseUtils;
import com.zenrovel.usciscasestatus.R;

public class CaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    private static final String TAG = CaseViewHolder.class.getName();
    public final TextView nameView;
    public final TextView numberView;
    public final TextView dateView;
    public final TextView titleView;
    /**
     * Taken from the row view; onClick casts it, so the hosting context must implement
     * CaseSelectionListener.
     */
    final Context context;
    private final CaseCursorAdapter adapter;

    public CaseViewHolder(View view, CaseCursorAdapter adapter) {
        super(view);
        this.adapter = adapter;
        context = view.getContext();
        nameView = (TextView) view.findViewById(R.id.list_item_name_textview);
        numberView = (TextView) view.findViewById(R.id.list_item_case_mumber);
        dateView = (TextView) view.findViewById(R.id.list_item_date_textview);
        titleView = (TextView) view.findViewById(R.id.list_item_title);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The cursor is null after the adapter swaps in null, and then the click does nothing.
        Cursor cursor = adapter.getCursor();
        if(cursor != null){
            // getAdapterPosition returns -1 while the row has no position, and moveToPosition(-1)
            // returns false, so such clicks are ignored.
            if(cursor.moveToPosition(getAdapterPosition())) {
                ((CaseSelectionListener)context).onCaseSelected(cursor.getString(cursor.getColumnIndex(CaseColumns.CASE_NAME)), cursor.getString(cursor.getColumnIndex(CaseColumns.CASE_NUMBER)), cursor.getString(cursor.getColumnIndex(CaseColumns.CASE_TITLE)), cursor.getString(cursor.getColumnIndex(CaseColumns.CASE_DESCRIPTION)), context.getString(R.string.lastUpdated) + " " + (cursor.getLong(cursor.getColumnIndex(CaseColumns.UPDATE_DATE)) == 0 ? context.getString(R.string.never) : CaseUtils.formatDate(cursor.getLong(cursor.getColumnIndex(CaseColumns.UPDATE_DATE)), context)));
            }
        }
    }

    // Asks for confirmation before deleting the case
    @Override
    public boolean onLongClick(final View view) {
        // The title uses the text currently shown in the row: the deleteTitle string followed by
        // the name and, in brackets, the number.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
            .title(context.getString(R.string.deleteTitle)+" "+nameView.getText()+" ("+numberView.getText()+")")
            .content(R.string.deleteDesc)
            .positiveText(R.string.yes)
            .negativeText(android.R.string.no)
            .callback(new DeleteCaseCallback(this, view));
        builder.build().show();
        return true;
    }
}
