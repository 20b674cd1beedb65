/*
 * Shows an EmptyDataView as a list item. initView builds the view and wraps it in a holder.
 * bindData passes an ItemInfo's type, title and image URL to the view, together with an
 * EmptyDataListener bound to this adapter.
 */
package com.renvovan.daydaybaby.biz.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.renvovan.daydaybaby.biz.feed.holder.BaseItem;
import com.renvovan.daydaybaby.biz.feed.holder.ItemInfo;
import com.renvovan.daydaybaby.biz.feed.holder.ItemViewHolder;
import com.renvovan.daydaybaby.common.ui.view.EmptyDataView;

public class EmptyDataAdapter extends BaseItem  {

    private ItemViewHolder holder;
    private EmptyDataView emptyView;

    public EmptyDataAdapter(Context activity) {
        super(activity);
    }

    @Override
    public void initView() {
        emptyView = new EmptyDataView(context);
        holder = ItemViewHolder.createFrom(context, emptyView);
        setRootView(holder.getConvertView());
    }

    @Override
    public void bindData(Object item) {
        // A null item or a non-ItemInfo returns early, and the view keeps its earlier data.
        if(item==null || !(item instanceof ItemInfo)){
            return;
        }
        ItemInfo itemInfo = (ItemInfo)item;
        // A null or empty title or image URL becomes "", so the view never receives null for
        // either.
        emptyView.setEmptyData(itemInfo.type,
                TextUtils.isEmpty(itemInfo.title)?"":itemInfo.title,
                TextUtils.isEmpty(itemInfo.imageUrl)?"":itemInfo.imageUrl,
                new EmptyDataListener(this));
    }

    @Override
    public ItemViewHolder getViewHolder() {
        return holder;
    }


}
