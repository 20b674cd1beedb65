/*
 * Click handler that calls showEmpty on the adapter's BabyDripView;
 * BabyDripListAdapter.bindMessage sets it on the button that prompts for a first message.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.view.View;

class AddMessageClickListener implements View.OnClickListener {
    final BabyDripListAdapter adapter;

    AddMessageClickListener(BabyDripListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.view.showEmpty();
    }
}
