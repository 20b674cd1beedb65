/*
 * Declares the three Retrofit POST endpoints for drip messages: query, delete and saving a child's
 * health info. Each takes a Request body and returns an RxJava Observable of the parsed response.
 */
package com.renvovan.daydaybaby.biz.babydrip.api;

import com.renvovan.daydaybaby.biz.babydrip.domain.BabyDripMessage;
import com.renvovan.daydaybaby.common.http.domain.Request;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface MessageApi {
    @POST("message/machine/query")
    Observable<BabyDripMessage> queryMessages(@Body Request body);

    @POST("message/machine/delete")
    Observable<Object> deleteMessage(@Body Request body);

    @POST("message/machine/setChildHealthInfo")
    Observable<BabyDripMessage.MessageInfo.HealthInfo> setChildHealthInfo(@Body Request body);
}
