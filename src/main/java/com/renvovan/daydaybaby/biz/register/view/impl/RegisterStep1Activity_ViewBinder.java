/*
 * Gives ButterKnife a binder for RegisterStep1Activity. Its bind method wraps the target, finder
 * and source in a RegisterStep1Activity_ViewBinding and returns that as the Unbinder.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterStep1Activity_ViewBinder implements ViewBinder<RegisterStep1Activity> {
  @Override
  public Unbinder bind(Finder finder, RegisterStep1Activity target, Object source) {
    return new RegisterStep1Activity_ViewBinding<>(target, finder, source);
  }
}
