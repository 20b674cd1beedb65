/*
 * Handles the reply to RegisterPresenter.updateUserInfo, whose body is empty. On success it saves
 * the sent icon, posts a UserInfo holding the sent sex, name and icon on the default EventBus as a
 * USER_INFO_ENUM event, and finishes the current screen. It changes no confirmation flag. Failure
 * shows the error and closes the wait dialog, and a destroyed userInfoView skips both paths.
 */
package com.renvovan.daydaybaby.biz.register.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusUserInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserInfo;
import com.renvovan.daydaybaby.common.update.ActivityStack;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;
import com.renvovan.daydaybaby.common.http.domain.ResponseEmpty;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;

import org.greenrobot.eventbus.EventBus;

class UpdateUserInfoCallback extends ApiSubscriber<ResponseEmpty> {

    final RegisterPresenter presenter;
    /**
     * These values are kept from the request because the empty response has nothing to rebuild the
     * user info from.
     */
    final String icon;
    final int sex;
    final String name;

    UpdateUserInfoCallback(RegisterPresenter presenter, String icon, int sex, String name) {

        this.presenter = presenter;
        this.icon = icon;
        this.sex = sex;
        this.name = name;
    }

    @Override
    public void onSuccess(ResponseEmpty responseEmpty) {
        if (!presenter.userInfoView.isDestroy()) {
            presenter.userInfoView.dismissWaitDialog();
            AppPreferences.getInstance().setUserIcon(icon);
            // Only sex, name and icon are set; the state and child fields that were also sent are
            // not included in the event.
            UserInfo userInfo = new UserInfo();
            userInfo.setUserSex(sex);
            userInfo.setUserName(name);
            userInfo.setUserIcon(icon);
            EventBus.getDefault().post(new EventBusUserInfo(userInfo, EventBusUserInfo.UserInfoEnum.USER_INFO_ENUM));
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
