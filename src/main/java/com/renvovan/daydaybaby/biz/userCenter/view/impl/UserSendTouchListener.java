/*
 * Consumes every touch on the view it is attached to: onTouch returns true, so the view's own
 * touch handling never receives the event.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.view.MotionEvent;
import android.view.View;

class UserSendTouchListener implements View.OnTouchListener {
    final UserSendFragment fragment;

    UserSendTouchListener(UserSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
