/*
 * Click listener for one bound row: on click it passes its stored position and the adapter's item
 * at that position to the adapter's ItemListener, if one is set.
 */
package com.renvovan.daydaybaby.base.ui;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final BaseRecyclerAdapter adapter;
    final int position;

    ItemClickListener(BaseRecyclerAdapter baseRecyclerAdapter, int i) {
        this.adapter = baseRecyclerAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.itemListener != null) {
            this.adapter.itemListener.onItemClick(this.position, this.adapter.items.get(this.position));
        }
    }
}
