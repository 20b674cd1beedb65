/*
 * Carries a single long praise count with a getter and setter, for holding a praise response.
 */
package com.renvovan.daydaybaby.biz.discover.domain;

public class PraiseResponse {
    private long praiseNum;

    public long getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(long praiseNum) {
        this.praiseNum = praiseNum;
    }
}
