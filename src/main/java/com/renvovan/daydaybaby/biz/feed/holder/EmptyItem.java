/*
 * Placeholder item whose root is a bare LinearLayout at least one pixel tall; it ignores bound
 * data and is the factory's fallback.
 */
package com.renvovan.daydaybaby.biz.feed.holder;

import android.content.Context;
import android.widget.LinearLayout;

public class EmptyItem extends BaseItem {

    private ItemViewHolder holder;

    public EmptyItem(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        rootView = new LinearLayout(context);
        rootView.setMinimumHeight(1);

        holder = ItemViewHolder.createFrom(context, rootView);
    }

    @Override
    public ItemViewHolder getViewHolder() {
        return holder;
    }

    @Override
    public void bindData(Object data) {

    }
}
