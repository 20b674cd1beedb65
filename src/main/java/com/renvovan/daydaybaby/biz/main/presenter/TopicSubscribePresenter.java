/*
 * Cancels a topic subscription from a topic info view. Tourists are handled entirely on the
 * client, while logged-in users send subscribeTopic with subscribeType 0 through TopicArticleApi
 * and get the outcome via TopicSubscribeCallback. On success the view always gets
 * dismissWaitDialog followed by onTopicUnsubscribed.
 */
package com.renvovan.daydaybaby.biz.main.presenter;

import android.content.Context;

import com.renvovan.daydaybaby.biz.main.view.TopicInfoView;
import com.renvovan.daydaybaby.biz.subscribe.api.TopicArticleApi;
import com.renvovan.daydaybaby.biz.subscribe.domain.TopicInfo;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopicSubscribePresenter {

  Context context;
  TopicInfoView view;

  public TopicSubscribePresenter(Context context, TopicInfoView view) {
    this.context = context;
    this.view = view;
  }

  public void cancelSubscribe(TopicInfo topic) {
    if (AppPreferences.getInstance().isTouristLogin()) {
      // Tourists have no server record, so the view is updated at once in the same order the
      // callback uses.
      view.dismissWaitDialog();
      view.onTopicUnsubscribed(topic);
    } else {
      // The service is created on each call rather than kept in a field; the request runs on the
      // io scheduler and the callback runs on the main thread.
      ServiceFactory.create(TopicArticleApi.class).subscribeTopic(
          new Request.Builder().withParam("topicId", topic.getId()) //当前专题topicId
              .withParam("subscribeType", 0) //0:取消订阅; 1:订阅
              .build())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new TopicSubscribeCallback(this, topic));
    }
  }

}
