/*
 * Handles the server's reply to TopicSubscribePresenter's unsubscribe request, reporting the topic
 * as unsubscribed on success or the error on failure, and does nothing once the view is destroyed.
 */
package com.renvovan.daydaybaby.biz.main.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.subscribe.domain.TopicInfo;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

class TopicSubscribeCallback extends ApiSubscriber<Object> {

  final TopicSubscribePresenter presenter;
  final TopicInfo topic;

  TopicSubscribeCallback(TopicSubscribePresenter presenter, TopicInfo topic) {
    this.presenter = presenter;
    this.topic = topic;
  }

  @Override
  public void onSuccess(Object o) {
    if(!presenter.view.isDestroy()) {
      // The dialog is dismissed before the view is notified, matching the tourist path in
      // cancelSubscribe.
      presenter.view.dismissWaitDialog();
      presenter.view.onTopicUnsubscribed(topic);
    }
  }

  @Override
  public void onFailure(String code, String message) {
    if(!presenter.view.isDestroy()) {
      ErrorHandler.handleError(presenter.context, code, message);
      // On failure onTopicUnsubscribed is not called; the error is shown first and then the dialog
      // is closed.
      presenter.view.dismissWaitDialog();
    }
  }

}
