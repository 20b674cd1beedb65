package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import com.renvovan.daydaybaby.common.ui.view.EmptyDataView;

/**
 * Action of the empty view: asks for the account details again.
 */
class EmptyRetryListener implements EmptyDataView.EmptyActionListener {
    final UserAccountDetailFragment fragment;

    EmptyRetryListener(UserAccountDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(int viewId, Object data) {
        fragment.initData();
    }
}
