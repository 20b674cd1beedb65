package com.renvovan.daydaybaby.common.http.api;

import android.util.Log;

import com.renvovan.daydaybaby.common.exception.BusinessException;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Receives one server call: its data in onSuccess, or a failure in onFailure(code, message).
 * A failure the server reports keeps the server's code and message; the others get codes of
 * their own: CODE_NETWORK when the server could not be reached, the HTTP status when it answered
 * with an error status, CODE_DATA for anything else.
 */
public abstract class ApiSubscriber<T> extends Subscriber<T> {

    public static final String CODE_NETWORK = "-1";
    public static final String CODE_DATA = "-2";

    private static final String TAG = "ApiSubscriber";

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof BusinessException) {
            BusinessException be = (BusinessException) e;
            onFailure(be.getCode(), be.getMessage());
        } else if (e instanceof HttpException) {
            onFailure(String.valueOf(((HttpException) e).code()), "服务器开小差了，请稍后再试");
        } else if (e instanceof IOException) {
            onFailure(CODE_NETWORK, "网络连接失败，请检查网络");
        } else {
            Log.e(TAG, "request failed", e);
            onFailure(CODE_DATA, "数据异常，请稍后再试");
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(String code, String description);
}
