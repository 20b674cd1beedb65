/*
 * Delivers a page of topic articles from TopicArticlePresenter.loadArticles to its
 * ArticleListView. On success it dismisses the wait dialog and shows the page. On failure it
 * reports the error and passes the code to showError. Nothing happens once the view reports it is
 * destroyed.
 */
package com.renvovan.daydaybaby.biz.subscribe.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.subscribe.domain.ArticleList;
import com.renvovan.daydaybaby.biz.subscribe.domain.Topic;
import com.renvovan.daydaybaby.common.domain.PageInfo;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

class TopicArticleCallback extends ApiSubscriber<PageInfo<ArticleList, Topic>> {
    final TopicArticlePresenter presenter;

    TopicArticleCallback(TopicArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PageInfo<ArticleList, Topic> data) {
        if (!presenter.view.isDestroy()){
            presenter.view.dismissWaitDialog();
            presenter.view.showArticles(data);
        }

    }

    @Override
    public void onFailure(String code, String msg) {
        if (!presenter.view.isDestroy()){
            ErrorHandler.handleError(presenter.context,code,msg);
            presenter.view.showError(code);
        }

    }
}
