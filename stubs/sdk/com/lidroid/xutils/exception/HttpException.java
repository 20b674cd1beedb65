// Stand-in for xUtils 2 (com.lidroid.xutils.exception.HttpException): not the real library; a failed request.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    private final int exceptionCode;

    /** code: the HTTP status, or 0 when no answer came. */
    public HttpException(int code, String message, Throwable cause) {
        super(message, cause);
        exceptionCode = code;
    }
}
