/*
 * ButterKnife view binder for LiveEvaluateActivity. bind forwards to createBinding, which returns
 * an EvaluateActivityBinder built from the target, finder and source; that Unbinder later releases
 * the bindings.
 */
package com.renvovan.daydaybaby.biz.video.view.live;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveEvaluateActivity_ViewBinder implements ViewBinder<LiveEvaluateActivity> {
  @Override public Unbinder bind(Finder finder, LiveEvaluateActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, LiveEvaluateActivity target, Object source) {
    return new EvaluateActivityBinder<>(target, finder, source);
  }
}
