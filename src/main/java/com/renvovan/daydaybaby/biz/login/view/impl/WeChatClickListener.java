/*
 * Sends a click on the WeChat button to LoginCheckActivity.onWeChatLogin. Its debouncing base
 * class drops a repeat click that comes too soon after the first.
 */
package com.renvovan.daydaybaby.biz.login.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WeChatClickListener extends DebouncingOnClickListener {
    final LoginCheckActivityUnbinder unbinder;
    final  LoginCheckActivity activity;

    WeChatClickListener(LoginCheckActivityUnbinder unbinder, LoginCheckActivity activity){
        this.unbinder = unbinder;
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        activity.onWeChatLogin(view);
    }
}
