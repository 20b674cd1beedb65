/*
 * Retrofit endpoints that MessageSender posts a finished message to, after any media upload: one
 * for child-linked messages and one for activity messages.
 */
package com.renvovan.daydaybaby.biz.activity.api;

import com.renvovan.daydaybaby.common.http.domain.Request;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface MessageApi {
    @POST("/message/machine/publish")
    Observable<Object> publishMachineMessage(@Body Request request);
    @POST("topic/activity/sendActivityMessage")
    Observable<Object> sendActivityMessage(@Body Request request);

}
