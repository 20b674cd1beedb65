/*
 * View contract that adds a single resetPassword callback to BaseView.
 */
package com.renvovan.daydaybaby.biz.register.view;

import com.renvovan.daydaybaby.common.ui.activity.BaseView;

public interface RegisterActionView extends BaseView{
    void resetPassword();
}
