/*
 * ButterKnife ViewBinder for CommitPhoneNumActivity: bind forwards finder, target and source to
 * createUnbinder, which returns a new CommitPhoneNumBinder built from them.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommitPhoneNumActivity_ViewBinder implements ViewBinder<CommitPhoneNumActivity> {
  @Override
  public Unbinder bind(Finder finder, CommitPhoneNumActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final CommitPhoneNumActivity target,
      Object source) {
    return new CommitPhoneNumBinder<>(target, finder, source);
  }
}
