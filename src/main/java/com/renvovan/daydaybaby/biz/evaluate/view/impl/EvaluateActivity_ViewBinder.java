/*
 * ButterKnife binder for EvaluateActivity; bind and bindActivity both return a new
 * EvaluateActivityUnbinder, whose constructor does the view lookups and click wiring.
 */
package com.renvovan.daydaybaby.biz.evaluate.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EvaluateActivity_ViewBinder implements ViewBinder<EvaluateActivity> {
  @Override
  public Unbinder bind(Finder finder, EvaluateActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, EvaluateActivity target, Object source) {
    return new EvaluateActivityUnbinder<>(target, finder, source);
  }
}
