/*
 * Click handler for the guide's login button. The debouncing base ignores rapid repeat clicks, and
 * doClick forwards to GuideActivity.Login.
 */
package com.renvovan.daydaybaby.biz.start.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListener extends DebouncingOnClickListener {
  final GuideActivity_Unbinder owner;
  final GuideActivity activity;

  LoginClickListener(GuideActivity_Unbinder owner, GuideActivity activity) {
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.Login(view);
  }
}
