/*
 * On pull-to-refresh, clears the activity's isLoadingMore flag and then calls onRefreshData, so a
 * refresh also ends any load-more state.
 */
package com.renvovan.daydaybaby.base.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class RecyclerActivityRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BaseRecyclerActivity activity;

    RecyclerActivityRefreshListener(BaseRecyclerActivity baseRecyclerActivity) {
        this.activity = baseRecyclerActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.isLoadingMore = false;
        this.activity.onRefreshData();
    }
}
