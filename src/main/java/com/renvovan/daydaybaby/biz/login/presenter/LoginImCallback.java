/*
 * Receives the messaging-service login result and continues the app login either way. Success and
 * error both call jumpAfterLogin and dismiss the wait dialog, so a messaging failure does not
 * block navigation. Progress updates are ignored.
 */
package com.renvovan.daydaybaby.biz.login.presenter;

import android.content.Context;

import com.renvovan.daydaybaby.biz.register.domain.UserInfoTransferData;
import com.renvovan.daydaybaby.common.ui.activity.BaseView;
import com.hyphenate.EMCallBack;

final class LoginImCallback implements EMCallBack {
    final Context context;
    final UserInfoTransferData transferData;
    final BaseView activity;

    LoginImCallback(Context context ,UserInfoTransferData transferData,BaseView activity)
    {
        this.context = context;
        this.transferData = transferData;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        LoginHelper.jumpAfterLogin(context,transferData);
        activity.dismissWaitDialog();
    }

    @Override
    public void onError(int i, String s) {
        LoginHelper.jumpAfterLogin(context,transferData);
        activity.dismissWaitDialog();
    }

    @Override
    public void onProgress(int i, String s) {

    }
}
