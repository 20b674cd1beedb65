/*
 * Touch listener for UserSaveFragment that returns true for every event, so the view it is
 * attached to consumes all touches.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.view.MotionEvent;
import android.view.View;

class UserSaveTouchListener implements View.OnTouchListener {
    final UserSaveFragment fragment;

    UserSaveTouchListener(UserSaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
