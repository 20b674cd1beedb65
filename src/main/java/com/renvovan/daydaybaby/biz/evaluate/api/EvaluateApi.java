/*
 * Declares the Retrofit endpoint that posts a feedback request body and returns an RxJava
 * Observable of an empty response.
 */
package com.renvovan.daydaybaby.biz.evaluate.api;

import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.daydaybaby.common.http.domain.ResponseEmpty;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface EvaluateApi {

    @POST("message/judgeUs/publish")
    Observable<ResponseEmpty> submitEvaluation(@Body Request request);
}
