/*
 * Finishes a TopicSortPresenter.setUserTopicSort call. Success only dismisses the wait dialog, and
 * failure also reports the error through ErrorHandler. Both are skipped once the view is
 * destroyed, and the response body is not used.
 */
package com.renvovan.daydaybaby.biz.subscribe.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

/**
 * 频道排序回调
 */
class TopicSortCallback extends ApiSubscriber<Object> {
    final TopicSortPresenter presenter;

    TopicSortCallback(TopicSortPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        if (!presenter.view.isDestroy()) {
            presenter.view.dismissWaitDialog();
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        if (!presenter.view.isDestroy()) {
            ErrorHandler.handleError(presenter.context, code, msg);
            presenter.view.dismissWaitDialog();
        }
    }
}
