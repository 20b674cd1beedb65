/*
 * Receives the outcome of a share request: success, failure or cancel.
 */
package com.renvovan.daydaybaby.hybrid.urihandler;

/**
 * 分享回调接口，供UriHandler回调操作
 *
 */
public interface IShareCallBack {
    void onSuccess();

    void onFailure();

    void onCancel();
}
