/*
 * Gets the list of subscribeTopic results, whose content is not read, once every call has
 * succeeded. A failure reports the error and closes the wait dialog without calling onSaveSuccess.
 */
package com.renvovan.daydaybaby.biz.main.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.subscribe.domain.RefreshTopicEvent;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * All chosen topics were subscribed: a live SubscribeFragment reloads its tabs (null topic), and
 * the view moves on.
 */
class InterestSaveCallback extends ApiSubscriber<List<Object>> {

  final InterestPresenter presenter;

  InterestSaveCallback(InterestPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(List<Object> results) {
    // Posted before the destroy check, so SubscribeFragment refreshes even if this screen has
    // closed meanwhile.
    EventBus.getDefault().post(new RefreshTopicEvent(null));
    if (!presenter.view.isDestroy()) {
      presenter.view.dismissWaitDialog();
      presenter.view.onSaveSuccess();
    }
  }

  @Override
  public void onFailure(String code, String message) {
    if (!presenter.view.isDestroy()) {
      ErrorHandler.handleError(presenter.context, code, message);
      presenter.view.dismissWaitDialog();
    }
  }
}
