/*
 * Passes the credit task list straight to the presenter's view. On failure only ErrorHandler runs
 * and the view gets no call, unlike the record callbacks, which send it null.
 */
package com.renvovan.daydaybaby.biz.userCenter.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.userCenter.domain.Mession;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

import java.util.ArrayList;

class MessionCallback extends ApiSubscriber<ArrayList<Mession>> {
    final UserCenterPresenter presenter;

    MessionCallback(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ArrayList<Mession> missions) {
        presenter.infoView.onResult(missions);
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        ErrorHandler.handleError(presenter.context, errorCode, errorMsg);
    }
}
