/*
 * ButterKnife entry point for RegisterActivity: it passes the target, finder and source to a new
 * RegisterActivityBinder and returns it as the Unbinder used to release the bindings later.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterActivity_ViewBinder implements ViewBinder<RegisterActivity> {
  @Override public Unbinder bind(Finder finder, RegisterActivity target, Object source) {
    return new RegisterActivityBinder<>(target, finder, source);
  }
}
