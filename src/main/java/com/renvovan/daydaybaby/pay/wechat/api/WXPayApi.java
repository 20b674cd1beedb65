/*
 * Retrofit interface for the two server calls of a WeChat payment: prePay fetches the data needed
 * to start paying, and dealOrder asks the server to confirm the order.
 */
package com.renvovan.daydaybaby.pay.wechat.api;

import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.daydaybaby.pay.wechat.domain.WXOrderInfo;
import com.renvovan.daydaybaby.pay.wechat.domain.WXPayResultConfirm;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface WXPayApi {
    /**
     * 获取交易流水号
     */
    @POST("/pay/tenPay/prePay")
    Observable<WXOrderInfo> prePay(@Body Request request);

    /**
     * 交易结果确认
     */
    @POST("/pay/tenPay/dealOrder")
    Observable<WXPayResultConfirm> dealOrder(@Body Request request);
}
