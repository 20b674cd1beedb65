/*
 * ButterKnife view binder for SettingCenterActivity. bind forwards to createUnbinder, which builds
 * a SettingCenterViewUnbinder. That unbinder's constructor assigns the six bound view fields and
 * can clear them later.
 */
package com.renvovan.daydaybaby.biz.setting.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingCenterActivity_ViewBinder
  implements ViewBinder<SettingCenterActivity>
{
  @Override
  public Unbinder bind(Finder paramFinder, SettingCenterActivity paramSettingCenterActivity, Object paramObject)
  {
    return createUnbinder(paramFinder, paramSettingCenterActivity, paramObject);
  }

  public Unbinder createUnbinder(Finder finder, SettingCenterActivity target, Object source)
  {
    return new SettingCenterViewUnbinder<>(target, finder, source);
  }
}
