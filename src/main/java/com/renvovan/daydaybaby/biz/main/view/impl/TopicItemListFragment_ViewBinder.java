/*
 * Gives ButterKnife a binder for TopicItemListFragment. Its bind method wraps the target, finder
 * and source in a TopicItemListFragment_ViewBinding and returns that as the Unbinder.
 */
package com.renvovan.daydaybaby.biz.main.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicItemListFragment_ViewBinder implements ViewBinder<TopicItemListFragment> {
  @Override
  public Unbinder bind(Finder finder, TopicItemListFragment target, Object source) {
    return new TopicItemListFragment_ViewBinding<>(target, finder, source);
  }
}
