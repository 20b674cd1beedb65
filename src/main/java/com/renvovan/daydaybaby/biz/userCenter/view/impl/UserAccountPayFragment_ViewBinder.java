/*
 * Hooks UserAccountPayFragment into ButterKnife binding: bind creates a
 * UserAccountPayFragment_ViewBinding for the target and returns it as the Unbinder.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserAccountPayFragment_ViewBinder implements ViewBinder<UserAccountPayFragment> {
  @Override
  public Unbinder bind(Finder finder, UserAccountPayFragment target, Object source) {
    return new UserAccountPayFragment_ViewBinding<>(target, finder, source);
  }
}
