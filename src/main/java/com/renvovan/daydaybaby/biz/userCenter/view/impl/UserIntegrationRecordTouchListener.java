/*
 * Touch listener for a UserIntegrationRecordFragment whose onTouch returns true for every event,
 * so the view it is set on consumes all touches.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.view.MotionEvent;
import android.view.View;

class UserIntegrationRecordTouchListener implements View.OnTouchListener {
    final UserIntegrationRecordFragment fragment;

    UserIntegrationRecordTouchListener(UserIntegrationRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
