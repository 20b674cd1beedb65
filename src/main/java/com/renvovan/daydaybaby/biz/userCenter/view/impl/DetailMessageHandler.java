/*
 * Runs on the looper of the thread that built it, because the constructor passes no Looper to
 * Handler. The fragment fills dataList first and then sends what 0, so the rows are in place
 * before they are shown.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 (new rows in dataList): hides the empty view and shows the rows.
 */
class DetailMessageHandler extends Handler {
    final UserAccountDetailFragment fragment;

    DetailMessageHandler(UserAccountDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                fragment.hideEmptyView();
                fragment.swipeRefreshLayout.setRefreshing(false);
                // Passes the fragment's whole dataList, not just the rows added last.
                fragment.recyclerAdapter.setDatas(fragment.dataList);
                fragment.notifyAdapterChanged();
                break;

            // Any other what value is dropped with no effect.
            default:
                break;
        }
    }
}
