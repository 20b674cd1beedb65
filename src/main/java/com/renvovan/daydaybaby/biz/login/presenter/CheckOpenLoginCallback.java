/*
 * Takes the server's answer on whether a third-party account already exists. It hands that answer,
 * with the presenter's transferData, to the view, or reports the error code and message.
 */
package com.renvovan.daydaybaby.biz.login.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.login.domain.CheckOpenLoginResponse;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

class CheckOpenLoginCallback extends ApiSubscriber<CheckOpenLoginResponse> {
    final ThirdPartyLoginPresenter presenter;

    CheckOpenLoginCallback(ThirdPartyLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CheckOpenLoginResponse data) {
        // Once the screen is destroyed, all view work is skipped, so a late reply never touches a
        // finished activity.
        if (!presenter.view.isDestroy()) {
            presenter.view.dismissWaitDialog();
            presenter.view.handleCheckResult(presenter.transferData, data.isResult());

        }
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        if (!presenter.view.isDestroy()) {
            ErrorHandler.handleError(presenter.context, errorCode, errorMsg);
            presenter.view.dismissWaitDialog();
        }
    }
}
