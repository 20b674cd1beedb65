/*
 * Forwards text sent from a CommentPopup to AccompanyActivity.postComment, keeping a reference to
 * the activity it was built with.
 */
package com.renvovan.daydaybaby.biz.discover.view.impl;

import com.renvovan.daydaybaby.common.ui.view.CommentPopup;

/**
 * 评论
 */
class CommentSubmitListener implements CommentPopup.SendListener {
    final AccompanyActivity activity;

    CommentSubmitListener(AccompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSend(String message) {
        activity.postComment(message);
    }
}
