/*
 * ButterKnife ViewBinder for ChooseStateActivity: bind forwards finder, target and source
 * unchanged to createUnbinder, which returns a new ChooseStateActivityUnbinder built from them.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseStateActivity_ViewBinder implements ViewBinder<ChooseStateActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseStateActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final ChooseStateActivity target,
      Object source) {
    return new ChooseStateActivityUnbinder<>(target, finder, source);
  }
}
