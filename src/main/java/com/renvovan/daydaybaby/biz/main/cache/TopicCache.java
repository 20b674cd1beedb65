/*
 * Reads the current user's subscribed-topic list, cached as a serialized object under a
 * user-scoped key, to answer whether a topic is subscribed or to return the list as JSON. Both
 * helpers create a new CacheManager on each call, log any failure they catch, and fall back to
 * false or an empty string.
 */
package com.renvovan.daydaybaby.biz.main.cache;

import com.renvovan.daydaybaby.biz.subscribe.domain.TopicInfo;
import com.renvovan.daydaybaby.common.AppContext;
import com.renvovan.daydaybaby.common.cache.CacheManager;
import com.renvovan.daydaybaby.common.http.HttpUrls;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.common.utils.CollectionUtils;
import com.renvovan.daydaybaby.common.utils.Logger;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

public class TopicCache {

  /**
   * 从cache中加载话题是否已订阅
   * @param subscribeType 0:未订阅; 1:已订阅
   */
  public static boolean isSubscribe(int topicId, int subscribeType) {
    try {
      CacheManager cacheManager = new CacheManager(AppContext.getContext());
      // Logged-in users rely on the flag the caller passes in, so subscribeType 1 gives true and 0
      // gives false without reading the cache.
      if (!AppPreferences.getInstance().isTouristLogin()) {//非游客直接按传入的订阅状态判断
        return subscribeType == 1;
      } else {
        // Tourists have no server state, so membership in the cached list decides; for example,
        // topicId 7 counts as subscribed only if some cached TopicInfo has id 7.
        List<TopicInfo> dataList = (List<TopicInfo>) cacheManager.getAsSerializable(HttpUrls.getUserCacheKey("my_topic_list"));
        if (CollectionUtils.isNotEmpty(dataList)) {//有缓存则查找是否已订阅
          for (TopicInfo data : dataList) {
            if (topicId == data.getId()) {
              return true;
            }
          }
          return false;
        }
      }
    } catch (IOException e) {
      Logger.error(TopicCache.class.getSimpleName(), e.getMessage());
    }
    // Reached for a tourist whose cached list is missing or empty, or after an IOException has
    // been logged.
    return false;
  }

  /**
   * 从cache中加载订阅的话题列表并转成json
   */
  public static String getTopicListJson() {
    try {
      CacheManager cacheManager = new CacheManager(AppContext.getContext());
      // Unlike isSubscribe, this read applies to every user, and any exception, not just an
      // IOException, is logged and turned into "".
      List<TopicInfo> dataList = (List<TopicInfo>) cacheManager.getAsSerializable(HttpUrls.getUserCacheKey("my_topic_list"));
      // Nothing cached gives "", the same empty answer as a failed read.
      return dataList == null ? "" : new Gson().toJson(dataList);
    } catch (Exception e) {
      Logger.error(TopicCache.class.getSimpleName(), e.getMessage());
    }
    return "";
  }

}
