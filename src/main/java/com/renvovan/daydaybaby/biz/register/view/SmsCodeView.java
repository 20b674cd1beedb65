/*
 * View contract through which an SMS code request reports success with an int result.
 */
package com.renvovan.daydaybaby.biz.register.view;

import com.renvovan.daydaybaby.common.ui.activity.BaseView;

/**
 * @description 获取验证码
 */
public interface SmsCodeView extends BaseView {
    void getSMSCodeSuccess(int result);
}
