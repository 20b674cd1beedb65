/*
 * Handles the reply to RegisterPresenter.initUserInfo, which sends profile, state and child fields
 * in one request. On success it clears both the user-info and the state-and-child confirmation
 * flags, empties the stored third-party user info and saves the sent icon. It then opens the main
 * deep link and finishes every activity in the stack. Failure shows the error and closes the
 * dialog, and a destroyed userInfoView skips both paths.
 */
package com.renvovan.daydaybaby.biz.register.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.common.update.ActivityStack;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;
import com.renvovan.daydaybaby.common.http.domain.ResponseEmpty;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.common.preferences.UserScopedPreferences;

class InitUserInfoCallback extends ApiSubscriber<ResponseEmpty> {

    final RegisterPresenter presenter;
    final String icon;

    InitUserInfoCallback(RegisterPresenter presenter, String icon) {
        this.presenter = presenter;
        this.icon = icon;
    }

    @Override
    public void onSuccess(ResponseEmpty responseEmpty) {
        if (!presenter.userInfoView.isDestroy()) {
            presenter.userInfoView.dismissWaitDialog();
            // Both flags are cleared here, whereas FillUserInfoCallback and UserStateCallback each
            // clear only one of them.
            UserScopedPreferences.getInstance().setNeedConfirmUserInfo(false);
            UserScopedPreferences.getInstance().setNeedConfirmUserStateAndChildInfo(false);
            AppPreferences.getInstance().setThirdUserInfo("");
            AppPreferences.getInstance().setUserIcon(icon);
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
