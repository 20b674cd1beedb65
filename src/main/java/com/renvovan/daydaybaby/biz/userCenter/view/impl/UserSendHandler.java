package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.os.Handler;
import android.os.Message;

/**
 * UserSendFragment posts message 1 after new records were added to fragment.records.
 */
class UserSendHandler extends Handler {
    final UserSendFragment fragment;

    UserSendHandler(UserSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 1 hides the empty view, ends the refresh, pushes fragment.records to the adapter
        // and ends loading; every other code is ignored.
        switch (msg.what) {
            case 1:
                fragment.hideEmptyView();
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.recyclerAdapter.setDatas(fragment.records);
                fragment.notifyAdapterChanged();
                break;

            default:
                break;
        }
    }
}
