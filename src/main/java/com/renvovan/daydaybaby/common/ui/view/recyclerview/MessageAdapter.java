/*
 * Maps each item to a view type by asking the registered row factories in order; the index of the
 * first factory that accepts the item is the type. onCreateViewHolder uses that index to pick the
 * factory's layout and wires click and long-click on the row. onBindViewHolder asks the factories
 * again and lets the first match fill the row. The item list is held by reference, so callers that
 * change it must then call a notify method.
 */
package com.renvovan.daydaybaby.common.ui.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.ChatRowFactory;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with several kinds of rows. Each ChatRowFactory gives one layout; the view
 * type of a position is the index of the first factory that accepts its item.
 */
public class MessageAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    public Context context;
    protected List<T> mDatas;
    private final List<ChatRowFactory<T>> rowFactories = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MessageAdapter(Context context, List<T> datas) {
        this.context = context;
        // A null list becomes an empty one, so mDatas is not null after construction or after
        // setmDatas.
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object item, int position);
    }

    /**
     * Order matters because an item goes to the first factory that accepts it, so specific
     * factories must come before catch-all ones. Appending keeps the existing indices, which are
     * the view types.
     */
    public MessageAdapter<T> addRowFactory(ChatRowFactory<T> factory) {
        rowFactories.add(factory);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < rowFactories.size(); i++) {
            if (rowFactories.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        // Every item must be claimed by some factory; with no factories registered, any non-empty
        // list throws here.
        throw new IllegalArgumentException("No row factory for the item at position " + position);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the factory index returned by getItemViewType.
        ChatRowFactory<T> factory = rowFactories.get(viewType);
        RecyclerViewHolder holder = RecyclerViewHolder.createViewHolder(context, parent, factory.getItemViewLayoutId());
        setListener(holder);
        return holder;
    }

    private void setListener(final RecyclerViewHolder holder) {
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because rows move. It is -1 (NO_POSITION)
                // while the adapter has pending changes, and the range check drops such clicks.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position >= 0 && position < mDatas.size()) {
                    onItemClickListener.onItemClick(v, holder, mDatas.get(position), position);
                }
            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position >= 0 && position < mDatas.size()) {
                    return onItemClickListener.onItemLongClick(v, holder, mDatas.get(position), position);
                }
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        T item = mDatas.get(position);
        // Uses the same first-match rule as getItemViewType, so the factory that fills the row is
        // the one whose layout was inflated, as long as isForViewType gives the same answer both
        // times.
        for (ChatRowFactory<T> factory : rowFactories) {
            if (factory.isForViewType(item, position)) {
                factory.convert(holder, item, position);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the list without notifying; call notifyDataChanged or refresh afterwards.
     */
    public void setmDatas(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * Redraws every row; callable from any thread that owns the list's looper.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
