/*
 * Holds a single int flag, canRefund, read and written through its getter and setter.
 */
package com.renvovan.daydaybaby.biz.userCenter.domain;

public class CanRefund {

    private int canRefund;

    public int getCanRefund() {
        return canRefund;
    }

    public void setCanRefund(int canRefund) {
        this.canRefund = canRefund;
    }
}
