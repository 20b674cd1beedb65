/*
 * Positions below the header count belong to headers. The remaining positions are shifted down by
 * that count and passed to the inner adapter for type, creation and binding. Inner changes arrive
 * through WrapperDataObserver as full refreshes, and addHeaderView also refreshes fully, since
 * every inner position moves by one.
 */
package com.renvovan.daydaybaby.common.ui.view.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts fixed header views above the rows of another adapter. Header i gets the view type
 * HEADER_TYPE_BASE + i; the inner adapter's positions are shifted by the header count.
 */
public class HeaderRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Inner view types must not fall between HEADER_TYPE_BASE and HEADER_TYPE_BASE plus the header
     * count, or onCreateViewHolder would treat them as headers.
     */
    private static final int HEADER_TYPE_BASE = 100000;

    private final RecyclerView.Adapter innerAdapter;
    private final List<View> headerViews = new ArrayList<>();

    public HeaderRecyclerAdapter(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
        WrapperDataObserver.forward(adapter, this);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    private boolean isHeader(int position) {
        return position < headerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // Example with two headers: positions 0 and 1 get types 100000 and 100001, and
            // position 2 is inner position 0.
            return HEADER_TYPE_BASE + position;
        }
        return innerAdapter.getItemViewType(position - headerViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int index = viewType - HEADER_TYPE_BASE;
        if (index >= 0 && index < headerViews.size()) {
            View header = headerViews.get(index);
            // A header with no layout params gets full width and content height.
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The holder wraps the header view itself, so nothing is inflated.
            return RecyclerViewHolder.createViewHolder(parent.getContext(), header);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            // Headers are fixed views, so there is nothing to bind.
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - headerViews.size());
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + innerAdapter.getItemCount();
    }
}
