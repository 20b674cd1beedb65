/*
 * Handles the reply to RegisterPresenter.fillUserInfo. On success it clears the
 * need-confirm-user-info flag, empties the stored third-party user info that RegisterCallback may
 * have written, and saves the sent icon locally. It then opens the choose_state deep link and
 * finishes the current screen. The state-and-child flag is left for UserStateCallback to clear.
 * Failure shows the error and closes the wait dialog, and a destroyed userInfoView skips both
 * paths.
 */
package com.renvovan.daydaybaby.biz.register.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.common.update.ActivityStack;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;
import com.renvovan.daydaybaby.common.http.domain.ResponseEmpty;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.common.preferences.UserScopedPreferences;

class FillUserInfoCallback extends ApiSubscriber<ResponseEmpty> {

    final RegisterPresenter presenter;
    /**
     * This is the icon sent in the request. It is saved as the user icon because the empty
     * response carries no data.
     */
    final String icon;

    FillUserInfoCallback(RegisterPresenter presenter, String icon) {
        this.presenter = presenter;
        this.icon = icon;
    }

    @Override
    public void onSuccess(ResponseEmpty responseEmpty) {
        if (!presenter.userInfoView.isDestroy()) {
            presenter.userInfoView.dismissWaitDialog();

            UserScopedPreferences.getInstance().setNeedConfirmUserInfo(false);
            AppPreferences.getInstance().setThirdUserInfo("");
            AppPreferences.getInstance().setUserIcon(icon);
            DeepLinkRouter.openLink(presenter.context, "daydaybb://choose_state", null, 3);
            ActivityStack.getInstance().finishCurrentActivity();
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
