/*
 * On pull-to-refresh, clears the fragment's isLoadingMore flag and then calls onRefreshData, so a
 * refresh also ends any load-more state.
 */
package com.renvovan.daydaybaby.base.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class RecyclerFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BaseRecyclerFragment fragment;

    RecyclerFragmentRefreshListener(BaseRecyclerFragment baseRecyclerFragment) {
        this.fragment = baseRecyclerFragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.isLoadingMore = false;
        this.fragment.onRefreshData();
    }
}
