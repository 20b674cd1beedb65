/*
 * Handles the version-check reply for a VersionUpdateView. Each outcome first checks isDestroy, so
 * a closed screen is not touched; otherwise it closes the wait dialog that checkVersion opened. A
 * null reply or update type 0 shows a short toast saying the app is already up to date, and any
 * other type is passed to showVersionUpdate.
 */
package com.renvovan.daydaybaby.biz.userCenter.presenter;

import android.widget.Toast;

import com.renvovan.daydaybaby.common.domain.VersionUpdate;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;
import com.renvovan.daydaybaby.app.ErrorHandler;

class VersionCheckCallback extends ApiSubscriber<VersionUpdate> {

    final UserCenterPresenter presenter;

    VersionCheckCallback(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(VersionUpdate versionUpdate) {
        if (!presenter.userCenterView.isDestroy()) {
            presenter.userCenterView.dismissWaitDialog();
            if (versionUpdate == null || versionUpdate.getUpdateType() == 0) {
                ToastUtils.show(presenter.context, "已是最新版本!", Toast.LENGTH_SHORT);
            } else {
                presenter.userCenterView.showVersionUpdate(versionUpdate);
            }
        }
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        // If the view is destroyed, even the error report is skipped.
        if (!presenter.userCenterView.isDestroy()) {
            presenter.userCenterView.dismissWaitDialog();
            ErrorHandler.handleError(presenter.context, errorCode, errorMsg);
        }
    }
}
