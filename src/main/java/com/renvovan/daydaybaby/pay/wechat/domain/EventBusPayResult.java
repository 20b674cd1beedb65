package com.renvovan.daydaybaby.pay.wechat.domain;

/**
 * WeChat's pay answer, posted by WXPayEntryActivity: true only when WeChat reported success. The
 * order is still confirmed with the server before it counts as paid.
 */
public class EventBusPayResult {
    private final boolean paySuccess;

    public EventBusPayResult(boolean paySuccess) {
        this.paySuccess = paySuccess;
    }

    public boolean isPaySuccess() {
        return paySuccess;
    }
}
