/*
 * Receives the outcome of a pay request as one of two calls.
 */
package com.renvovan.daydaybaby.hybrid.urihandler;

/**
 * 支付回调接口，供UriHandler回调操作
 *
 */
public interface IPayResultCallBack {
    void onSuccess();

    void onFailure();
}
