/*
 * Implements ButterKnife's ViewBinder contract for AccompanyActivity by passing the target, the
 * finder and the source to a new AccompanyActivityViewBinding.
 */
package com.renvovan.daydaybaby.biz.discover.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccompanyActivity_ViewBinder implements ViewBinder<AccompanyActivity> {
  @Override
  public Unbinder bind(Finder finder, AccompanyActivity target, Object source) {
    return new AccompanyActivityViewBinding<>(target, finder, source);
  }
}
