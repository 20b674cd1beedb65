/*
 * Forwards clicks on the Weibo login control to the activity's onWeiBoLogin, and the Butter Knife
 * debouncing base class drops repeat clicks that arrive before the next frame.
 */
package com.renvovan.daydaybaby.biz.login.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WeiboLoginClickListener extends DebouncingOnClickListener {
  final LoginCheckActivityUnbinder presenter;
  final LoginCheckActivity activity;

  WeiboLoginClickListener(LoginCheckActivityUnbinder presenter, LoginCheckActivity activity) {
    this.presenter = presenter;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onWeiBoLogin(view);
  }
}
