/*
 * Shows the vote outcome on ActivityPresenter's message view, paired with the message captured
 * when the vote was sent. On failure it only dismisses the wait dialog and passes the error to
 * ErrorHandler. Nothing runs once the view reports it is destroyed.
 */
package com.renvovan.daydaybaby.biz.activity.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.activity.domain.ActivityMessage;
import com.renvovan.daydaybaby.biz.activity.domain.VoteMessageResult;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

class VoteCallback extends ApiSubscriber<VoteMessageResult> {
    final ActivityPresenter presenter;
    final ActivityMessage message;

    VoteCallback(ActivityPresenter presenter,ActivityMessage message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onSuccess(VoteMessageResult result) {
        // Reads messageView, which only the message-view constructor sets.
        if(!presenter.messageView.isDestroy()) {
            presenter.messageView.dismissWaitDialog();
            presenter.messageView.showVoteResult(result,message);
        }
    }

    @Override
    public void onFailure(String code, String description) {
        if(!presenter.messageView.isDestroy()) {
            presenter.messageView.dismissWaitDialog();
            ErrorHandler.handleError(presenter.context, code, description);
        }
    }
}
