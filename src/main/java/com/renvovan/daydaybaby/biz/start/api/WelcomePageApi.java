/*
 * Retrofit declaration that POSTs a Request body to the welcome-page path and delivers the
 * SplashData reply as an RxJava Observable.
 */
package com.renvovan.daydaybaby.biz.start.api;

import com.renvovan.daydaybaby.biz.start.domain.SplashData;
import com.renvovan.daydaybaby.common.http.domain.Request;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface WelcomePageApi
{
  @POST(value = "/boss/config/getWelcomePage")
  Observable<SplashData> getWelcomePage(@Body Request paramRequest);
}
