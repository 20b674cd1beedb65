/*
 * Declares the Retrofit endpoints for SMS codes, registration, password reset, user profile and
 * child records. Each is a POST whose body is one Request. RegisterPresenter builds the
 * implementation through ServiceFactory and subscribes to each returned Observable, which sends
 * nothing until it is subscribed.
 */
package com.renvovan.daydaybaby.biz.register.api;

import com.renvovan.daydaybaby.biz.login.domain.LoginResponse;
import com.renvovan.daydaybaby.biz.register.domain.GetSMSCodeResponse;
import com.renvovan.daydaybaby.biz.userCenter.domain.ChildInfo;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.daydaybaby.common.http.domain.ResponseEmpty;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface RegisterApi {

    /**
     * SmsCodeCallback passes the time value of this response to the SMS code view.
     */
    @POST("uc/user/getSMSCode")
    Observable<GetSMSCodeResponse> getSMSCode(@Body Request request);

    @POST("uc/user/checkSMSCode")
    Observable<ResponseEmpty> checkSmsCode(@Body Request request);

    @POST("uc/user/userRegister")
    Observable<LoginResponse> register(@Body Request request);

    @POST("uc/user/forgetPassword")
    Observable<LoginResponse> forgetPassword(@Body Request request);

    @POST("uc/user/initUserInfo")
    Observable<ResponseEmpty> initUserInfo(@Body Request request);

    @POST("uc/user/updateUserInfo")
    Observable<ResponseEmpty> updateUserInfo(@Body Request request);

    /**
     * Only the birth string, id and message count of the returned ChildInfo are used. The callback
     * fills the other fields from the values sent in the request.
     */
    @POST("uc/child/add")
    Observable<ChildInfo> addChild(@Body Request request);

    @POST("uc/child/update")
    Observable<ChildInfo> updateChild(@Body Request request);

    @POST("uc/user/fillUserInfo")
    Observable<ResponseEmpty> fillUserInfo(@Body Request request);

    @POST("uc/user/fillUserStateAndChildInfo")
    Observable<ResponseEmpty> fillUserStateAndChildInfo(@Body Request request);

}
