package com.renvovan.daydaybaby.pay.wechat.view;

import com.renvovan.daydaybaby.common.ui.activity.BaseView;

/**
 * Screen that recharges the account through WeChat pay.
 */
public interface WechatPayView extends BaseView {
    /**
     * Called when the server confirms the recharge order as paid.
     */
    void onRechargeSuccess();

    /**
     * Called when the server does not confirm the order as paid.
     */
    void onRechargeFailed();
}
