package com.renvovan.daydaybaby.biz.main.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * TopicItemListFragment has no bound views (its base class looks its views up itself), so this
 * only guards against a second unbind.
 */
public class TopicItemListFragment_ViewBinding<T extends TopicItemListFragment> implements Unbinder {
  protected T target;

  public TopicItemListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
