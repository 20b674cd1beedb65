/*
 * Loads the topic list and saves the user's topic order for a TopicView. Each request runs on the
 * IO scheduler and is handled on the main thread. TopicListCallback and TopicSortCallback read
 * this presenter's view and context.
 */
package com.renvovan.daydaybaby.biz.subscribe.presenter;

import android.content.Context;

import com.renvovan.daydaybaby.biz.subscribe.api.TopicSortApi;
import com.renvovan.daydaybaby.biz.subscribe.view.TopicView;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopicSortPresenter {
    TopicView view;
    Context context;


    private TopicSortApi api;

    public TopicSortPresenter(TopicView view, Context context) {
        this.view = view;
        api = ServiceFactory.create(TopicSortApi.class);
        this.context = context;
    }

    public void loadTopics(){
        api.listTopics(new Request.Builder().build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TopicListCallback(this));
    }

    /**
     * topicIds is sent as one string exactly as given, and this method neither builds nor checks
     * its format.
     */
    public void setUserTopicSort(String topicIds){
        api.setUserTopicSort(new Request.Builder().withParam("topicIds",topicIds)
                .build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TopicSortCallback(this));
    }

}
