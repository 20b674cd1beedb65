/*
 * View contract that declares nothing beyond what BaseView provides.
 */
package com.renvovan.daydaybaby.biz.register.view;

import com.renvovan.daydaybaby.common.ui.activity.BaseView;

public interface RegisterCommonView extends BaseView {
}
