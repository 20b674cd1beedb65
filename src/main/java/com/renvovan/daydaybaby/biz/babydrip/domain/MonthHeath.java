/*
 * Pairs a month label with that month's health record, forming one row of the drip timeline. The
 * presenter sets isNeedAdd to true when that row has no health record, so the view can offer to
 * add one.
 */
package com.renvovan.daydaybaby.biz.babydrip.domain;

public class MonthHeath {
    private String month;
    private BabyDripMessage.MessageInfo.HealthInfo healthInfo;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public BabyDripMessage.MessageInfo.HealthInfo getHealthInfo() {
        return healthInfo;
    }

    public void setHealthInfo(BabyDripMessage.MessageInfo.HealthInfo healthInfo) {
        this.healthInfo = healthInfo;
    }

    public MonthHeath(String month, BabyDripMessage.MessageInfo.HealthInfo healthInfo) {
        this.month = month;
        this.healthInfo = healthInfo;
    }

    public MonthHeath() {
    }

    private boolean isNeedAdd;

    public boolean isNeedAdd() {
        return isNeedAdd;
    }

    public void setNeedAdd(boolean needAdd) {
        isNeedAdd = needAdd;
    }
}
