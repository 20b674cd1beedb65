/*
 * Binds TopicSelectionListFragment's view. The constructor finds the required RecyclerView with id
 * recycler_view and assigns it to recyclerView. unbind clears that field and then the target.
 */
package com.renvovan.daydaybaby.biz.main.view.impl;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;

public class TopicSelectionListUnbinder<T extends TopicSelectionListFragment> implements Unbinder {
  protected T target;

  public TopicSelectionListUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind again throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
