/*
 * Sends a click on Next to LoginCheckActivity.next. Its debouncing base class drops a repeat click
 * that follows the first too quickly.
 */
package com.renvovan.daydaybaby.biz.login.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NextClickListener extends DebouncingOnClickListener {
    final LoginCheckActivityUnbinder unbinder;
    final  LoginCheckActivity activity;

    NextClickListener(LoginCheckActivityUnbinder unbinder, LoginCheckActivity activity){
        this.unbinder = unbinder;
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        activity.next(view);
    }
}
