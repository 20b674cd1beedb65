package com.renvovan.daydaybaby.biz.vip.domain;

/**
 * A placed order (vip/order/placeOrder): its id, product name and icon, and the price as text
 * (e.g. "9.9", in yuan).
 */
public class OrderInfo {

    private String orderId;
    private String prodName;
    private String totalFee;
    private String icon;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
