/*
 * Handles the reply to RegisterPresenter.fillUserStateAndChildInfo. On success it clears the
 * state-and-child confirmation flag, opens the main deep link and finishes every activity in the
 * stack. The user-info flag is left for FillUserInfoCallback to clear. Failure shows the error and
 * closes the wait dialog, and a destroyed userInfoView skips both paths.
 */
package com.renvovan.daydaybaby.biz.register.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.common.update.ActivityStack;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;
import com.renvovan.daydaybaby.common.http.domain.ResponseEmpty;
import com.renvovan.daydaybaby.common.preferences.UserScopedPreferences;

class UserStateCallback extends ApiSubscriber<ResponseEmpty> {

    final RegisterPresenter presenter;

    UserStateCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ResponseEmpty responseEmpty) {
        if (!presenter.userInfoView.isDestroy()) {
            presenter.userInfoView.dismissWaitDialog();

            UserScopedPreferences.getInstance().setNeedConfirmUserStateAndChildInfo(false);
            DeepLinkRouter.openLink(presenter.context, "daydaybb://main", null, 19);
            ActivityStack.getInstance().finishAllActivities();
        }
    }

    @Override
    public void onFailure(String code, String message) {
        if (!presenter.userInfoView.isDestroy()) {
            ErrorHandler.handleError(presenter.context, code, message);
            presenter.userInfoView.dismissWaitDialog();
        }
    }
}
