/*
 * Sends a click on the QQ button to LoginCheckActivity.onQQLogin. Its debouncing base class drops
 * a repeat click that comes too soon after the first.
 */
package com.renvovan.daydaybaby.biz.login.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QqClickListener extends DebouncingOnClickListener {
    final LoginCheckActivityUnbinder unbinder;
    final  LoginCheckActivity activity;

    QqClickListener(LoginCheckActivityUnbinder unbinder, LoginCheckActivity activity){
        this.unbinder = unbinder;
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        activity.onQQLogin(view);
    }
}
