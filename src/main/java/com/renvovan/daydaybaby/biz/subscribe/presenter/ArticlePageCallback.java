/*
 * Shows one page of selected articles on SubscribeHomePresenter's view when only articles are
 * reloaded, or on failure reports the error and ends the loading state. Both paths do nothing once
 * the view reports it is destroyed.
 */
package com.renvovan.daydaybaby.biz.subscribe.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.subscribe.domain.ArticlePage;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

class ArticlePageCallback extends ApiSubscriber<ArticlePage> {
    final SubscribeHomePresenter presenter;

    ArticlePageCallback(SubscribeHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ArticlePage data) {
        if (!presenter.view.isDestroy()) {
            presenter.view.showArticlePage(data);
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        if (!presenter.view.isDestroy()) {
            ErrorHandler.handleError(presenter.context, code, msg);
            presenter.view.finishLoading();
        }
    }
}
