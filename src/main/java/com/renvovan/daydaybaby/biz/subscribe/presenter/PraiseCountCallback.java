/*
 * Receives the praise count string from CommentPresenter.getCommentPraiseCount. On success it only
 * writes the value to the log, failures are ignored, and no view receives the count.
 */
package com.renvovan.daydaybaby.biz.subscribe.presenter;

import com.renvovan.daydaybaby.common.utils.Logger;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

/**
 * 获取点赞数的回调
 *
 */
class PraiseCountCallback extends ApiSubscriber<String> {
    final CommentPresenter presenter;
    PraiseCountCallback(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String data) {
        Logger.log("zkt", "========"+data);
    }

    @Override
    public void onFailure(String code, String msg) {

    }
}
