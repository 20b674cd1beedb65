/*
 * Retrofit service for the live-topic endpoints. Every method POSTs a Request as the body to a
 * path under topic/live and returns an RxJava Observable of the typed response. Nothing is sent
 * until the Observable is subscribed.
 */
package com.renvovan.daydaybaby.biz.discover.api;

import com.renvovan.daydaybaby.biz.discover.domain.FavoriteResponse;
import com.renvovan.daydaybaby.biz.discover.domain.LiveComments;
import com.renvovan.daydaybaby.biz.discover.domain.LiveDetail;
import com.renvovan.daydaybaby.biz.discover.domain.PraiseResponse;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.daydaybaby.common.http.domain.ResponseEmpty;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface LiveApi {

    /**
     * 获取直播详情
     */
    @POST("topic/live/liveDetail")
    Observable<LiveDetail> fetchLiveDetail(@Body Request request);

    /**
     * 获取直播网友评论信息
     */
    @POST("topic/live/commentList")
    Observable<LiveComments> fetchLiveComments(@Body Request request);

    /**
     * Praise and cancel-praise both return a PraiseResponse, which carries the updated praise
     * count.
     */
    @POST("topic/live/praise")
    Observable<PraiseResponse> praiseLive(@Body Request request);

    @POST("topic/live/cancelPraise")
    Observable<PraiseResponse> cancelPraiseLive(@Body Request request);

    /**
     * Collect and cancel-collect both return a FavoriteResponse, which carries the updated collect
     * count.
     */
    @POST("topic/live/collect")
    Observable<FavoriteResponse> collectLive(@Body Request request);

    @POST("topic/live/cancelCollect")
    Observable<FavoriteResponse> cancelCollectLive(@Body Request request);

    /**
     * The response carries no data; the caller only fires the request.
     */
    @POST("topic/live/play")
    Observable<ResponseEmpty> playLive(@Body Request request);
}
