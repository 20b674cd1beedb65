/*
 * Drives a WeChat payment in two server rounds. pay asks the server for prepay data, and
 * PrepayCallback hands that data to WXPayManager to start the payment. Once a payment result comes
 * back, confirmOrder asks the server to settle the order, and PayConfirmCallback reports success
 * or failure to the view. Both callbacks read the package-private context and view fields
 * directly, and each request shows the wait dialog that its callback dismisses.
 */
package com.renvovan.daydaybaby.pay.wechat.presenter;

import android.content.Context;
import android.widget.Toast;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.renvovan.daydaybaby.pay.wechat.api.WXPayApi;
import com.renvovan.daydaybaby.pay.wechat.view.PayView;
import com.renvovan.pay.wechat.WXPayManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayPresenter {
    Context context;
    PayView view;

    public PayPresenter(Context context, PayView view) {
        this.context = context;
        this.view = view;
        // The payment manager is initialised here, before pay or isWXAppInstalled use it.
        WXPayManager.getInstance(context).init();
    }

    public boolean isWXAppInstalled() {
        // When WeChat is missing, this shows a toast and returns false, so the caller skips the
        // payment.
        boolean flag = WXPayManager.getInstance(context).isWXAppInstalled();

        if (!flag) {
            ToastUtils.showToast(context, context.getResources().getString(R.string.not_installed_wechat_app), Toast.LENGTH_SHORT);
        }

        return flag;
    }

    public void pay(String productName, String totalFee, String orderId, int orderType, String  productId) {
        view.showWaitDialog();
        WXPayApi api = ServiceFactory.create(WXPayApi.class);
        // Network work runs on the io scheduler and results arrive on the main thread, because
        // both callbacks update the UI.
        api.prePay(new Request.Builder()
            .withParam("subject", productName)
            .withParam("totalFee", totalFee)
            .withParam("orderId", orderId)
            .withParam("orderType", orderType)
            .withParam("productId", productId)
            .build())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new PrepayCallback(this));
    }

    public void confirmOrder(String orderId) {
        view.showWaitDialog();
        WXPayApi api = ServiceFactory.create(WXPayApi.class);
        api.dealOrder(new Request.Builder()
                .withParam("orderId", orderId)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PayConfirmCallback(this));
    }


}
