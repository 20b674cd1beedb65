/*
 * Receives the place-order result for OrderPresenter, reading the presenter's view and context
 * fields directly. On either outcome it first closes the wait dialog, then either shows the order
 * or passes the error code and message to ErrorHandler.
 */
package com.renvovan.daydaybaby.biz.vip.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.vip.domain.OrderInfo;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

class OrderCallback extends ApiSubscriber<OrderInfo> {
    final OrderPresenter presenter;

    OrderCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(OrderInfo orderInfo) {
        // The response arrives asynchronously, so a view that is already destroyed is left
        // untouched.
        if (presenter.view.isDestroy()) {
            return;
        }

        presenter.view.dismissWaitDialog();

        presenter.view.showOrder(orderInfo);
    }

    @Override
    public void onFailure(String code, String message) {
        if (presenter.view.isDestroy()) {
            return;
        }

        presenter.view.dismissWaitDialog();
        ErrorHandler.handleError(presenter.context, code, message);
    }
}
