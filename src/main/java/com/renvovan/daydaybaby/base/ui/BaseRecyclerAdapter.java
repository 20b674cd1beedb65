/*
 * Adapter that turns a list of BaseListItem into views. Each item's layout type picks a holder
 * from ItemViewFactory, the holder's tag binds the item, and clicks go to an optional
 * ItemListener.
 */
package com.renvovan.daydaybaby.base.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.renvovan.daydaybaby.base.model.BaseListItem;
import com.renvovan.daydaybaby.biz.feed.holder.ItemViewFactory;
import com.renvovan.daydaybaby.biz.feed.holder.ItemViewHolder;

import java.util.ArrayList;

public class BaseRecyclerAdapter<T extends BaseListItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-visible so the click listener classes can read the item at their position.
     */
    ArrayList<T> items = new ArrayList<>();
    private Context context;
    ItemListener itemListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(ArrayList<T> datas) {
        if (datas != null) {
            // The given list is kept by reference, not copied; null is ignored and the old items
            // stay.
            this.items = datas;
            notifyDataSetChanged();
        }
    }

    public void setItemListener(ItemListener listener) {
        this.itemListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's layout type, which onCreateViewHolder passes to
        // ItemViewFactory.
        return items.get(position).getLayoutType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ItemViewHolder holder = ItemViewFactory.getContentView(viewType, context);
        return (holder == null ? null : holder);

    }

    /**
     * New listeners are attached on every bind and capture this position, so a recycled view
     * reports the item it now shows; they read itemListener at click time, so setItemListener
     * works after binding too.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((ItemViewHolder) viewHolder).getTag().bindData(items.get(position));
        ((ItemViewHolder) viewHolder).getConvertView().setOnClickListener(new ItemClickListener(this, position));
        ((ItemViewHolder) viewHolder).getConvertView().setOnLongClickListener(new ItemLongClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
