/*
 * Subscriber for the praise request. On success it dismisses the wait dialog and shows the praised
 * state with the returned count. On failure it dismisses the dialog and passes the error to the
 * shared handler. It skips both branches once the detail view is destroyed.
 */
package com.renvovan.daydaybaby.biz.discover.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.discover.domain.PraiseResponse;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

class PraiseCallback extends ApiSubscriber<PraiseResponse> {

    final LivePresenter presenter;

    PraiseCallback(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PraiseResponse response) {
        if (!presenter.detailView.isDestroy()) {
            presenter.detailView.dismissWaitDialog();
            presenter.detailView.updatePraise(1, response.getPraiseNum());
        }
    }

    @Override
    public void onFailure(String code, String message) {
        if (!presenter.detailView.isDestroy()) {
            presenter.detailView.dismissWaitDialog();
            ErrorHandler.handleError(presenter.context, code, message);
        }
    }
}
