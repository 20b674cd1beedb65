/*
 * Implements ButterKnife's ViewBinder for BabyDripBeginnerDialog. It hands target, finder and
 * source to BabyDripBeginnerDialogBinding and returns its Unbinder.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BabyDripBeginnerDialog_ViewBinder implements ViewBinder<BabyDripBeginnerDialog> {
  @Override
  public Unbinder bind(Finder finder, BabyDripBeginnerDialog target, Object source) {
    return new BabyDripBeginnerDialogBinding<>(target, finder, source);
  }
}
