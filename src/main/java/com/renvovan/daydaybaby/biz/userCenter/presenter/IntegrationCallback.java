/*
 * Handles the credit and sign-in summary reply. The Integration is first cached through
 * UserCenterManager, then handed to the presenter's view if there is one, or else posted on the
 * default EventBus as an INTEGRATION_CHANGE event. Failures go to ErrorHandler with the
 * presenter's context.
 */
package com.renvovan.daydaybaby.biz.userCenter.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.userCenter.cache.UserCenterManager;
import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusUserInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.Integration;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

import org.greenrobot.eventbus.EventBus;

/**
 * 解析积分和签到信息
 */

class IntegrationCallback extends ApiSubscriber<Integration> {
    final UserCenterPresenter presenter;

    IntegrationCallback(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Integration integration) {
        UserCenterManager.getInstance().setUserCenterData(integration);
        // infoView is null for the presenter from getInstance, so in that case listeners receive
        // the data through EventBus.
        if (presenter.infoView != null) {
            presenter.infoView.onResult(integration);
        } else {
            EventBus.getDefault().post(new EventBusUserInfo(integration, EventBusUserInfo.UserInfoEnum.INTEGRATION_CHANGE));
        }
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        ErrorHandler.handleError(presenter.context, errorCode, errorMsg);
    }
}
