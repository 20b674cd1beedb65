/*
 * Redraws UserSaveFragment's list on message 0: it stops the swipe refresh, gives fragment.records
 * to the adapter, shows the empty view when the list has zero entries and hides it otherwise, then
 * notifies the adapter. UserSaveDeleteConfirmListener sends message 0 after removing a row, so
 * deleting the last record brings up the empty view.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.os.Handler;
import android.os.Message;

class UserSaveHandler extends Handler {
    final UserSaveFragment fragment;

    UserSaveHandler(UserSaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.recyclerAdapter.setDatas(fragment.records);
                if (fragment.records.size() == 0) {
                    fragment.showEmptyView();
                } else {
                    fragment.hideEmptyView();
                }
                fragment.notifyAdapterChanged();
                break;

            default:
                break;
        }
    }
}
