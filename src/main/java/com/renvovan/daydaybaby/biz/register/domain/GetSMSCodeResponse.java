package com.renvovan.daydaybaby.biz.register.domain;

/**
 * Answer of uc/user/getSMSCode: the seconds to wait before another code may be asked for.
 */
public class GetSMSCodeResponse {

    private int time;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
