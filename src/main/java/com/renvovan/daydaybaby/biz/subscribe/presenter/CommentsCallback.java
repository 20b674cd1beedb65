/*
 * Passes the reply list from CommentPresenter.getComments to the presenter's listener as a
 * COMMENTS event. Failures are ignored, and there is no destroyed-view check.
 */
package com.renvovan.daydaybaby.biz.subscribe.presenter;

import com.renvovan.daydaybaby.biz.discover.domain.LiveComments;
import com.renvovan.daydaybaby.biz.subscribe.view.CommentEventListener;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

import java.util.ArrayList;

class CommentsCallback extends ApiSubscriber<ArrayList<LiveComments.CommentInfosBean>> {
    final CommentPresenter presenter;

    CommentsCallback(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ArrayList<LiveComments.CommentInfosBean> data) {
        presenter.commentView.onCommentEvent(data, CommentEventListener.CommentEventType.COMMENTS);
    }

    @Override
    public void onFailure(String code, String msg) {

    }
}
