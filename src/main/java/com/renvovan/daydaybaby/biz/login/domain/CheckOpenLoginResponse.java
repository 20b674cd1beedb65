package com.renvovan.daydaybaby.biz.login.domain;

/**
 * Answer of uc/user/checkOpenLogin: whether the third-party account is already bound to a user.
 */
public class CheckOpenLoginResponse {

    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
