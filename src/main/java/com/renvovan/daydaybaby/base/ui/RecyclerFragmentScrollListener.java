/*
 * Scroll listener that, on each scroll state change, flags a load-more when the last row of the
 * fragment's adapter is visible.
 */
package com.renvovan.daydaybaby.base.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class RecyclerFragmentScrollListener extends RecyclerView.OnScrollListener {
    final BaseRecyclerFragment fragment;

    RecyclerFragmentScrollListener(BaseRecyclerFragment baseRecyclerFragment) {
        this.fragment = baseRecyclerFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        // Counts the subclass adapter's rows, not the wrapper's; the cast below holds because
        // initView installs a LinearLayoutManager.
        this.fragment.itemCount = this.fragment.adapter.getItemCount();
        this.fragment.lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // With 20 items and last visible position 19, 20 <= 20 holds, so page state 1 is set on
        // the wrapper and isLoadingMore blocks repeats until something clears it, such as a
        // refresh.
        if (!this.fragment.isLoadingMore && this.fragment.itemCount <= this.fragment.lastVisiblePosition + 1) {
            this.fragment.loadMoreAdapter.setPageState(1);
            this.fragment.isLoadingMore = true;
        }
    }
}
