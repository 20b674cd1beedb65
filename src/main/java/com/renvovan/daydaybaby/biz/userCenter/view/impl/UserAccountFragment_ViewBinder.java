/*
 * Hooks UserAccountFragment into ButterKnife binding: bind creates a
 * UserAccountFragment_ViewBinding for the target and returns it as the Unbinder.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserAccountFragment_ViewBinder implements ViewBinder<UserAccountFragment> {
  @Override
  public Unbinder bind(Finder finder, UserAccountFragment target, Object source) {
    return new UserAccountFragment_ViewBinding<>(target, finder, source);
  }
}
