/*
 * Registers a single factory that accepts every item and hands the filling to the abstract
 * convert, so every position has view type 0 and uses layoutId. A factory added later by a
 * subclass is never reached, because this one always matches first.
 */
package com.renvovan.daydaybaby.common.ui.view.recyclerview;

import android.content.Context;

import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.ChatRowFactory;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.RecyclerViewHolder;

import java.util.List;

/**
 * MessageAdapter with a single kind of row: every item uses layoutId and is filled by convert.
 */
public abstract class RecyclerAdapter<T> extends MessageAdapter<T> {

    protected final int layoutId;

    public RecyclerAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        this.layoutId = layoutId;
        addRowFactory(new ChatRowFactory<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(RecyclerViewHolder holder, T item, int position) {
                // The qualified call reaches the adapter's convert rather than the factory's own
                // method of the same name.
                RecyclerAdapter.this.convert(holder, item, position);
            }
        });
    }

    protected abstract void convert(RecyclerViewHolder holder, T item, int position);
}
