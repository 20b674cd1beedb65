/*
 * Pay-button listener that forwards each accepted click to PayActivity.pay.
 * DebouncingOnClickListener drops rapid repeat taps.
 */
package com.renvovan.daydaybaby.pay.wechat.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayClickListener extends DebouncingOnClickListener {
  final PayActivityUnbinder holder;
  final PayActivity activity;

  PayClickListener(
      PayActivityUnbinder holder,
      PayActivity activity) {
    this.holder = holder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.pay(p0);
  }
}
