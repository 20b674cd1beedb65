package com.renvovan.daydaybaby.biz.subscribe.api;

import com.renvovan.daydaybaby.biz.subscribe.domain.ArticlePage;
import com.renvovan.daydaybaby.biz.subscribe.domain.Channel;
import com.renvovan.daydaybaby.common.domain.Banner;
import com.renvovan.daydaybaby.common.http.domain.Request;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 订阅主页接口
 *
 */
public interface SubscribeHomeApi {

    /**
     * 获取首页banner数据
     */
    @POST("/boss/config/listTabBannerInfo")
    Observable<List<Banner>> listTabBanners(@Body Request request);

    /**
     * 精选文章
     */
    @POST("/topic/selection/listSelectionArticle")
    Observable<ArticlePage> listSelectionArticles(@Body Request request);

    /**
     * 频道数据获取
     */
    @POST("/topic/topic/findTopicInfo")
    Observable<List<Channel>> findTopicInfo(@Body Request request);

}
