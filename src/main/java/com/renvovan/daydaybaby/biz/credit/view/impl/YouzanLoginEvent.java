/*
 * Bridge user-info event handler. When the app's preferences report a tourist login, it opens the
 * login-check deep link. Otherwise it asks the activity to sync the user.
 */
package com.renvovan.daydaybaby.biz.credit.view.impl;

import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.youzan.sdk.web.bridge.IBridgeEnv;
import com.youzan.sdk.web.event.UserInfoEvent;

class YouzanLoginEvent extends UserInfoEvent {

    final YouzanActivity activity;

    YouzanLoginEvent(YouzanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(IBridgeEnv env) {
        if (AppPreferences.getInstance().isTouristLogin()) {//是否游客登录
            DeepLinkRouter.openLink(activity, "daydaybb://login_check", null, 2);
        } else {
            activity.syncUserToYouzan();
        }
    }
}
