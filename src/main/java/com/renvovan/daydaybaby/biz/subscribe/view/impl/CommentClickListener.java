/*
 * Forwards a click to CommentFragment.onReplyClick with the view given at construction, not the
 * clicked view passed to onClick.
 */
package com.renvovan.daydaybaby.biz.subscribe.view.impl;

import android.view.View;

class CommentClickListener implements android.view.View.OnClickListener {
  final CommentFragment fragment;
  final View view;

  CommentClickListener(CommentFragment commentFragment, View view) {
    fragment = commentFragment;
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    fragment.onReplyClick(view);
  }
}
