/*
 * Gets the listTopicSectionInfo answer on the main thread. If the view still exists, it closes the
 * wait dialog and passes the sections through presenter.toInterests, which also refills
 * topicNames. On failure it reports the error and closes the dialog.
 */
package com.renvovan.daydaybaby.biz.main.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.main.domain.TopicData;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

import java.util.List;

/**
 * Hands the topics of all sections to the view as interests.
 */
class InterestListCallback extends ApiSubscriber<List<TopicData>> {

  final InterestPresenter presenter;

  InterestListCallback(InterestPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(List<TopicData> sections) {
    if (!presenter.view.isDestroy()) {
      presenter.view.dismissWaitDialog();
      presenter.view.onInterestsLoaded(presenter.toInterests(sections));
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
