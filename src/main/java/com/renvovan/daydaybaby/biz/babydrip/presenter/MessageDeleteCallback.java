/*
 * Handles the delete response. If the view still exists, it closes the wait dialog, then reports
 * success through onMessageDeleted or routes the failure code and message to ErrorHandler.
 */
package com.renvovan.daydaybaby.biz.babydrip.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

class MessageDeleteCallback extends ApiSubscriber<Object> {
    final BabyDripPresenter presenter;

    MessageDeleteCallback(BabyDripPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        // The response value is discarded.
        if (!presenter.view.isDestroy()) {
            presenter.view.dismissWaitDialog();
            presenter.view.onMessageDeleted();
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        if (!presenter.view.isDestroy()) {
            presenter.view.dismissWaitDialog();
            ErrorHandler.handleError(presenter.context, code, msg);
        }
    }
}
