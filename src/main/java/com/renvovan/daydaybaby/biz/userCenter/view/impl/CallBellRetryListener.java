package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import com.renvovan.daydaybaby.common.ui.view.EmptyDataView;

/**
 * Action of the empty view: asks for the call records again.
 */
class CallBellRetryListener implements EmptyDataView.EmptyActionListener {
    final UserCallBellFragment fragment;

    CallBellRetryListener(UserCallBellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(int viewId, Object data) {
        fragment.initData();
    }
}
