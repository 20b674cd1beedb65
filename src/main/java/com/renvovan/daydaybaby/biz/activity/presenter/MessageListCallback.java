/*
 * Delivers the activity message list to ActivityPresenter's message view, or reports a failure
 * through ErrorHandler. Nothing happens once the view reports it is destroyed.
 */
package com.renvovan.daydaybaby.biz.activity.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.activity.domain.ActivityMessage;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

import java.util.List;

class MessageListCallback extends ApiSubscriber<List<ActivityMessage>> {
    final ActivityPresenter presenter;

    MessageListCallback(ActivityPresenter presenter) {this.presenter = presenter;}

    @Override
    public void onSuccess(List<ActivityMessage> messages) {
        if(!presenter.messageView.isDestroy()) {
            presenter.messageView.dismissWaitDialog();
            // The list from the reply goes to the view as is.
            presenter.messageView.showMessageList(messages);
        }
    }

    @Override
    public void onFailure(String code, String description) {
        // A failure makes no list update. The wait dialog is dismissed before the error is shown.
        if(!presenter.messageView.isDestroy()) {
            presenter.messageView.dismissWaitDialog();
            ErrorHandler.handleError(presenter.context, code, description);
        }
    }
}
