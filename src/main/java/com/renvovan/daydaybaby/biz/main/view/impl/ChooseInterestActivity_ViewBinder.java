/*
 * Gives ButterKnife a binder for ChooseInterestActivity. Its bind method wraps the target, finder
 * and source in a ChooseInterestActivity_ViewBinding and returns that as the Unbinder.
 */
package com.renvovan.daydaybaby.biz.main.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseInterestActivity_ViewBinder implements ViewBinder<ChooseInterestActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseInterestActivity target, Object source) {
    return new ChooseInterestActivity_ViewBinding<>(target, finder, source);
  }
}
