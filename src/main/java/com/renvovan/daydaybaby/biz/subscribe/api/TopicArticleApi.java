package com.renvovan.daydaybaby.biz.subscribe.api;

import com.renvovan.daydaybaby.biz.subscribe.domain.ArticleList;
import com.renvovan.daydaybaby.biz.subscribe.domain.Topic;
import com.renvovan.daydaybaby.common.domain.PageInfo;
import com.renvovan.daydaybaby.common.http.domain.Request;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 频道文章列表接口
 *
 */
public interface TopicArticleApi {

    /**
     * 频道文章列表
     */
    @POST("/topic/topic/listArticleInfo")
    Observable<PageInfo<ArticleList, Topic>> listArticles(@Body Request request);


    /**
     * 订阅频道
     */
    @POST("/topic/topic/subscribeTopic")
    Observable<Object> subscribeTopic(@Body Request request);


}
