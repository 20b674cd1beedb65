/*
 * Delivers the comment request result to CommentPresenter's current view. When no view is
 * attached, both outcomes are dropped.
 */
package com.renvovan.daydaybaby.biz.activity.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.common.AppContext;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

class CommentCallback extends ApiSubscriber<Object> {
    final CommentPresenter presenter;

    CommentCallback(CommentPresenter presenter) {this.presenter = presenter;}

    @Override
    public void onSuccess(Object response) {
        if(presenter.view!=null){
            presenter.view.onCommentSuccess();
        }
    }

    @Override
    public void onFailure(String code, String description) {
        // Error display sits inside the null check, so a failure that arrives with no view
        // attached shows nothing.
        if(presenter.view!=null){
            ErrorHandler.handleError(AppContext.getContext(),code,description);
            presenter.view.onCommentFail();
        }
    }
}
