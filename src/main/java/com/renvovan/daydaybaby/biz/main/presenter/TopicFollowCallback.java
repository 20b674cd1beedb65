/*
 * Receives the server's answer to a subscription toggle sent by TopicFollowPresenter. While the
 * view is alive, it reports the topic through onTopicSelected or shows the error.
 */
package com.renvovan.daydaybaby.biz.main.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.main.domain.TopicData;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

class TopicFollowCallback extends ApiSubscriber<Object> {

  final TopicFollowPresenter presenter;
  final TopicData.TopicInfoUserable topic;

  TopicFollowCallback(TopicFollowPresenter presenter, TopicData.TopicInfoUserable topic) {
    this.presenter = presenter;
    this.topic = topic;
  }

  @Override
  public void onSuccess(Object o) {
    if(!presenter.view.isDestroy()) {
      presenter.view.onTopicSelected(topic);
    }
  }

  @Override
  public void onFailure(String code, String message) {
    if(!presenter.view.isDestroy()) {
      ErrorHandler.handleError(presenter.context, code, message);
      // The wait dialog is closed here only on failure; onSuccess does not dismiss it.
      presenter.view.dismissWaitDialog();
    }
  }

}
