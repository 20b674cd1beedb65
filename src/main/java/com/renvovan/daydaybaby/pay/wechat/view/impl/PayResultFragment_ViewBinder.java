/*
 * ButterKnife entry point for PayResultFragment. bind passes the finder, fragment and view source
 * to PayResultFragmentUnbinder and returns it so the bindings can be released later.
 */
package com.renvovan.daydaybaby.pay.wechat.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayResultFragment_ViewBinder implements ViewBinder<PayResultFragment> {
  @Override
  public Unbinder bind(Finder finder, PayResultFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, PayResultFragment target, Object source) {
    return new PayResultFragmentUnbinder<>(target, finder, source);
  }
}
