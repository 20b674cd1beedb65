/*
 * Handles the profile reply. It caches the UserCenterInfo through UserCenterManager and also
 * writes a Gson copy and the user's icon into AppPreferences. It then gives the reply to the
 * presenter's view, or posts a USER_LOGIN event on EventBus if there is no view. Failures go to
 * ErrorHandler.
 */
package com.renvovan.daydaybaby.biz.userCenter.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.userCenter.cache.UserCenterManager;
import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusUserInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserCenterInfo;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

class UserInfoCallback extends ApiSubscriber<UserCenterInfo> {
    final UserCenterPresenter presenter;

    UserInfoCallback(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(UserCenterInfo userCenterInfo) {
        UserCenterManager.getInstance().setUserCenterData(userCenterInfo);
        AppPreferences.getInstance().setUserCenterInfo(new Gson().toJson(userCenterInfo));
        // The reply must contain a UserInfo, because the icon is read through it without a null
        // check.
        AppPreferences.getInstance().setUserIcon(userCenterInfo.getUserInfo().getUserIcon());
        if (presenter.infoView != null) {
            presenter.infoView.onResult(userCenterInfo);
        } else {
            EventBus.getDefault().post(new EventBusUserInfo(userCenterInfo, EventBusUserInfo.UserInfoEnum.USER_LOGIN));
        }
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        ErrorHandler.handleError(presenter.context, errorCode, errorMsg);
    }
}
