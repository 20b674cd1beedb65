/*
 * Passes the text that a CommentPopup reports through its send callback straight to
 * VideoActivity.sendComment, unchanged.
 */
package com.renvovan.daydaybaby.biz.video.view;

import com.renvovan.daydaybaby.common.ui.view.CommentPopup;

class MessageListener implements CommentPopup.SendListener {
    final VideoActivity activity;

    MessageListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSend(String message) {
        activity.sendComment(message);
    }
}
