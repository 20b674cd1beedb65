/*
 * Called by LoadMoreWrapperAdapter when more rows are wanted; it marks the fragment as loading
 * more before calling its onLoadMoreData, so the subclass already sees the flag set.
 */
package com.renvovan.daydaybaby.base.ui;

import com.renvovan.daydaybaby.common.ui.view.recyclerview.adapter.LoadMoreWrapperAdapter;

class RecyclerFragmentLoadMoreListener implements LoadMoreWrapperAdapter.OnLoadMoreListener {
    final BaseRecyclerFragment fragment;

    RecyclerFragmentLoadMoreListener(BaseRecyclerFragment baseRecyclerFragment) {
        this.fragment = baseRecyclerFragment;
    }

    @Override
    public void onLoadMore() {
        this.fragment.isLoadingMore = true;
        this.fragment.onLoadMoreData();
    }
}
