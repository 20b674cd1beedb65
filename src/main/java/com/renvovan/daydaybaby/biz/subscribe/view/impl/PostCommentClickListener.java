/*
 * Calls the activity's onPostComment on a click; the debouncing base class drops clicks that
 * arrive in quick succession.
 */
package com.renvovan.daydaybaby.biz.subscribe.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PostCommentClickListener extends DebouncingOnClickListener {
  final ArticleDetailUnbinder binder;
  final ArticleDetailActivity activity;

  PostCommentClickListener(ArticleDetailUnbinder binder, ArticleDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onPostComment(view);
  }
}
