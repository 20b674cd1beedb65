/*
 * ButterKnife ViewBinder for TopicSelectionListFragment. bind casts the target to the fragment and
 * hands off to createUnbinder, which builds a TopicSelectionListUnbinder that does the view lookup
 * in its constructor.
 */
package com.renvovan.daydaybaby.biz.main.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicSelectionListFragment_ViewBinder
    implements ViewBinder {
  @Override
  public Unbinder bind(final Finder finder, final Object target, Object source) {
    return createUnbinder(finder, (TopicSelectionListFragment) target, source);
  }

  public Unbinder createUnbinder(
      final Finder finder, final TopicSelectionListFragment target, Object source) {
    return new TopicSelectionListUnbinder<>(target, finder, source);
  }
}
