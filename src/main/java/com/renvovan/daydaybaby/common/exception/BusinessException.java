/*
 * Unchecked exception carrying a string code with its message; the message also lives in its own
 * field, so getMessage returns whatever setMessage last stored while the superclass keeps the
 * original.
 */
package com.renvovan.daydaybaby.common.exception;

public class BusinessException extends RuntimeException{

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BusinessException(String code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
