/*
 * Subscriber for the comments request, bound to the presenter's comments view. Success dismisses
 * the wait dialog and shows the comments. Failure dismisses the dialog, tells the view that
 * loading failed and then reports the error.
 */
package com.renvovan.daydaybaby.biz.discover.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.discover.domain.LiveComments;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

class LiveCommentsCallback extends ApiSubscriber<LiveComments> {

    final LivePresenter presenter;

    LiveCommentsCallback(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(LiveComments liveComments) {
        // All UI work is skipped once the view reports it is destroyed.
        if (!presenter.commentsView.isDestroy()) {
            presenter.commentsView.dismissWaitDialog();
            presenter.commentsView.showComments(liveComments);
        }
    }

    @Override
    public void onFailure(String code, String message) {
        if (!presenter.commentsView.isDestroy()) {
            presenter.commentsView.dismissWaitDialog();
            presenter.commentsView.getCommentsFailed();
            ErrorHandler.handleError(presenter.context, code, message);
        }
    }
}
