/*
 * Click handler that opens the adapter's health dialog with null health info;
 * HealthInfoInputListener then reports that entry under an empty month.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.view.View;

class AddHealthClickListener implements View.OnClickListener {
    final BabyDripListAdapter adapter;

    AddHealthClickListener(BabyDripListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.showHealthInfoDialog(null);
    }
}
