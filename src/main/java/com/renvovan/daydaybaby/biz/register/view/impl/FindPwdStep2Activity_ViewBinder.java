/*
 * Gives ButterKnife a binder for FindPwdStep2Activity. Its bind method wraps the target, finder
 * and source in a FindPwdStep2Activity_ViewBinding and returns that as the Unbinder.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindPwdStep2Activity_ViewBinder implements ViewBinder<FindPwdStep2Activity> {
  @Override
  public Unbinder bind(Finder finder, FindPwdStep2Activity target, Object source) {
    return new FindPwdStep2Activity_ViewBinding<>(target, finder, source);
  }
}
