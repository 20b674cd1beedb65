/*
 * Wraps another RecyclerView adapter and passes every call through to it, with one exception. When
 * an empty layout is set and the inner adapter has no rows, it reports a single row of its own
 * view type and inflates that layout for it. setEmptyView with a layout id turns this on and
 * refreshes the list; layout id 0 turns it off.
 */
package com.renvovan.daydaybaby.common.ui.view.recyclerview.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.renvovan.daydaybaby.common.ui.view.recyclerview.adapter.WrapperDataObserver;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.RecyclerViewHolder;

/**
 * Shows one "no data" row (layout given by setEmptyView) while the wrapped adapter has no rows.
 */
public class EmptyViewRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must not be a view type the inner adapter uses, or onCreateViewHolder would give that
     * adapter's rows the empty layout.
     */
    private static final int TYPE_EMPTY = 300000;

    private final RecyclerView.Adapter innerAdapter;
    private int emptyLayoutId;

    public EmptyViewRecyclerAdapter(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
        WrapperDataObserver.forward(adapter, this);
    }

    public void setEmptyView(int layoutId) {
        this.emptyLayoutId = layoutId;
        notifyDataSetChanged();
    }

    private boolean isEmpty() {
        return emptyLayoutId != 0 && innerAdapter.getItemCount() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmpty()) {
            return TYPE_EMPTY;
        }
        return innerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return RecyclerViewHolder.createViewHolder(parent.getContext(), parent, emptyLayoutId);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty row is a static layout, so nothing is bound, and the position is not passed to
        // the inner adapter, which has no rows.
        if (isEmpty()) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return isEmpty() ? 1 : innerAdapter.getItemCount();
    }
}
