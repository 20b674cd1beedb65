/*
 * Holds a strong reference to the activity, so the activity lives as long as the view this
 * listener is set on. The clicked view is ignored.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.view.View;

/**
 * Click handler that calls openEditUserInfo on the activity.
 */
class EditUserInfoClickListener implements View.OnClickListener {
    final MyBabyDripActivity activity;

    EditUserInfoClickListener(MyBabyDripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openEditUserInfo();
    }
}
