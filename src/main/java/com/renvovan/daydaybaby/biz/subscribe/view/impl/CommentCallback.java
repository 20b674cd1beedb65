/*
 * Sends popup text as a comment on the fragment's messageId through its presenter, reading
 * messageId at send time rather than when the callback was built.
 */
package com.renvovan.daydaybaby.biz.subscribe.view.impl;

import com.renvovan.daydaybaby.common.ui.view.CommentPopup;

class CommentCallback implements CommentPopup.SendListener {
  final CommentFragment fragment;

  CommentCallback(CommentFragment commentFragment) {
    fragment = commentFragment;
  }

  @Override
  public void onSend(String txt) {
    fragment.presenter.sendComment(fragment.messageId, txt);
  }
}
