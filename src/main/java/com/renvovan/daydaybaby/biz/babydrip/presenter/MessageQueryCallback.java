/*
 * Brings the query response back into the presenter. The queryTime captured when the request was
 * made travels with the callback, so handleMessages can tell a first load from a later one. If the
 * view is destroyed, both paths do nothing. Otherwise the wait dialog is dismissed before results
 * or errors are shown.
 */
package com.renvovan.daydaybaby.biz.babydrip.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.babydrip.domain.BabyDripMessage;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

class MessageQueryCallback extends ApiSubscriber<BabyDripMessage> {
    final BabyDripPresenter presenter;
    final long queryTime;

    MessageQueryCallback(BabyDripPresenter presenter, long queryTime) {
        this.presenter = presenter;
        this.queryTime = queryTime;
    }

    @Override
    public void onSuccess(BabyDripMessage response) {
        if (!presenter.view.isDestroy()) {
            presenter.view.dismissWaitDialog();
            presenter.handleMessages(response, queryTime);
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        if (!presenter.view.isDestroy()) {
            presenter.view.dismissWaitDialog();
            ErrorHandler.handleError(presenter.context, code, msg);
        }
    }
}
