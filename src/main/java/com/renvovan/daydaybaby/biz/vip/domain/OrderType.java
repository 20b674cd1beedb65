/*
 * Enumerates the two order kinds, pairing each numeric code (1 or 2) with a display name;
 * getOrderType exposes only the code.
 */
package com.renvovan.daydaybaby.biz.vip.domain;

public enum OrderType {
    ORDER_TYPE_VIP(1, "会员"),
    ORDER_TYPE_ACTIVITY(2, "活动");

    private int orderType;
    private String orderTypeName;

    OrderType(int orderType, String orderTypeName) {
        this.orderType = orderType;
        this.orderTypeName = orderTypeName;
    }

    public int getOrderType() {
        return orderType;
    }
}
