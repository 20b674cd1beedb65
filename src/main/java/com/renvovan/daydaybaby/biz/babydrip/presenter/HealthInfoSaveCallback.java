/*
 * Receives the health-info save result on the main thread. Unless the view reports it is
 * destroyed, it closes the wait dialog. It then either tells the view the save succeeded or passes
 * the error code and message to ErrorHandler with the presenter's context.
 */
package com.renvovan.daydaybaby.biz.babydrip.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.babydrip.domain.BabyDripMessage;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

/**
 * Description: 保存的相关callback
 */

class HealthInfoSaveCallback extends ApiSubscriber<BabyDripMessage.MessageInfo.HealthInfo> {
    final BabyDripPresenter presenter;

    HealthInfoSaveCallback(BabyDripPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BabyDripMessage.MessageInfo.HealthInfo response) {
        // The returned HealthInfo is not used.
        if (!presenter.view.isDestroy()) {
            presenter.view.dismissWaitDialog();
            presenter.view.onHealthInfoSaved();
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
