/*
 * Applies comment-list updates for VideoCommentFragment on the thread whose Looper created it:
 * message 0 stops the refresh spinner, hands the fragment's comments list to its adapter and
 * redraws.
 */
package com.renvovan.daydaybaby.biz.video.view;

import android.os.Handler;
import android.os.Message;

class CommentHandler extends Handler {
    final VideoCommentFragment fragment;

    CommentHandler(VideoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.commentAdapter.setDatas(fragment.comments);
                fragment.notifyAdapterChanged();
                break;
            // Any other message code is ignored.
            default:
                break;
        }
    }
}
