/*
 * Connects the comment input view of an ArticleDetailActivity to its onPostComment handler, and
 * removes that connection again in unbind.
 */
package com.renvovan.daydaybaby.biz.subscribe.view.impl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;

public class ArticleDetailUnbinder<T extends ArticleDetailActivity> implements Unbinder {
  private View postCommentView;
  protected T activity;

  public ArticleDetailUnbinder(final T activity, Finder finder, Object source) {
    this.activity = activity;

    // findRequiredView fails if et_input is not in the source, so the bound layout must contain
    // it.
    View view = finder.findRequiredView(source, R.id.et_input, "method 'onPostComment'");
    postCommentView = view;
    view.setOnClickListener(new PostCommentClickListener(this, activity));
  }

  @Override public void unbind() {
    // activity doubles as the bound flag, so a second unbind finds it null and throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    postCommentView.setOnClickListener(null);
    postCommentView = null;

    activity = null;
  }
}
