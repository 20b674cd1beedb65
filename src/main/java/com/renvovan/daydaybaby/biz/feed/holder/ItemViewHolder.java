/*
 * ViewHolder that caches child views by id, so repeated getView calls for the same id skip
 * findViewById. Items create it through inflate or createFrom, and the owning item is stored in
 * the view's tag for later retrieval.
 */
package com.renvovan.daydaybaby.biz.feed.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 用于 RecyclerView 适配器 Item 的 ViewHolder
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private View itemView;
    private SparseArray<View> views;

    public ItemViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        this.views = new SparseArray<>();
    }

    public static ItemViewHolder createFrom(Context context, View itemView) {
        return new ItemViewHolder(context, itemView);
    }

    public static ItemViewHolder inflate(Context context, ViewGroup parent, int layoutRes) {
        View itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        return new ItemViewHolder(context, itemView);
    }

    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A lookup that finds nothing stores null, which still reads as a miss, so a missing id is
        // searched again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }

        // Unchecked cast: asking for the wrong view type throws ClassCastException at the caller.
        return (T) view;
    }

    public View getConvertView() {
        return itemView;
    }

    public void setTag(BaseItem item) {
        itemView.setTag(item);
    }

    public BaseItem getTag() {
        if (itemView.getTag() != null) {
            return (BaseItem) itemView.getTag();
        } else {
            return null;
        }
    }
}
