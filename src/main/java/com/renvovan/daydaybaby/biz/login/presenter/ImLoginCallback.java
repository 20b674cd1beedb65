/*
 * Ends the guest login after the messaging-service login returns. Success and error both close the
 * wait dialog and refresh the button state, so an error here does not leave the screen waiting.
 */
package com.renvovan.daydaybaby.biz.login.presenter;

import com.hyphenate.EMCallBack;

class ImLoginCallback implements EMCallBack {
    final TouristLoginCallback callback;

    ImLoginCallback(TouristLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        callback.presenter.view.dismissWaitDialog();
        callback.presenter.view.updateButtonState();
    }

    @Override
    public void onError(int i, String s) {
        callback.presenter.view.dismissWaitDialog();
        callback.presenter.view.updateButtonState();
    }

    @Override
    public void onProgress(int i, String s) {

    }
}
