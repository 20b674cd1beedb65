/*
 * Handles the reply to RegisterPresenter.getSMSCode. On success it closes the wait dialog and
 * passes the response's time to phoneView.getSMSCodeSuccess; on failure it shows the error and
 * closes the dialog. Neither path runs once phoneView is destroyed.
 */
package com.renvovan.daydaybaby.biz.register.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.register.domain.GetSMSCodeResponse;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

class SmsCodeCallback extends ApiSubscriber<GetSMSCodeResponse> {

    final RegisterPresenter presenter;

    SmsCodeCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(GetSMSCodeResponse smsCodeResponse) {
        if (!presenter.phoneView.isDestroy()) {
            presenter.phoneView.dismissWaitDialog();
            presenter.phoneView.getSMSCodeSuccess(smsCodeResponse.getTime());
        }
    }

    @Override
    public void onFailure(String code, String message) {
        if (!presenter.phoneView.isDestroy()) {
            ErrorHandler.handleError(presenter.context, code, message);
            presenter.phoneView.dismissWaitDialog();
        }
    }
}
