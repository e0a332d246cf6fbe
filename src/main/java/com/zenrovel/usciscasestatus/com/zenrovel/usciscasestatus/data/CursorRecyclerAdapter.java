/*
 * RecyclerView adapter backed by a cursor, which counts, identifies and binds rows by moving the
 * cursor to a position and leaves column binding to subclasses. A CursorChangeObserver stays
 * registered on whichever cursor is current. dataValid, set here and by that observer, decides
 * whether any rows are shown.
 */
package com.zenrovel.usciscasestatus.com.zenrovel.usciscasestatus.data;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;

public abstract class CursorRecyclerAdapter extends RecyclerView.Adapter {

    private Cursor cursor;
    private DataSetObserver changeObserver;
    /**
     * Cached index of _ID, -1 when there is no cursor.
     */
    private int rowIdColumn;
    boolean dataValid;
    private Context context;

    public CursorRecyclerAdapter(Context context, Cursor cursor) {
        this.context = context;
        this.cursor = cursor;
        dataValid = cursor != null;
        // getColumnIndex returns -1 when the cursor lacks an _ID column.
        rowIdColumn = dataValid ? this.cursor.getColumnIndex(CaseColumns._ID) : -1;
        this.changeObserver = new CursorChangeObserver(this);
        if(this.cursor != null)
            this.cursor.registerDataSetObserver(changeObserver);
    }

    public Cursor getCursor() {
        return cursor;
    }

    // Item count: the cursor's rows while it is valid
    @Override
    public int getItemCount() {
        if (this.dataValid && this.cursor != null) {
            return this.cursor.getCount();
        }
        return 0;
    }

    // Item id: the row id at the given position
    @Override
    public long getItemId(int position) {
        // Returns 0 when there is no valid row at the position.
        if (this.dataValid && this.cursor != null && cursor.moveToPosition(position)) {
            return cursor.getLong(rowIdColumn);
        } else {
            return 0;
        }
    }

    /**
     * Returns null when the same cursor is passed again, otherwise the previous cursor, which this
     * method does not close.
     */
    public Cursor swapCursor(Cursor newCursor) {
        if (newCursor == cursor) {
            return null;
        }
        Cursor oldCursor = cursor;
        if (oldCursor != null && changeObserver != null) oldCursor.unregisterDataSetObserver(changeObserver);
        cursor = newCursor;
        if (cursor != null) {
            if (changeObserver != null) newCursor.registerDataSetObserver(changeObserver);
            // Unlike the constructor, a new cursor without an _ID column throws here.
            rowIdColumn = newCursor.getColumnIndexOrThrow(CaseColumns._ID);
            dataValid = true;
            notifyDataSetChanged();
        } else {
            rowIdColumn = -1;
            dataValid = false;
            notifyDataSetChanged();
        }
        return oldCursor;
    }

    // Binds the row at the given position to the holder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (!dataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        bindCursorToHolder(viewHolder, cursor);
    }

    public abstract void bindCursorToHolder(RecyclerView.ViewHolder viewHolder, Cursor cursor);
}
