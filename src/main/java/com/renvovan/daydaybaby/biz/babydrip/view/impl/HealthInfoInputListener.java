/*
 * Receives the height and weight typed into the health dialog and passes them, as integers, to
 * BabyDripView.showHealthInfo along with the record's month.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import com.renvovan.daydaybaby.biz.babydrip.domain.BabyDripMessage.MessageInfo;

class HealthInfoInputListener implements HealthInfoInputDialog.InputDoneListener {
    final BabyDripListAdapter adapter;
    final MessageInfo.HealthInfo healthInfo;

    HealthInfoInputListener(BabyDripListAdapter adapter, MessageInfo.HealthInfo healthInfo) {
        this.adapter = adapter;
        this.healthInfo = healthInfo;
    }

    @Override
    public void onInputDone(String height, String weight) {
        // A null healthInfo, as AddHealthClickListener passes, is reported with an empty month.
        String month = (healthInfo == null) ? "" : healthInfo.getMonth();
        // Both strings must be decimal integers, because Integer.parseInt throws
        // NumberFormatException otherwise.
        adapter.view.showHealthInfo(month, Integer.parseInt(height), Integer.parseInt(weight));
    }
}
