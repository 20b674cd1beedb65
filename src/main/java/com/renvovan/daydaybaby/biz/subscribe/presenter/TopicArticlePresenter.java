/*
 * Loads one topic's article list for an ArticleListView. It sends topicId and requestTime on the
 * IO scheduler and handles the result on the main thread through TopicArticleCallback, which reads
 * this presenter's view and context.
 */
package com.renvovan.daydaybaby.biz.subscribe.presenter;

import android.content.Context;

import com.renvovan.daydaybaby.biz.subscribe.api.TopicArticleApi;
import com.renvovan.daydaybaby.biz.subscribe.view.ArticleListView;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopicArticlePresenter {
    ArticleListView view;
    private TopicArticleApi api;
    Context context;

    public TopicArticlePresenter(ArticleListView view, Context context) {
        this.view = view;
        api = ServiceFactory.create(TopicArticleApi.class);
        this.context = context;
    }

    /**
     * Each call subscribes with a new callback, and the Subscription is not kept, so overlapping
     * calls each deliver their own result to the view.
     */
    public void loadArticles(int topicId,long requestTime){
        api.listArticles(new Request.Builder().withParam("topicId",topicId)
        .withParam("requestTime",requestTime)
                .build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TopicArticleCallback(this));
    }
}
