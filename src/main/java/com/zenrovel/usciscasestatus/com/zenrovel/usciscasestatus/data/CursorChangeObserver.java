/*
 * Relays cursor changes to the adapter: onChanged marks its data valid and onInvalidated marks it
 * invalid, each followed by a full refresh, so getItemCount drops to 0 while the data is invalid.
 */
package com.zenrovel.usciscasestatus.com.zenrovel.usciscasestatus.data;

import android.database.DataSetObserver;

class CursorChangeObserver extends DataSetObserver{
    final CursorRecyclerAdapter adapter;

    CursorChangeObserver(CursorRecyclerAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        adapter.dataValid = true;
        // Refresh the list
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
        super.onInvalidated();
        adapter.dataValid = false;
        adapter.notifyDataSetChanged();
    }
}
