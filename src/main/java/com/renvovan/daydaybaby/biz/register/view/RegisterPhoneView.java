/*
 * View contract with no members of its own; CommitPhoneNumActivity implements it.
 */
package com.renvovan.daydaybaby.biz.register.view;

import com.renvovan.daydaybaby.common.ui.activity.BaseView;

public interface RegisterPhoneView extends BaseView {
}
