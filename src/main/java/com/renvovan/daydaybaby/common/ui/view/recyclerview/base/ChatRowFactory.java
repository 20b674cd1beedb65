package com.renvovan.daydaybaby.common.ui.view.recyclerview.base;

/**
 * One kind of row of a MessageAdapter: its layout, which items it shows, and how it fills a row.
 */
public interface ChatRowFactory<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(RecyclerViewHolder holder, T item, int position);
}
