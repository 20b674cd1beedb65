/*
 * Declares the Retrofit login endpoints: account login, third-party login check, phone
 * registration check and device registration for tourist login. Each posts a Request body and
 * returns a typed response Observable.
 */
package com.renvovan.daydaybaby.biz.login.api;

import com.renvovan.daydaybaby.biz.login.domain.CheckLoginResponse;
import com.renvovan.daydaybaby.biz.login.domain.CheckOpenLoginResponse;
import com.renvovan.daydaybaby.biz.login.domain.LoginResponse;
import com.renvovan.daydaybaby.biz.login.domain.TouristLoginResponse;
import com.renvovan.daydaybaby.common.http.domain.Request;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The device-registration path starts with a slash, so Retrofit resolves it against the host root
 * instead of appending it to the base URL path.
 */
public interface LoginApi {
    //登录
    @POST("uc/user/login")
    Observable<LoginResponse> login(@Body Request request);

    //检测第三方登录
    @POST("uc/user/checkOpenLogin")
    Observable<CheckOpenLoginResponse> checkOpenLogin(@Body Request request);

    //检测手机号是否注册
    @POST("uc/user/checkLogin")
    Observable<CheckLoginResponse> checkLogin(@Body Request request);

    //游客登录
    @POST("/uc/user/registerDeviceInfo")
    Observable<TouristLoginResponse> registerDeviceInfo(@Body Request request);


}
