/*
 * View contract for third-party login. The screen receives whether the account exists, together
 * with the data it needs to continue.
 */
package com.renvovan.daydaybaby.biz.login.view;

import com.renvovan.daydaybaby.biz.register.domain.UserInfoTransferData;
import com.renvovan.daydaybaby.common.ui.activity.BaseView;

public interface OpenLoginView extends BaseView {

    //显示快捷登录还是需要注册
    void handleCheckResult(UserInfoTransferData transferData, boolean isExist);
}
