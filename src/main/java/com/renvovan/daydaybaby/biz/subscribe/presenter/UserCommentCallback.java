/*
 * Forwards the message detail from CommentPresenter.getMessageComment to the presenter's listener
 * as a USER_MESSAGE event. Failures are ignored, and there is no destroyed-view check.
 */
package com.renvovan.daydaybaby.biz.subscribe.presenter;

import com.renvovan.daydaybaby.biz.activity.domain.ActivityMessage;
import com.renvovan.daydaybaby.biz.subscribe.view.CommentEventListener;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

/**
 * 获取用户的评论的回调
 *
 */
class UserCommentCallback extends ApiSubscriber<ActivityMessage> {
    final CommentPresenter presenter;
    UserCommentCallback(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ActivityMessage data) {
        presenter.commentView.onCommentEvent(data, CommentEventListener.CommentEventType.USER_MESSAGE);
    }

    @Override
    public void onFailure(String code, String msg) {

    }
}
