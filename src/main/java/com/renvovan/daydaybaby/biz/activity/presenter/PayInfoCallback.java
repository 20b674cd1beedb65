/*
 * Shows the fetched pay details on ActivityPresenter's pay view, or reports a failure through
 * ErrorHandler with the presenter's context. Both paths dismiss the wait dialog that
 * getActivityPayInfo opened. Both are skipped once the view reports it is destroyed.
 */
package com.renvovan.daydaybaby.biz.activity.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.activity.domain.ActivityPayInfo;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

class PayInfoCallback extends ApiSubscriber<ActivityPayInfo> {
    final ActivityPresenter presenter;

    PayInfoCallback(ActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ActivityPayInfo activityPayInfo) {
        // Reads payView, which only the pay-view constructor sets.
        if(!presenter.payView.isDestroy()) {
            presenter.payView.dismissWaitDialog();
            presenter.payView.showPayInfo(activityPayInfo);
        }
    }

    @Override
    public void onFailure(String code, String description) {
        if(!presenter.payView.isDestroy()) {
            presenter.payView.dismissWaitDialog();
            ErrorHandler.handleError(presenter.context, code, description);
        }
    }
}
