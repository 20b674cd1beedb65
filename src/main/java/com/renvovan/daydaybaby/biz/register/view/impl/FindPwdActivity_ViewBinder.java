/*
 * ButterKnife entry point for FindPwdActivity: it builds a FindPwdActivityUnbinder, which does all
 * lookups in its constructor, and returns it for later unbinding.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindPwdActivity_ViewBinder implements ViewBinder<FindPwdActivity> {
  @Override public Unbinder bind(Finder finder, FindPwdActivity target, Object source) {
    return new FindPwdActivityUnbinder<>(target, finder, source);
  }
}
