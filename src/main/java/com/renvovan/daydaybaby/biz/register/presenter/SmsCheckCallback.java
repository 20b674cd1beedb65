package com.renvovan.daydaybaby.biz.register.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;
import com.renvovan.daydaybaby.common.http.domain.ResponseEmpty;

/**
 * Reports a passed SMS code check to smsView. On failure only the error is shown and the dialog
 * closed, so resetPassword is not called.
 */
class SmsCheckCallback extends ApiSubscriber<ResponseEmpty> {

    final RegisterPresenter presenter;

    SmsCheckCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ResponseEmpty responseEmpty) {
        if (!presenter.smsView.isDestroy()) {
            presenter.smsView.dismissWaitDialog();
            presenter.smsView.resetPassword();
        }
    }

    @Override
    public void onFailure(String code, String message) {
        if (!presenter.smsView.isDestroy()) {
            ErrorHandler.handleError(presenter.context, code, message);
            presenter.smsView.dismissWaitDialog();
        }
    }
}
