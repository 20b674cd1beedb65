package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.view.View;

/**
 * "宝贝书" in the header: opens the baby book page of the current child.
 */
class BabyBookActionClickListener implements View.OnClickListener {
    final MyBabyDripActivity activity;

    BabyBookActionClickListener(MyBabyDripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openBabyBook();
    }
}
