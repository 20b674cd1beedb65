package com.renvovan.daydaybaby.biz.login.domain;

/**
 * Answer of uc/user/checkLogin: whether the phone number is already registered.
 */
public class CheckLoginResponse {

    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
