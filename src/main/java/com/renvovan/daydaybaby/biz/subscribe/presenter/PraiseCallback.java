/*
 * After a successful praise from CommentPresenter.praiseComment, posts a COMMENT_PRAISE event with
 * the message id on the default EventBus so that subscribed screens can update. The response body
 * is ignored, and failures do nothing.
 */
package com.renvovan.daydaybaby.biz.subscribe.presenter;

import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusUserInfo;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

import org.greenrobot.eventbus.EventBus;

/**
 * 留言点赞回调
 *
 */
class PraiseCallback extends ApiSubscriber<Object> {
    final CommentPresenter presenter;
    final int messageId;

    PraiseCallback(CommentPresenter presenter, int messageId) {
        this.presenter = presenter;
        this.messageId = messageId;
    }

    @Override
    public void onSuccess(Object data) {
        //发布点赞成功事件
        EventBus.getDefault().post(new EventBusUserInfo(messageId, EventBusUserInfo.UserInfoEnum.COMMENT_PRAISE));
    }

    @Override
    public void onFailure(String code, String msg) {

    }
}
