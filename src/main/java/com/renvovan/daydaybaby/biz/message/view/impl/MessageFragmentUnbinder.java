/*
 * ButterKnife binding for MessageFragment. The constructor looks up the conversation RecyclerView
 * and the loading ProgressBar and assigns them to the fragment, and unbind sets both fields back
 * to null.
 */
package com.renvovan.daydaybaby.biz.message.view.impl;

import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;

public class MessageFragmentUnbinder<T extends MessageFragment> implements Unbinder {
  protected T target;

  public MessageFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.loading = finder.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind cleared target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.loading = null;

    this.target = null;
  }
}
