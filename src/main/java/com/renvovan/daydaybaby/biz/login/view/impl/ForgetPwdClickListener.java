/*
 * Sends a click on the forgot-password text to LoginActivity.forgetPwd. Its debouncing base class
 * drops a repeat click that follows the first too quickly.
 */
package com.renvovan.daydaybaby.biz.login.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgetPwdClickListener extends DebouncingOnClickListener {
    final LoginActivityUnbinder unbinder;
    final  LoginActivity activity;

    ForgetPwdClickListener(LoginActivityUnbinder unbinder, LoginActivity activity){
        this.unbinder = unbinder;
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        activity.forgetPwd(view);
    }
}
