/*
 * Handler on the constructing thread's looper that, for message 0, hides the fragment's empty
 * view, stops its refresh spinner, hands fragment.records to the adapter and notifies it; other
 * message codes are ignored.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.os.Handler;
import android.os.Message;

class UserIntegrationRecordHandler extends Handler {
    final UserIntegrationRecordFragment fragment;

    UserIntegrationRecordHandler(UserIntegrationRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                fragment.hideEmptyView();
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.recyclerAdapter.setDatas(fragment.records);
                fragment.notifyAdapterChanged();
                break;
        }
    }
}
