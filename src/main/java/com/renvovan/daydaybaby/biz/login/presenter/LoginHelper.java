/*
 * Finishes a successful login and decides where the app goes next. onLoginSuccess replaces any
 * existing session, stores the user id, token, account and confirmation flags in preferences, then
 * logs in to MessageManager. LoginImCallback calls jumpAfterLogin whether that login succeeds or
 * fails. jumpAfterLogin reads the stored flags to open user-info setup or state selection, refresh
 * a tourist's session, or open the main screen, and then broadcasts a user-center update.
 */
package com.renvovan.daydaybaby.biz.login.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvovan.daydaybaby.app.AppReceiverManager;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.login.domain.LoginResponse;
import com.renvovan.daydaybaby.biz.login.view.impl.LoginActivity;
import com.renvovan.daydaybaby.biz.login.view.impl.LoginCheckActivity;
import com.renvovan.daydaybaby.biz.main.view.impl.MainActivity;
import com.renvovan.daydaybaby.biz.message.MessageManager;
import com.renvovan.daydaybaby.biz.register.domain.UserInfoTransferData;
import com.renvovan.daydaybaby.biz.subscribe.domain.LoginRefreshEvent;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.common.preferences.UserScopedPreferences;
import com.renvovan.daydaybaby.common.ui.activity.BaseView;
import com.renvovan.daydaybaby.common.update.ActivityStack;

import org.greenrobot.eventbus.EventBus;

public class LoginHelper {
    public static void onLoginSuccess(Context context, LoginResponse response, UserInfoTransferData transferData, BaseView activity) {
        //保存数据到数据中心
        //先退出
        if (MessageManager.getInstance().isLoggedIn()) {
            // The old session is cleared and logged out of MessageManager before the new
            // credentials are written, so the previous account's state is not kept alongside the
            // new one.
            AppPreferences.getInstance().clearLoginInfo();
            MessageManager.getInstance().logout(true, null);

        }

        // These values must be stored before MessageManager.login, because jumpAfterLogin reads
        // the confirmation flags from UserScopedPreferences inside the callback.
        AppPreferences.getInstance().setLoginStatus(true);
        AppPreferences.getInstance().setUserId(String.valueOf(response.getUserId()));
        AppPreferences.getInstance().setLoginToken(response.getToken());
        AppPreferences.getInstance().setUserAccount(response.getLoginNumber());
        UserScopedPreferences.getInstance().setNeedConfirmUserInfo(response.isNeedConfirmUserInfo());
        UserScopedPreferences.getInstance().setNeedConfirmUserStateAndChildInfo(response.isNeedConfirmUserState());
        // The numeric user id, as a string, is the messaging account; the callback runs
        // jumpAfterLogin on both success and error.
        MessageManager.getInstance().login(String.valueOf(response.getUserId()), new LoginImCallback(context, transferData, activity), 1);
    }

    public static void jumpAfterLogin(final Context context, final UserInfoTransferData transferData) {
        //信息已经保存 根据UserScopedPreferences判断跳哪里
        if (UserScopedPreferences.getInstance().getNeedConfirmUserInfo()) {
            // The checks run in order, so a user needing both confirmations sees only the
            // user-info screen; every path leaves the tourist flag false, since the last branch is
            // reached only when it is already false.
            AppPreferences.getInstance().setIsTouristLogin(false);
            DeepLinkRouter.openLink(context, "daydaybb://init_userinfo", null, 3);
        } else if (UserScopedPreferences.getInstance().getNeedConfirmUserStateAndChildInfo()) {
            AppPreferences.getInstance().setIsTouristLogin(false);
            Bundle bundle = new Bundle();
            bundle.putParcelable("transferData", transferData);
            DeepLinkRouter.openLink(context, "daydaybb://choose_state", bundle, 3);
        } else if (AppPreferences.getInstance().isTouristLogin()) {
            AppPreferences.getInstance().setIsTouristLogin(false);
            // A tourist who logs in has all activities finished and a LoginRefreshEvent posted,
            // instead of a new main screen.
            ActivityStack.getInstance().finishAllActivities();
            EventBus.getDefault().post(new LoginRefreshEvent());
        } else {
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and finishes the
            // activities above it; the two login screens are then finished explicitly.
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mainIntent);
            //关闭相关页面
            ActivityStack.getInstance().finishActivity(LoginActivity.class);
            ActivityStack.getInstance().finishActivity(LoginCheckActivity.class);
        }
        // Sent on every path, after the navigation above.
        context.sendBroadcast(new Intent(AppReceiverManager.ReceiverAction.UPDATE_USERCENTERINOF.getName()));
    }
}
