/*
 * Appends one footer position after the inner adapter's rows when a footer view is set and the
 * page state is not 0. Binding that footer while the state is 1 triggers onLoadMore, at most once
 * per setPageState call. The caller then loads, adds rows and calls setPageState again, which
 * clears the guard and refreshes. Inner changes reach this adapter through WrapperDataObserver as
 * full refreshes.
 */
package com.renvovan.daydaybaby.common.ui.view.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.RecyclerViewHolder;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.widget.LoadMoreView;

/**
 * Adds a load-more footer below another adapter's rows.
 * Page state: 0 = nothing to load (no footer), 1 = more pages (footer shows loading and asks the
 * listener for the next page once it comes into view), 2 = last page (footer says there is no
 * more).
 */
public class LoadMoreWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int STATE_EMPTY = 0;
    public static final int STATE_MORE = 1;
    /**
     * The inner adapter must not use 200000 as a view type, or its rows would be created as the
     * footer.
     */
    private static final int TYPE_LOAD_MORE = 200000;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final RecyclerView.Adapter innerAdapter;
    private View loadMoreView;
    private OnLoadMoreListener onLoadMoreListener;
    private int pageState = STATE_EMPTY;
    /** True once the listener was asked for the current page; cleared by setPageState. */
    private boolean loadRequested;

    public LoadMoreWrapperAdapter(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
        WrapperDataObserver.forward(adapter, this);
    }

    public void setLoadMoreView(View view) {
        this.loadMoreView = view;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setPageState(int state) {
        this.pageState = state;
        // Clearing the request flag lets the next footer bind ask for another page.
        this.loadRequested = false;
        // Only a LoadMoreView footer is told the new state; any other view is left unchanged.
        if (loadMoreView instanceof LoadMoreView) {
            ((LoadMoreView) loadMoreView).setState(state);
        }
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        return loadMoreView != null && pageState != STATE_EMPTY;
    }

    private boolean isFooter(int position) {
        // When there is a footer, its only position is the last one, equal to the inner count.
        return hasFooter() && position >= innerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return TYPE_LOAD_MORE;
        }
        return innerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            if (loadMoreView.getLayoutParams() == null) {
                loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return RecyclerViewHolder.createViewHolder(parent.getContext(), loadMoreView);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isFooter(position)) {
            // Example: with 20 rows and state 1, binding the footer at position 20 calls
            // onLoadMore. Rebinding it while the page loads does nothing until setPageState runs.
            if (pageState == STATE_MORE && !loadRequested && onLoadMoreListener != null) {
                loadRequested = true;
                onLoadMoreListener.onLoadMore();
            }
            return;
        }
        innerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // State 2 still counts the footer; only state 0 or a missing view removes it.
        return innerAdapter.getItemCount() + (hasFooter() ? 1 : 0);
    }
}
