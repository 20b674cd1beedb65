/*
 * forward registers one instance on the inner adapter. That instance turns every change callback,
 * ranged or not, into notifyDataSetChanged on the single wrapper it was built for.
 */
package com.renvovan.daydaybaby.common.ui.view.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Passes every change of a wrapped adapter on to its wrapper as a full refresh, since the wrapper's
 * positions differ from the inner ones.
 */
public class WrapperDataObserver extends RecyclerView.AdapterDataObserver {

    private final RecyclerView.Adapter wrapper;

    private WrapperDataObserver(RecyclerView.Adapter wrapper) {
        this.wrapper = wrapper;
    }

    public static void forward(RecyclerView.Adapter inner, RecyclerView.Adapter wrapper) {
        // A null inner adapter is skipped, so no observer is registered.
        if (inner != null) {
            inner.registerAdapterDataObserver(new WrapperDataObserver(wrapper));
        }
    }

    @Override
    public void onChanged() {
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        // Range positions are inner positions and would be wrong for the wrapper, so the range and
        // payload are dropped.
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        wrapper.notifyDataSetChanged();
    }
}
