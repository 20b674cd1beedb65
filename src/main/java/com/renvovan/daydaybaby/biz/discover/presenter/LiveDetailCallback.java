/*
 * Subscriber for the live-detail request. On success it dismisses the wait dialog and shows the
 * detail. On failure it dismisses the dialog and reports the error. Both branches are skipped once
 * the detail view is destroyed.
 */
package com.renvovan.daydaybaby.biz.discover.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.discover.domain.LiveDetail;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

class LiveDetailCallback extends ApiSubscriber<LiveDetail> {

    final LivePresenter presenter;

    LiveDetailCallback(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(LiveDetail liveDetail) {
        if (!presenter.detailView.isDestroy()) {
            presenter.detailView.dismissWaitDialog();
            presenter.detailView.showLiveDetail(liveDetail);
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
