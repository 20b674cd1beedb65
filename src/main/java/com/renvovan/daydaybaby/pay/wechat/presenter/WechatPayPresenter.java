/*
 * Drives WeChat account recharge in two server round trips. pay asks the server for a prepay order
 * and hands it to the WeChat client. Once payment is reported, requestPrepayOrder asks the server
 * to confirm the order and tells the view whether the recharge succeeded. Both calls show a wait
 * dialog, run the request on the IO scheduler, and deliver the result on the main thread. Results
 * are dropped if the view has been destroyed by then.
 */
package com.renvovan.daydaybaby.pay.wechat.presenter;

import android.content.Context;
import android.widget.Toast;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.renvovan.daydaybaby.pay.wechat.api.WXPayApi;
import com.renvovan.daydaybaby.pay.wechat.domain.WXOrderInfo;
import com.renvovan.daydaybaby.pay.wechat.domain.WXPayResultConfirm;
import com.renvovan.daydaybaby.pay.wechat.view.WechatPayView;
import com.renvovan.pay.wechat.WXPayManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * WeChat pay for account recharges (the recharge copy of PayPresenter): pay asks the server for
 * the prepay order and hands it to WeChat; after WeChat reports success, requestPrepayOrder has
 * the server confirm the order, and only its status 1 counts as recharged.
 */
public class WechatPayPresenter {
    final Context context;
    final WechatPayView view;

    public WechatPayPresenter(Context context, WechatPayView view) {
        this.context = context;
        this.view = view;
        // The WeChat manager is initialised once per presenter, before any pay or install check
        // uses it.
        WXPayManager.getInstance(context).init();
    }

    /**
     * Shows a toast when the WeChat app is missing, so callers can return on false without their
     * own message.
     */
    public boolean isWXAppInstalled() {
        boolean installed = WXPayManager.getInstance(context).isWXAppInstalled();
        if (!installed) {
            ToastUtils.showToast(context, context.getResources().getString(R.string.not_installed_wechat_app), Toast.LENGTH_SHORT);
        }
        return installed;
    }

    /**
     * The prepay request sends the product name, total fee, order id, order type and product id as
     * request parameters.
     */
    public void pay(String productName, String totalFee, String orderId, int orderType, String productId) {
        view.showWaitDialog();
        ServiceFactory.create(WXPayApi.class).prePay(new Request.Builder()
                .withParam("subject", productName)
                .withParam("totalFee", totalFee)
                .withParam("orderId", orderId)
                .withParam("orderType", orderType)
                .withParam("productId", productId)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<WXOrderInfo>() {
                    @Override
                    public void onSuccess(WXOrderInfo info) {
                        // A response that arrives after the screen is gone is ignored, so neither
                        // the dialog nor WeChat is touched.
                        if (!view.isDestroy()) {
                            view.dismissWaitDialog();
                            // Only launches the WeChat client; the payment outcome arrives
                            // separately and must be confirmed through requestPrepayOrder.
                            WXPayManager.getInstance(context).pay(info.getAppid(), info.getPartnerid(), info.getPrepayid(),
                                    info.getNoncestr(), info.getTimestamp(), info.getPackageType(), info.getSign());
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (!view.isDestroy()) {
                            view.dismissWaitDialog();
                            // On a prepay failure the error is shown and no WeChat payment starts.
                            ErrorHandler.handleError(context, code, msg);
                        }
                    }
                });
    }

    /**
     * Confirms the paid order with the server (/pay/tenPay/dealOrder).
     */
    public void requestPrepayOrder(String orderId) {
        // Call this only after WeChat reports the payment, with the same orderId that was sent to
        // pay.
        view.showWaitDialog();
        ServiceFactory.create(WXPayApi.class).dealOrder(new Request.Builder()
                .withParam("orderId", orderId)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<WXPayResultConfirm>() {
                    @Override
                    public void onSuccess(WXPayResultConfirm confirm) {
                        if (!view.isDestroy()) {
                            view.dismissWaitDialog();
                            // Any status other than 1 counts as failed, so 0, 2 or -1 all end in
                            // onRechargeFailed.
                            if (confirm.getResultStatus() == 1) {
                                view.onRechargeSuccess();
                            } else {
                                view.onRechargeFailed();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (!view.isDestroy()) {
                            view.dismissWaitDialog();
                            ErrorHandler.handleError(context, code, msg);
                            // A failed confirmation request also ends as a failed recharge, after
                            // the error is shown.
                            view.onRechargeFailed();
                        }
                    }
                });
    }
}
