/*
 * Handles the reply to RegisterPresenter.forgetPassword, which returns a LoginResponse. On success
 * it closes the wait dialog and passes the response to LoginHelper.onLoginSuccess with no
 * third-party data, so a password reset ends like a login. On failure it shows the error and
 * closes the dialog. Neither path runs once forgetView is destroyed.
 */
package com.renvovan.daydaybaby.biz.register.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.login.domain.LoginResponse;
import com.renvovan.daydaybaby.biz.login.presenter.LoginHelper;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

class ForgetPasswordCallback extends ApiSubscriber<LoginResponse> {

    final RegisterPresenter presenter;

    ForgetPasswordCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(LoginResponse response) {
        if (!presenter.forgetView.isDestroy()) {
            presenter.forgetView.dismissWaitDialog();
            LoginHelper.onLoginSuccess(presenter.context, response, null, presenter.forgetView);
        }
    }

    @Override
    public void onFailure(String code, String message) {
        if (!presenter.forgetView.isDestroy()) {
            ErrorHandler.handleError(presenter.context, code, message);
            presenter.forgetView.dismissWaitDialog();
        }
    }
}
