/*
 * Retrofit endpoints behind the personal center's profile, credit, sign-in, message-history,
 * collection and version-check features. Each method POSTs a Request as the body and returns an
 * RxJava Observable of the parsed reply. UserCenterPresenter gets the implementation from
 * ServiceFactory and subscribes to each call with its own callback.
 */
package com.renvovan.daydaybaby.biz.userCenter.api;

import com.renvovan.daydaybaby.biz.userCenter.domain.Integration;
import com.renvovan.daydaybaby.biz.userCenter.domain.Mession;
import com.renvovan.daydaybaby.biz.userCenter.domain.SignInInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserCenterInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserSaveRecord;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserSendRecord;
import com.renvovan.daydaybaby.common.domain.VersionUpdate;
import com.renvovan.daydaybaby.common.http.domain.Request;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 个人中心相关接口<br>
 */
public interface UserCenterApi {
    //获取用户信息
    @POST("uc/user/getUserBaseInfo")
    Observable<UserCenterInfo> getUserInfo(@Body Request request);


    //获取积分和签到基本信息
    @POST("credit/credit/getUserCreditAndSignInfo")
    Observable<Integration> getUserCreditAndSignInfo(@Body Request request);

    //获取历史消息
    @POST("message/myMessage/query")
    Observable<ArrayList<UserSendRecord>> getUserSendInfo(@Body Request request);

    //获取历史收藏
    @POST("message/personCollection/query")
    Observable<ArrayList<UserSaveRecord>> getUserSaveInfo(@Body Request request);


    //删除收藏消息
    @POST("message/personCollection/delete")
    Observable<Object> deleteSaveRecord(@Body Request request);

    //获取积分信息
    @POST("credit/credit/getCreditDetailList")
    Observable<ArrayList<Integration>> getUserIntegrationRecordInfo(@Body Request request);


    //设置签到
    @POST("credit/credit/sign")
    Observable<SignInInfo> setSignin(@Body Request request);


    //获取积分任务列表
    @POST("credit/task/listCreditTask")
    Observable<ArrayList<Mession>> getIntegrationMessionInfo(@Body Request request);

    /**
     * Because of the leading slash, Retrofit resolves this path against the host root and drops
     * any path part of the base URL. The other paths are appended to the base URL.
     */
    @POST("/boss/config/checkVersion")
    Observable<VersionUpdate> checkVersion(@Body Request request);
}
