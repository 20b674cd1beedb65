/*
 * Delivers the topic section list loaded by TopicListPresenter to its view. It closes the wait
 * dialog on both success and failure, and skips all view work once the view is destroyed.
 */
package com.renvovan.daydaybaby.biz.main.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.main.domain.TopicData;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

import java.util.List;

class TopicListCallback extends ApiSubscriber<List<TopicData>> {

  final TopicListPresenter presenter;

  TopicListCallback(TopicListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(List<TopicData> topicAdapters) {
    if(!presenter.view.isDestroy()) {
      presenter.view.dismissWaitDialog();
      // The list is handed over exactly as received, so a null or empty result reaches
      // showTopicList unchanged.
      presenter.view.showTopicList(topicAdapters);
    }
  }

  @Override
  public void onFailure(String code, String message) {
    if(!presenter.view.isDestroy()) {
      ErrorHandler.handleError(presenter.context, code, message);
      presenter.view.dismissWaitDialog();
    }
  }

}
