/*
 * Server reply to the order confirmation call. PayConfirmCallback treats resultStatus 1 as paid
 * and any other value as failed.
 */
package com.renvovan.daydaybaby.pay.wechat.domain;

public class WXPayResultConfirm {
    private String resultStatusInfo;
    private int resultStatus;

    public String getResultStatusInfo() {
        return resultStatusInfo;
    }

    public void setResultStatusInfo(String resultStatusInfo) {
        this.resultStatusInfo = resultStatusInfo;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }
}
