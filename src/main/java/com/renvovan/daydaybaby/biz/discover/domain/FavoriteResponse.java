/*
 * Carries a single long collect count with a getter and setter, for holding a favorite response.
 */
package com.renvovan.daydaybaby.biz.discover.domain;

public class FavoriteResponse {
    private long collectNum;

    public long getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(long collectNum) {
        this.collectNum = collectNum;
    }
}
