/*
 * Receives the welcome-page reply for SplashPresenter. Success passes the data to setWelcomePhoto;
 * failure goes to ErrorHandler. Both steps are skipped once the view reports it is destroyed.
 */
package com.renvovan.daydaybaby.biz.start.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.start.domain.SplashData;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

class WelcomePageCallback
  extends ApiSubscriber<SplashData>
{
    WelcomePageCallback(SplashPresenter params) { this.presenter = params; }


  @Override
  public void onSuccess(SplashData data) {
    // Replies that arrive after the screen is gone are dropped so nothing updates a dead view.
    if (this.presenter.view.isDestroy())
      return;
    this.presenter.setWelcomePhoto(data);
  }


  @Override
  public void onFailure(String errCode, String msg) {
    if (this.presenter.view.isDestroy()) {
      return;
    }
    ErrorHandler.handleError(this.presenter.context, errCode, msg);
  }


  final SplashPresenter presenter;
}
