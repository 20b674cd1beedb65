/*
 * Retrofit service declaring the one order call: it POSTs a Request body to the place-order
 * endpoint and emits the resulting OrderInfo.
 */
package com.renvovan.daydaybaby.biz.vip.api;

import com.renvovan.daydaybaby.biz.vip.domain.OrderInfo;
import com.renvovan.daydaybaby.common.http.domain.Request;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface OrderApi {

    @POST("vip/order/placeOrder")
    Observable<OrderInfo> placeOrder(@Body Request request);

}
