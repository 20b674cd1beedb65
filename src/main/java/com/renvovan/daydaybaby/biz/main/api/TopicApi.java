/*
 * Retrofit service for topic data, with calls to list topic sections and to change a subscription,
 * each POSTing a Request body; the subscription reply is typed as Object and its content is not
 * read.
 */
package com.renvovan.daydaybaby.biz.main.api;

import com.renvovan.daydaybaby.biz.main.domain.TopicData;
import com.renvovan.daydaybaby.common.http.domain.Request;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface TopicApi {

  @POST("/topic/topic/listTopicSectionInfo")
  Observable<List<TopicData>> listTopicSectionInfo(@Body Request request);

  @POST("/topic/topic/subscribeTopic")
  Observable<Object> subscribeTopic(@Body Request request);

}
