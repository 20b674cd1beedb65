/*
 * Supplies ButterKnife's binder for RegisterStep2Activity: bind forwards finder, target and source
 * to createUnbinder, which builds a RegisterStep2Activity_ViewBinding and returns it as the
 * Unbinder.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterStep2Activity_ViewBinder implements ViewBinder<RegisterStep2Activity> {
  @Override
  public Unbinder bind(Finder finder, RegisterStep2Activity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      RegisterStep2Activity target, Object source) {
    // The diamond infers RegisterStep2Activity as the binding's type argument.
    return new RegisterStep2Activity_ViewBinding<>(target, finder, source);
  }
}
