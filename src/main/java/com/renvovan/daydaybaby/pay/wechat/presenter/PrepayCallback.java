/*
 * Receives the server's prepay data and passes its fields to WXPayManager to start the payment in
 * WeChat. Errors go to ErrorHandler.
 */
package com.renvovan.daydaybaby.pay.wechat.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;
import com.renvovan.daydaybaby.pay.wechat.domain.WXOrderInfo;
import com.renvovan.pay.wechat.WXPayManager;

class PrepayCallback extends ApiSubscriber<WXOrderInfo> {

    final PayPresenter presenter;

    PrepayCallback(PayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(WXOrderInfo orderInfo) {
        // If the view is already destroyed, nothing happens, including the payment launch.
        if (!presenter.view.isDestroy()) {
            presenter.view.dismissWaitDialog();
            // The fields go in the order appid, partnerid, prepayid, noncestr, timestamp, package,
            // sign. This callback reports no outcome; PayActivity learns the result from an
            // EventBusPayResult event.
            WXPayManager.getInstance(presenter.context).pay(orderInfo.getAppid(),orderInfo.getPartnerid(),orderInfo.getPrepayid(),orderInfo.getNoncestr(),orderInfo.getTimestamp(),orderInfo.getPackageType(),orderInfo.getSign());
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        if (!presenter.view.isDestroy()) {
            ErrorHandler.handleError(presenter.context, code, msg);
            presenter.view.dismissWaitDialog();
        }
    }
}
