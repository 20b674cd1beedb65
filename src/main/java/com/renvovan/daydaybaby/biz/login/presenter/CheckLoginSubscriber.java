/*
 * Handles the phone-registration check started by LoginPresenter.sendVerificationCode. A true
 * result opens the login deep link with the phone as login_account. A false result opens the
 * register deep link with a RegisterTransferData carrying the phone and business value 1000.
 * Failures go to ErrorHandler, and all UI work is skipped once the phone view is destroyed.
 */
package com.renvovan.daydaybaby.biz.login.presenter;

import android.os.Bundle;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.login.domain.CheckLoginResponse;
import com.renvovan.daydaybaby.biz.register.domain.RegisterTransferData;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

class CheckLoginSubscriber extends ApiSubscriber<CheckLoginResponse> {

    /**
     * Kept from the request so the next screen receives the same number that was checked.
     */
    final String phone;
    final LoginPresenter presenter;

    CheckLoginSubscriber(LoginPresenter presenter,String phone)
    {
        this.presenter = presenter;
        this.phone = phone;
    }
    @Override
    public void onSuccess(CheckLoginResponse response) {
        if(!presenter.phoneView.isDestroy())
        {
            presenter.phoneView.dismissWaitDialog();
            //检测成功 跳转下一页
            if(response.isResult())
            {
                Bundle bundle = new Bundle();
                bundle.putString("login_account",phone);
                // Both routes pass 23 as the last argument to DeepLinkRouter.openLink.
                DeepLinkRouter.openLink(presenter.context, "daydaybb://login",bundle, 23);
            }
            else
            {
                Bundle bundle = new Bundle();
                RegisterTransferData transferData = new RegisterTransferData();
                transferData.setBusiness(1000);
                transferData.setPhone(phone);
                bundle.putParcelable("transferData",transferData);
                DeepLinkRouter.openLink(presenter.context, "daydaybb://register",bundle,23);
            }
        }
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        if(!presenter.phoneView.isDestroy())
        {
            ErrorHandler.handleError(presenter.context, errorCode, errorMessage);
            presenter.phoneView.dismissWaitDialog();
        }
    }
}
