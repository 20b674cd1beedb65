/*
 * Called by LoadMoreWrapperAdapter when more rows are wanted; it marks the activity as loading
 * more before calling its onLoadMoreData, so the subclass already sees the flag set.
 */
package com.renvovan.daydaybaby.base.ui;

import com.renvovan.daydaybaby.common.ui.view.recyclerview.adapter.LoadMoreWrapperAdapter;

class RecyclerActivityLoadMoreListener implements LoadMoreWrapperAdapter.OnLoadMoreListener {
    final BaseRecyclerActivity activity;

    RecyclerActivityLoadMoreListener(BaseRecyclerActivity baseRecyclerActivity) {
        this.activity = baseRecyclerActivity;
    }

    @Override
    public void onLoadMore() {
        this.activity.isLoadingMore = true;
        this.activity.onLoadMoreData();
    }
}
