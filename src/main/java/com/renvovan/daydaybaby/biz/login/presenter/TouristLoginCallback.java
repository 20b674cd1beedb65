/*
 * Handles the server's reply to a guest login. On success it saves the returned device id as the
 * user id and the token as the login token, and marks the session as a guest. It then logs that id
 * into the messaging service, and ImLoginCallback finishes the flow from there. On failure it
 * reports the error and closes the wait dialog itself.
 */
package com.renvovan.daydaybaby.biz.login.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.login.domain.TouristLoginResponse;
import com.renvovan.daydaybaby.biz.message.MessageManager;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;

class TouristLoginCallback extends ApiSubscriber<TouristLoginResponse> {
    final TouristLoginPresenter presenter;

    TouristLoginCallback(TouristLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(TouristLoginResponse data) {
        if (!presenter.view.isDestroy()) {
            //保存用户id，token等
            AppPreferences.getInstance().setUserId(data.getDeviceId());
            AppPreferences.getInstance().setLoginToken(data.getDtoken());
            AppPreferences.getInstance().setIsTouristLogin(true);
            //登录消息服务
            MessageManager.getInstance().login(data.getDeviceId(), new ImLoginCallback(this), 1);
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
