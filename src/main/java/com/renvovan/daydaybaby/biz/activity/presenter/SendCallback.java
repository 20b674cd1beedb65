/*
 * Final step of sending a message. On success it hands the message, with any server URLs filled
 * in, to the attached SendView. On failure it logs, shows the error through ErrorHandler with the
 * application context, and then tells the view.
 */
package com.renvovan.daydaybaby.biz.activity.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.activity.domain.Message;
import com.renvovan.daydaybaby.common.AppContext;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;
import com.renvovan.daydaybaby.common.utils.Logger;

class SendCallback extends ApiSubscriber<Object> {
    final MessageSender presenter;
    final Message message;

    SendCallback(MessageSender presenter, Message message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onSuccess(Object obj) {
        if (presenter.view != null) {
            presenter.view.onSendSuccess(message);
        }
    }

    @Override
    public void onFailure(String code, String description) {
        // Logging and error display run even when no view is attached; only the view notification
        // needs one.
        Logger.error(MessageSender.TAG, "send message fail! ");
        ErrorHandler.handleError(AppContext.getContext(), code, description);
        if (presenter.view != null) {
            presenter.view.onSendFail();
        }
    }
}
