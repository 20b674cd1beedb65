/*
 * View contract for guest login; the login callbacks call updateButtonState when login ends.
 */
package com.renvovan.daydaybaby.biz.login.view;

import com.renvovan.daydaybaby.common.ui.activity.BaseView;

public interface LoginStateView extends BaseView{

    void updateButtonState();
}
