/*
 * Toggles a topic's subscription from the topic selection screen. Tourists only flip the UI
 * through onTopicSelected, while logged-in users send a subscribeTopic request, and
 * TopicFollowCallback updates the view when the server answers.
 */
package com.renvovan.daydaybaby.biz.main.presenter;

import android.content.Context;

import com.renvovan.daydaybaby.biz.main.api.TopicApi;
import com.renvovan.daydaybaby.biz.main.domain.TopicData;
import com.renvovan.daydaybaby.biz.main.view.TopicSelectView;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopicFollowPresenter {

  Context context;
  TopicSelectView view;

  private TopicApi api;

  public TopicFollowPresenter(Context context, TopicSelectView view) {
    this.context = context;
    this.view = view;
    api = ServiceFactory.create(TopicApi.class);
  }

  private TopicData.TopicInfoUserable topic;

  public void toggleSubscribe(TopicData.TopicInfoUserable data) {
    topic = data;
    int followState = topic.getIsSubscribe();//当前订阅状态
    int topicId = topic.getTopicInfo().getId();//当前专题ID
    //游客状态仅在本地处理UI状态
    if (AppPreferences.getInstance().isTouristLogin()) {
      // Nothing is stored or sent for tourists; the view is told about the change at once.
      view.onTopicSelected(data);
    } else { //用户状态请求服务器
      // The request asks for the opposite of the current state: isSubscribe 0 sends subscribeType
      // 1, and any other value, such as 1, sends 0. The work runs on the io scheduler and the
      // result arrives on the main thread.
      api.subscribeTopic(new Request.Builder().withParam("topicId", topicId) //当前专题topicId
          .withParam("subscribeType", followState == 0 ? 1 : 0) //0:取消订阅; 1:订阅
          .build())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new TopicFollowCallback(this, data));
    }
  }

}
