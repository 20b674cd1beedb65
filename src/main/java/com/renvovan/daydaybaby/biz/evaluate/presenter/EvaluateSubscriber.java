/*
 * Handles the outcome of the evaluation request on the main thread. It closes the wait dialog,
 * then either reports success to the view or passes the error code and message to ErrorHandler.
 */
package com.renvovan.daydaybaby.biz.evaluate.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;
import com.renvovan.daydaybaby.common.http.domain.ResponseEmpty;

class EvaluateSubscriber extends ApiSubscriber<ResponseEmpty> {

    final EvaluatePresenter presenter;

    EvaluateSubscriber(EvaluatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ResponseEmpty response) {

        // Skips all UI work once the view reports it is destroyed, so a late response does not
        // touch a finished screen.
        if (!presenter.view.isDestroy()) {
            presenter.view.dismissWaitDialog();
            presenter.view.onCommitSuccess();
        }
    }

    @Override
    public void onFailure(String code, String message) {
        if (!presenter.view.isDestroy()) {
            presenter.view.dismissWaitDialog();
            ErrorHandler.handleError(presenter.context, code, message);
        }
    }
}
