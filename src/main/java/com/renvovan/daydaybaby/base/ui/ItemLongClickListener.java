/*
 * Long-click listener for one bound row that passes the position and the adapter's item to the
 * adapter's ItemListener.
 */
package com.renvovan.daydaybaby.base.ui;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final BaseRecyclerAdapter adapter;
    final int position;

    ItemLongClickListener(BaseRecyclerAdapter baseRecyclerAdapter, int i) {
        this.adapter = baseRecyclerAdapter;
        this.position = i;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returns true only when a listener handled the press, so with no listener the long press
        // is left unconsumed.
        if (this.adapter.itemListener != null) {
            this.adapter.itemListener.onItemLongClick(this.position, this.adapter.items.get(this.position));
            return true;
        }
        return false;
    }
}
