/*
 * ButterKnife entry point for PayActivity. bind passes the finder, activity and view source to
 * PayActivityUnbinder, which does the binding and is returned so it can be released later.
 */
package com.renvovan.daydaybaby.pay.wechat.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayActivity_ViewBinder implements ViewBinder<PayActivity> {
  @Override
  public Unbinder bind(Finder finder, PayActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, PayActivity target, Object source) {
    return new PayActivityUnbinder<>(target, finder, source);
  }
}
