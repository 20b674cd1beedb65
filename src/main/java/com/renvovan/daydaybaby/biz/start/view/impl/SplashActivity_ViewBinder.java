/*
 * ButterKnife entry point for SplashActivity: bind wraps the activity, finder and source in a
 * SplashActivity_Unbinder, which does every lookup immediately.
 */
package com.renvovan.daydaybaby.biz.start.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SplashActivity_ViewBinder implements ViewBinder<SplashActivity> {
  @Override
  public Unbinder bind(Finder finder, SplashActivity target, Object source) {
    return new SplashActivity_Unbinder<>(target, finder, source);
  }
}
