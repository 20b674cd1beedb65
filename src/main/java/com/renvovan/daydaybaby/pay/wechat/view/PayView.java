/*
 * Adds callbacks for a confirmed payment's success and failure to BaseView.
 */
package com.renvovan.daydaybaby.pay.wechat.view;

import com.renvovan.daydaybaby.common.ui.activity.BaseView;

public interface PayView extends BaseView{
    void onPaySuccess();

    void onPayFailed();
}
