/*
 * Holds the reply to a guest login: a token and a device id, which TouristLoginCallback saves as
 * the login token and the user id.
 */
package com.renvovan.daydaybaby.biz.login.domain;

public class TouristLoginResponse {

    private String dtoken;//游客token
    private String deviceId;//游客id

    public String getDtoken() {
        return dtoken;
    }

    public void setDtoken(String dtoken) {
        this.dtoken = dtoken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
