/*
 * Handles the join-activity reply for ActivityPresenter's pay view and skips all UI work once the
 * view reports it is destroyed. On success it swaps the wait dialog for the pay-loading state. On
 * failure it clears both and passes the code to ErrorHandler.
 */
package com.renvovan.daydaybaby.biz.activity.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;
import com.renvovan.daydaybaby.common.http.domain.ResponseEmpty;

class JoinCallback extends ApiSubscriber<ResponseEmpty> {
    final ActivityPresenter presenter;

    JoinCallback(ActivityPresenter presenter) {this.presenter = presenter;}

    @Override
    public void onSuccess(ResponseEmpty responseEmpty) {
        // Reads payView, so the presenter must have come from the pay-view constructor.
        if(!presenter.payView.isDestroy()) {
            presenter.payView.dismissWaitDialog();
            presenter.payView.showPayLoading();
        }
    }

    @Override
    public void onFailure(String code, String description) {
        if(!presenter.payView.isDestroy()) {
            presenter.payView.dismissWaitDialog();
            presenter.payView.hidePayLoading();
            ErrorHandler.handleError(presenter.context, code, description);
        }
    }
}
