/*
 * Handles the reply to RegisterPresenter.register. A successful LoginResponse is handed to
 * LoginHelper.onLoginSuccess together with the presenter's third-party transfer data and
 * registerView. Failure shows the error and closes the wait dialog, and a destroyed registerView
 * skips both paths.
 */
package com.renvovan.daydaybaby.biz.register.presenter;

import com.alibaba.fastjson.JSON;
import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.login.domain.LoginResponse;
import com.renvovan.daydaybaby.biz.login.presenter.LoginHelper;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;

class RegisterCallback extends ApiSubscriber<LoginResponse> {

    final RegisterPresenter presenter;
    /**
     * This is the userType sent with the request. A value of 1 marks the response as not needing
     * user-info confirmation before login handling.
     */
    final int type;

    RegisterCallback(RegisterPresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onSuccess(LoginResponse response) {
        if (!presenter.registerView.isDestroy()) {
            // When registration came with third-party data, the new user id is written into that
            // data and the whole object is saved as JSON before login handling runs.
            if (presenter.transferData != null) {
                presenter.transferData.setUid(String.valueOf(response.getUserId()));
                AppPreferences.getInstance().setThirdUserInfo(JSON.toJSONString(presenter.transferData));
            }
            if (1 == type) {
                response.setNeedConfirmUserInfo(false);
            }
            LoginHelper.onLoginSuccess(presenter.context, response, presenter.transferData, presenter.registerView);
        }
    }

    @Override
    public void onFailure(String code, String message) {
        if (!presenter.registerView.isDestroy()) {
            ErrorHandler.handleError(presenter.context, code, message);
            presenter.registerView.dismissWaitDialog();
        }
    }
}
