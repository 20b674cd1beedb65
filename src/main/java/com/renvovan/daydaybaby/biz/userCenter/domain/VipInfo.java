/*
 * Holds two integer codes, an open status and a package type. Their meanings are not defined here,
 * and both default to zero.
 */
package com.renvovan.daydaybaby.biz.userCenter.domain;

public class VipInfo {

    private int openStatus;
    private int packageType;

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }
}
