/*
 * Runs third-party login. authorize starts the platform's user-info request, PlatformListener
 * posts the outcome to the handler field, and PlatformMessageHandler builds transferData and calls
 * checkThirdPartyLogin. That check posts the channel and uid to the server and hands the reply to
 * CheckOpenLoginCallback. The handler is created along with the presenter, so platform results are
 * handled on the thread that constructed it.
 */
package com.renvovan.daydaybaby.biz.login.presenter;

import android.content.Context;
import android.os.Handler;

import cn.sharesdk.framework.Platform;

import com.renvovan.daydaybaby.biz.login.api.LoginApi;
import com.renvovan.daydaybaby.biz.login.view.OpenLoginView;
import com.renvovan.daydaybaby.biz.register.domain.UserInfoTransferData;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ThirdPartyLoginPresenter {

    private LoginApi api;
    Context context;
    OpenLoginView view;
    UserInfoTransferData transferData;
    Handler handler = new Handler(new PlatformMessageHandler(this));

    public ThirdPartyLoginPresenter(OpenLoginView view, Context context) {
        this.view = view;
        this.context = context;
        api = ServiceFactory.create(LoginApi.class);
    }

    public void authorize(Platform plat) {
        view.showWaitDialog();
        if (plat != null) {
            // Any saved authorization is removed first, so showUser goes through authorization
            // again.
            if (plat.isAuthValid()) {
                plat.removeAccount();
            }
            // The three WeChat platforms need a valid installed client; without one, message 5
            // closes the dialog and shows a toast.
            boolean needClientValid = "WechatFavorite".equals(plat.getName()) || "Wechat".equals(plat.getName()) || "WechatMoments".equals(plat.getName());
            if (needClientValid && !plat.isClientValid()) {
                handler.sendEmptyMessage(5);

            } else {
                plat.SSOSetting(false);  //设置false表示使用SSO授权方式
                plat.setPlatformActionListener(new PlatformListener(this));
                plat.showUser(null);
            }
        }
    }


    public void checkThirdPartyLogin(final int channel, String uid) {
        // The dialog is shown again because the handler closed it just before calling this method.
        view.showWaitDialog();
        api.checkOpenLogin(new Request.Builder()
                .withParam("channel", channel)
                .withParam("uid", uid)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckOpenLoginCallback(this));
    }


    public void dismissDialog() {
        // Does nothing when the presenter has no view.
        if (view != null) {
            view.dismissWaitDialog();
        }
    }
}
