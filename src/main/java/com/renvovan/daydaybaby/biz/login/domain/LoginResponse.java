package com.renvovan.daydaybaby.biz.login.domain;

/**
 * Answer of login, register and password reset: the logged-in user and the screens still to
 * confirm.
 */
public class LoginResponse {

    private long userId;
    private String token;
    /**
     * The account (phone number) the user logged in with.
     */
    private String loginNumber;
    private boolean needConfirmUserInfo;
    private boolean needConfirmUserState;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLoginNumber() {
        return loginNumber;
    }

    public boolean isNeedConfirmUserInfo() {
        return needConfirmUserInfo;
    }

    public void setNeedConfirmUserInfo(boolean needConfirmUserInfo) {
        this.needConfirmUserInfo = needConfirmUserInfo;
    }

    public boolean isNeedConfirmUserState() {
        return needConfirmUserState;
    }
}
