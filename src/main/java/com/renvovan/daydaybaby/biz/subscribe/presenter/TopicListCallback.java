/*
 * Dismisses the wait dialog and shows the topic list from TopicSortPresenter.loadTopics, or on
 * failure reports the error and dismisses the dialog. Both paths are skipped once the view reports
 * it is destroyed.
 */
package com.renvovan.daydaybaby.biz.subscribe.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.subscribe.domain.TopicInfo;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

import java.util.List;

class TopicListCallback extends ApiSubscriber<List<TopicInfo>> {
    final TopicSortPresenter presenter;

    TopicListCallback(TopicSortPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<TopicInfo> data) {
        if (!presenter.view.isDestroy()){
            presenter.view.dismissWaitDialog();
            presenter.view.showTopics(data);
        }

    }

    @Override
    public void onFailure(String code, String msg) {
        if (!presenter.view.isDestroy()){
            ErrorHandler.handleError(presenter.context,code,msg);
            presenter.view.dismissWaitDialog();
        }

    }
}
