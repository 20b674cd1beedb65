/*
 * Declares the Retrofit endpoints for activity messages: posting a reply under a message, praising
 * or voting for it, and fetching its praise count, vote count, reply list and detail. Each method
 * sends one Request as the POST body and returns an RxJava Observable. The paths have no leading
 * slash, so Retrofit resolves them against the base URL's path.
 */
package com.renvovan.daydaybaby.biz.subscribe.api;

import com.renvovan.daydaybaby.biz.activity.domain.ActivityMessage;
import com.renvovan.daydaybaby.biz.activity.domain.VoteMessageResult;
import com.renvovan.daydaybaby.biz.discover.domain.LiveComments;
import com.renvovan.daydaybaby.common.http.domain.Request;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Nothing is sent until the returned Observable is subscribed, and callers such as
 * CommentPresenter choose the schedulers.
 */
public interface ActivityCommentApi {

    /**
     * 发表活动留言评论
     */
    @POST("topic/activity/commentActivityMessage")
    Observable<LiveComments.CommentInfosBean> postComment(@Body Request request);


    /**
     * 点赞留言
     */
    @POST("topic/activity/praiseActivityMessage")
    Observable<Object> praiseMessage(@Body Request request);

    /**
     * 投票活动留言
     */
    @POST("topic/activity/voteActivityMessage")
    Observable<VoteMessageResult> voteMessage(@Body Request request);

    /**
     * 获取评论点赞数量
     */
    @POST("topic/activity/queryActivityMessagePraises")
    Observable<String> getPraiseCountOfComment(@Body Request request);


    /**
     * 获取留言下的评论列表
     */
    @POST("topic/activity/queryActivityMessageComments")
    Observable<ArrayList<LiveComments.CommentInfosBean>> getReplayComments(@Body Request request);


    /**
     * 查询投票活动评论详情
     */
    @POST("topic/activity/detailActivityMessage")
    Observable<ActivityMessage> getUserComment(@Body Request request);

    /**
     * 查询投票数
     */
    @POST("topic/activity/queryVoteCount")
    Observable<String> getVoteCount(@Body Request request);
}
