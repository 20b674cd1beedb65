/*
 * Handles the sign-in reply. The SignInInfo is cached through UserCenterManager and then always
 * posted on the default EventBus as a SIGN event, whether or not the presenter has a view.
 * Failures only go to ErrorHandler.
 */
package com.renvovan.daydaybaby.biz.userCenter.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.userCenter.cache.UserCenterManager;
import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusUserInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.SignInInfo;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

import org.greenrobot.eventbus.EventBus;

/**
 * 解析用户签到结果
 */

class SignInCallback extends ApiSubscriber<SignInInfo> {
    final UserCenterPresenter presenter;

    SignInCallback(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SignInInfo signInInfo) {
        // Caching first means an event subscriber can already read the new state from
        // UserCenterManager.getSignInfo.
        UserCenterManager.getInstance().setUserCenterData(signInInfo);
        EventBus.getDefault().post(new EventBusUserInfo(signInInfo, EventBusUserInfo.UserInfoEnum.SIGN));
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        ErrorHandler.handleError(presenter.context, errorCode, errorMsg);
    }
}
