/*
 * Carries the price and payment terms of one activity as returned by the server, with plain
 * getters and setters and no logic of its own. Money amounts are doubles and credit amounts are
 * ints. Nothing here compares userCredit with credit or picks between price and vipPrice; callers
 * decide that from payType and vipUser.
 */
package com.renvovan.daydaybaby.biz.activity.domain;

/**
 * 描述：活动支付信息（topic/activity/getActivityPayInfo）。payType is one of PayType's codes;
 * vipUser 1 means the user pays vipPrice.
 */
public class ActivityPayInfo {

    /**
     * Compare against PayType.getPayType(). A value of 0 has no PayType constant, so a lookup over
     * the enum finds nothing for a free activity.
     */
    private int payType;
    private long activityId;
    private int credit;
    private int userCredit;
    private String title;
    private double price;
    private double discount;
    private double vipPrice;
    /**
     * Any value other than 1 is treated by the field rule as a non-VIP user.
     */
    private int vipUser;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getUserCredit() {
        return userCredit;
    }

    public void setUserCredit(int userCredit) {
        this.userCredit = userCredit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(double vipPrice) {
        this.vipPrice = vipPrice;
    }

    public int getVipUser() {
        return vipUser;
    }

    public void setVipUser(int vipUser) {
        this.vipUser = vipUser;
    }
}
