/*
 * Handles the server's answer to the order confirmation and forwards the outcome to the
 * presenter's view.
 */
package com.renvovan.daydaybaby.pay.wechat.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;
import com.renvovan.daydaybaby.pay.wechat.domain.WXPayResultConfirm;

class PayConfirmCallback extends ApiSubscriber<WXPayResultConfirm> {

    final PayPresenter presenter;

    PayConfirmCallback(PayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(WXPayResultConfirm payResultConfirm) {
        // All UI work is skipped once the view is destroyed, so a late response does not touch a
        // closed screen.
        if (!presenter.view.isDestroy()) {
            presenter.view.dismissWaitDialog();

           // Only status 1 counts as paid; 0 or any other value goes to onPayFailed.
           if(payResultConfirm.getResultStatus() == 1){
               presenter.view.onPaySuccess();
           }else {
               presenter.view.onPayFailed();
           }
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        if (!presenter.view.isDestroy()) {
            // On an error the wait dialog closes, but the view hears neither success nor failure.
            ErrorHandler.handleError(presenter.context, code, msg);
            presenter.view.dismissWaitDialog();
        }
    }
}
