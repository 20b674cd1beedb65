/*
 * Maps each paid way to the int code the server sends in payType. getPayType returns that code for
 * comparisons.
 */
package com.renvovan.daydaybaby.biz.activity.domain;

/**
 * 描述：活动支付方式，与服务端 payType 取值一致（0 为免费活动）。
 */
public enum PayType {

    PAY_TYPE_CASH(1),
    PAY_TYPE_CREDIT(2),
    PAY_TYPE_CREDIT_AND_CASH(3);

    private final int payType;

    PayType(int payType) {
        this.payType = payType;
    }

    public int getPayType() {
        return payType;
    }
}
