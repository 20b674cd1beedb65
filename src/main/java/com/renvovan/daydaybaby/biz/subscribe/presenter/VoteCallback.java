/*
 * Completes CommentPresenter.voteComment by posting a COMMENT_VOTE event with the voted message id
 * on the default EventBus, ignoring the returned VoteMessageResult. Failures do nothing, so
 * subscribers hear only about votes that succeeded.
 */
package com.renvovan.daydaybaby.biz.subscribe.presenter;

import com.renvovan.daydaybaby.biz.activity.domain.VoteMessageResult;
import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusUserInfo;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

import org.greenrobot.eventbus.EventBus;

/**
 * 投票活动留言回调
 *
 */
class VoteCallback extends ApiSubscriber<VoteMessageResult> {
    final CommentPresenter presenter;
    final int messageId;

    VoteCallback(CommentPresenter presenter, int messageId) {
        this.presenter = presenter;
        this.messageId = messageId;
    }

    @Override
    public void onSuccess(VoteMessageResult data) {
        //发布投票成功事件
        EventBus.getDefault().post(new EventBusUserInfo(messageId, EventBusUserInfo.UserInfoEnum.COMMENT_VOTE));
    }

    @Override
    public void onFailure(String code, String msg) {

    }
}
