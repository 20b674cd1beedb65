/*
 * Starts a guest login: shows the wait dialog, sends the device identifiers to the server, and
 * leaves the reply to TouristLoginCallback.
 */
package com.renvovan.daydaybaby.biz.login.presenter;

import android.content.Context;

import com.renvovan.daydaybaby.biz.login.api.LoginApi;
import com.renvovan.daydaybaby.biz.login.view.LoginStateView;
import com.renvovan.daydaybaby.common.utils.AppUtils;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TouristLoginPresenter {

    /**
     * Package-private so the callbacks in this package can reach the view and the context.
     */
    LoginStateView view;
    Context context;

    private LoginApi loginService;

    public TouristLoginPresenter(Context context, LoginStateView view) {
        this.context = context;
        this.view = view;
        loginService = ServiceFactory.create(LoginApi.class);
    }

    public void login() {
        //调用开始loadding
        view.showWaitDialog();

        // The IMEI is read once and sent under two keys, machineUuid and imei.
        String imei = AppUtils.getIMEI(context);
        //请求游客登录
        Request request = new Request.Builder()
                .withParam("machineUuid", imei)
                .withParam("mac", AppUtils.getMacAddress(context))
                .withParam("imei", imei)
                .build();
        // The request runs on the IO scheduler, and its result is delivered on the main thread
        // because the callbacks touch views.
        loginService.registerDeviceInfo(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TouristLoginCallback(this));
    }
}
