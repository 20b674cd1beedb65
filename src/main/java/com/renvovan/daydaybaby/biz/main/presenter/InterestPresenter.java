package com.renvovan.daydaybaby.biz.main.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.renvovan.daydaybaby.biz.main.api.TopicApi;
import com.renvovan.daydaybaby.biz.main.domain.Interest;
import com.renvovan.daydaybaby.biz.main.domain.TopicData;
import com.renvovan.daydaybaby.biz.main.view.ChooseInterestView;
import com.renvovan.daydaybaby.biz.subscribe.domain.RefreshTopicEvent;
import com.renvovan.daydaybaby.biz.subscribe.domain.Topic;
import com.renvovan.daydaybaby.biz.subscribe.domain.TopicInfo;
import com.renvovan.daydaybaby.common.cache.CacheManager;
import com.renvovan.daydaybaby.common.http.HttpUrls;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.common.utils.Logger;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 猜你喜欢: offers every topic of the topic sections as an interest, and subscribes the chosen ones.
 * No interest endpoint exists, so it uses the topic endpoints (listTopicSectionInfo,
 * subscribeTopic); tourists keep their topics in the local cache, as TopicSubscribePresenter does.
 */
public class InterestPresenter {

  Context context;
  ChooseInterestView view;

  private TopicApi api;

  /**
   * Topic id to name, in the order loaded; typed names are matched against these names.
   */
  final Map<Integer, String> topicNames = new LinkedHashMap<>();

  public InterestPresenter(Context context, ChooseInterestView view) {
    this.context = context;
    this.view = view;
    api = ServiceFactory.create(TopicApi.class);
  }

  public void loadInterests() {
    view.showWaitDialog();
    api.listTopicSectionInfo(new Request.Builder().build())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new InterestListCallback(this));
  }

  /**
   * Flattens the sections into one list of interests, each topic once.
   */
  final List<Interest> toInterests(List<TopicData> sections) {
    topicNames.clear();
    List<Interest> interests = new ArrayList<>();
    if (sections == null) {
      return interests;
    }
    for (TopicData section : sections) {
      if (section == null || section.getTopicInfoUserables() == null) {
        continue;
      }
      for (TopicData.TopicInfoUserable userable : section.getTopicInfoUserables()) {
        TopicData.TopicInfoUserable.TopicInfo info = userable.getTopicInfo();
        if (info != null && !topicNames.containsKey(info.getId())) {
          topicNames.put(info.getId(), info.getName());
          interests.add(new Interest(info.getId(), info.getName()));
        }
      }
    }
    return interests;
  }

  /**
   * @param topicIds   comma-separated ids of the picked interests, e.g. "3,7"
   * @param topicNames comma-separated names the user typed; those naming a known topic subscribe
   *                   it too, others are skipped (no endpoint creates topics)
   */
  public void subscribeTopics(String topicIds, String topicNames) {
    final Set<Integer> ids = new LinkedHashSet<>();
    if (!TextUtils.isEmpty(topicIds)) {
      for (String id : topicIds.split(",")) {
        try {
          ids.add(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
          Logger.error(InterestPresenter.class.getSimpleName(), "bad topic id " + id);
        }
      }
    }
    if (!TextUtils.isEmpty(topicNames)) {
      for (String name : topicNames.split(",")) {
        Integer id = findTopicId(name.trim());
        if (id != null) {
          ids.add(id);
        }
      }
    }
    if (ids.isEmpty()) {
      view.onSaveSuccess();
      return;
    }
    if (AppPreferences.getInstance().isTouristLogin()) {
      saveTouristTopics(ids);
      view.onSaveSuccess();
      return;
    }
    view.showWaitDialog();
    Observable.from(new ArrayList<>(ids))
        .concatMap(new Func1<Integer, Observable<Object>>() {
          @Override
          public Observable<Object> call(Integer id) {
            return api.subscribeTopic(new Request.Builder().withParam("topicId", id) //当前专题topicId
                .withParam("subscribeType", 1) //0:取消订阅; 1:订阅
                .build());
          }
        })
        .toList()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new InterestSaveCallback(this));
  }

  private Integer findTopicId(String name) {
    if (TextUtils.isEmpty(name)) {
      return null;
    }
    for (Map.Entry<Integer, String> entry : topicNames.entrySet()) {
      if (name.equalsIgnoreCase(entry.getValue())) {
        return entry.getKey();
      }
    }
    return null;
  }

  /**
   * Appends the new topics to the tourist's cached list and tells a live SubscribeFragment to add
   * their tabs.
   */
  private void saveTouristTopics(Set<Integer> ids) {
    try {
      CacheManager cacheManager = new CacheManager(context);
      String key = HttpUrls.getUserCacheKey("my_topic_list");
      List<TopicInfo> cached = (List<TopicInfo>) cacheManager.getAsSerializable(key);
      ArrayList<TopicInfo> topics = cached == null ? new ArrayList<TopicInfo>() : new ArrayList<>(cached);
      List<Topic> added = new ArrayList<>();
      for (Integer id : ids) {
        boolean present = false;
        for (TopicInfo info : topics) {
          if (info.getId() == id) {
            present = true;
            break;
          }
        }
        if (!present) {
          String name = topicNames.get(id);
          topics.add(new TopicInfo(id, name));
          Topic topic = new Topic();
          topic.setTopicId(id);
          topic.setTopicName(name);
          topic.setIsSubscribe(1);
          added.add(topic);
        }
      }
      cacheManager.put(key, topics);
      for (Topic topic : added) {
        EventBus.getDefault().post(new RefreshTopicEvent(topic));
      }
    } catch (IOException e) {
      Logger.error(InterestPresenter.class.getSimpleName(), e.getMessage());
    }
  }

}
