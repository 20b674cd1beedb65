package com.renvovan.daydaybaby.biz.subscribe.api;

import com.renvovan.daydaybaby.biz.subscribe.domain.TopicInfo;
import com.renvovan.daydaybaby.common.http.domain.Request;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 频道排序
 *
 */
public interface TopicSortApi {

    /**
     * 获取频道列表
     */
    @POST("/topic/topic/listTopicInfo")
    Observable<List<TopicInfo>> listTopics(@Body Request request);


    /**
     * 设置用户频道排序
     */
    @POST("/topic/topic/setUserTopicSort")
    Observable<Object> setUserTopicSort(@Body Request request);


}
