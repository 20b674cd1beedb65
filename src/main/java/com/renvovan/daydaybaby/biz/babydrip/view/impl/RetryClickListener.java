/*
 * Click handler that calls MyBabyDripActivity.openBabyBook each time; the activity decides which
 * view it is set on.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final MyBabyDripActivity activity;

    RetryClickListener(MyBabyDripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openBabyBook();
    }
}
