/*
 * Click handler on a group's health data layout that reopens the health dialog with that row's
 * HealthInfo. bindGroup has already stamped the month on that record, so an edit is reported for
 * the right month.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.view.View;

import com.renvovan.daydaybaby.biz.babydrip.domain.BabyDripMessage.MessageInfo;

class HealthInfoClickListener implements View.OnClickListener {
    final BabyDripListAdapter adapter;
    final MessageInfo.HealthInfo healthInfo;

    HealthInfoClickListener(BabyDripListAdapter adapter, MessageInfo.HealthInfo healthInfo) {
        this.adapter = adapter;

        this.healthInfo = healthInfo;
    }

    @Override
    public void onClick(View v) {
        adapter.showHealthInfoDialog(healthInfo);
    }
}
