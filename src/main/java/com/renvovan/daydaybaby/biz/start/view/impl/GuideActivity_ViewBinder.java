/*
 * ButterKnife entry point for GuideActivity: bind wraps the activity, finder and source in a
 * GuideActivity_Unbinder, which does every lookup immediately.
 */
package com.renvovan.daydaybaby.biz.start.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuideActivity_ViewBinder implements ViewBinder<GuideActivity> {
  @Override
  public Unbinder bind(Finder finder, GuideActivity target, Object source) {
    return new GuideActivity_Unbinder<>(target, finder, source);
  }
}
