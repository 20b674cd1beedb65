/*
 * Completes CommentPresenter.sendComment. On success it shows a short toast, hands the new comment
 * to the presenter's listener as SEND_COMMENT_SUCCESS, and posts COMMENT_SUCCESS with the message
 * id on EventBus. On failure it only shows a failure toast.
 */
package com.renvovan.daydaybaby.biz.subscribe.presenter;

import android.widget.Toast;

import com.renvovan.daydaybaby.biz.discover.domain.LiveComments;
import com.renvovan.daydaybaby.biz.subscribe.view.CommentEventListener;
import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusUserInfo;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

import org.greenrobot.eventbus.EventBus;

/**
 * 发评论的回调
 *
 */
class SendCommentCallback extends ApiSubscriber<LiveComments.CommentInfosBean> {
    final CommentPresenter presenter;
    final int messageId;

    SendCommentCallback(CommentPresenter presenter, int messageId) {
        this.presenter = presenter;
        this.messageId = messageId;
    }

    @Override
    public void onSuccess(LiveComments.CommentInfosBean data) {
        ToastUtils.show(
                presenter.context, "发表评论成功", Toast.LENGTH_SHORT);
        // If commentView is not set, this line throws and the EventBus event below is never
        // posted.
        presenter.commentView.onCommentEvent(data, CommentEventListener.CommentEventType.SEND_COMMENT_SUCCESS);
        EventBus.getDefault().post(new EventBusUserInfo(messageId, EventBusUserInfo.UserInfoEnum.COMMENT_SUCCESS));
    }

    @Override
    public void onFailure(String code, String msg) {
        ToastUtils.show(
                presenter.context, "发表评论失败", Toast.LENGTH_SHORT);
    }
}
