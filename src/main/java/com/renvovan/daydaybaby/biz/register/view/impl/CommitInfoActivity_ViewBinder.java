/*
 * ButterKnife ViewBinder for CommitInfoActivity: bind passes finder, target and source straight to
 * createUnbinder, which returns a new CommitInfoBinder built from them.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommitInfoActivity_ViewBinder implements ViewBinder<CommitInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, CommitInfoActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final CommitInfoActivity target,
      Object source) {
    return new CommitInfoBinder<>(target, finder, source);
  }
}
