/*
 * Subscriber for the cancel-praise request. On success it dismisses the wait dialog and shows the
 * unpraised state with the returned count. On failure it dismisses the dialog and passes the error
 * to the shared handler. It skips both branches once the detail view is destroyed.
 */
package com.renvovan.daydaybaby.biz.discover.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.discover.domain.PraiseResponse;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

class CancelPraiseCallback extends ApiSubscriber<PraiseResponse> {

    final LivePresenter presenter;

    CancelPraiseCallback(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PraiseResponse response) {
        if (!presenter.detailView.isDestroy()) {
            presenter.detailView.dismissWaitDialog();
            presenter.detailView.updatePraise(0, response.getPraiseNum());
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
