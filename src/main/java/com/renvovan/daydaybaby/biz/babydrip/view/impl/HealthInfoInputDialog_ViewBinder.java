/*
 * Implements ButterKnife's ViewBinder for HealthInfoInputDialog. It hands target, finder and
 * source to HealthInfoInputDialogBinding and returns its Unbinder.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HealthInfoInputDialog_ViewBinder implements ViewBinder<HealthInfoInputDialog> {
  @Override
  public Unbinder bind(Finder finder, HealthInfoInputDialog target, Object source) {
    return new HealthInfoInputDialogBinding<>(target, finder, source);
  }
}
