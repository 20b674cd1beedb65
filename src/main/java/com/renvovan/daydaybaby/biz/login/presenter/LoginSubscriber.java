/*
 * Handles the login response on the main thread. On success it hands the response, the presenter's
 * transferData and the login view to LoginHelper.onLoginSuccess, leaving the wait dialog open
 * until the messaging login finishes. On failure it reports the error and closes the dialog. Both
 * paths are skipped once the view is destroyed.
 */
package com.renvovan.daydaybaby.biz.login.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.login.domain.LoginResponse;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

class LoginSubscriber extends ApiSubscriber<LoginResponse> {

    final LoginPresenter presenter;

    LoginSubscriber(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(LoginResponse response) {
        if (!presenter.loginView.isDestroy()) {
            LoginHelper.onLoginSuccess(presenter.context, response, presenter.transferData,presenter.loginView);
        }
    }

    @Override
    public void onFailure(String code, String message) {
        if (!presenter.loginView.isDestroy()) {
            ErrorHandler.handleError(presenter.context, code, message);
            presenter.loginView.dismissWaitDialog();
        }
    }
}
