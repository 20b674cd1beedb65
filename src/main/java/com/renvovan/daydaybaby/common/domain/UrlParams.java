package com.renvovan.daydaybaby.common.domain;

import java.io.Serializable;

/**
 * Parameters of a payment asked for by a web page (HybridJS api.pay): what is bought (itemId),
 * the order type and, for a VIP membership, the package type.
 */
public class UrlParams implements Serializable {

    private static final long serialVersionUID = 1L;

    private int orderType;
    private String packageType;
    private long itemId;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }
}
