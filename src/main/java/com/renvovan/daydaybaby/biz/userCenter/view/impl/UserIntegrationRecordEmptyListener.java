/*
 * Empty-data action listener for a UserIntegrationRecordFragment whose onAction ignores its
 * resource id and data and performs no work.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import com.renvovan.daydaybaby.common.ui.view.EmptyDataView;

class UserIntegrationRecordEmptyListener
        implements EmptyDataView.EmptyActionListener {
    final UserIntegrationRecordFragment fragment;

    UserIntegrationRecordEmptyListener(UserIntegrationRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(int resid, Object data) {
    }
}
