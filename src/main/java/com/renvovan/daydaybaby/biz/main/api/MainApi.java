/*
 * Retrofit service for the main screen's startup requests. Each endpoint is POSTed with a Request
 * body and answered as an RxJava Observable, and VersionUpdateFunc chains the banner call after
 * the version check.
 */
package com.renvovan.daydaybaby.biz.main.api;

import com.renvovan.daydaybaby.common.domain.Banner;
import com.renvovan.daydaybaby.common.domain.VersionUpdate;
import com.renvovan.daydaybaby.common.http.domain.Request;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface MainApi {

  @POST("/boss/config/checkVersion")
  Observable<VersionUpdate> checkVersion(@Body Request request);

  @POST("/boss/config/getPopBanner")
  Observable<Banner> getPopBanner(@Body Request request);

}
