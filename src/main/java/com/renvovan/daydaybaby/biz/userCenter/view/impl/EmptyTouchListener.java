package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.view.MotionEvent;
import android.view.View;

/**
 * While the empty view is visible it takes every touch, so the list beneath does not react.
 */
class EmptyTouchListener implements View.OnTouchListener {
    final UserAccountDetailFragment fragment;

    EmptyTouchListener(UserAccountDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return view.getVisibility() == View.VISIBLE;
    }
}
