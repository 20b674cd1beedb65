/*
 * Relays text sent from a comment popup to the static ArticleDetailActivity.sendComment, together
 * with the activity this callback was built with.
 */
package com.renvovan.daydaybaby.biz.subscribe.view.impl;

import com.renvovan.daydaybaby.common.ui.view.CommentPopup;

class ArticleDetailCallback implements CommentPopup.SendListener {
  final ArticleDetailActivity activity;

  ArticleDetailCallback(ArticleDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSend(String txt) {
    ArticleDetailActivity.sendComment(activity, txt);
  }
}
