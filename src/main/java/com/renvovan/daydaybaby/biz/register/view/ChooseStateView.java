/*
 * View contract with no methods beyond BaseView; ChooseStateActivity and CommitInfoActivity both
 * implement it.
 */
package com.renvovan.daydaybaby.biz.register.view;

import com.renvovan.daydaybaby.common.ui.activity.BaseView;

public interface ChooseStateView extends BaseView {
}
