package com.renvovan.daydaybaby.taglayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Data of a TagFlowLayout: one tag view per item, plus the positions checked at start.
 */
public abstract class BaseTagAdapter<T> {
    private final List<T> dataList;
    private OnDataChangedListener onDataChangedListener;
    private final HashSet<Integer> preCheckedList = new HashSet<>();

    public BaseTagAdapter(List<T> dataList) {
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    public void setSelectedList(int... positions) {
        Set<Integer> set = new HashSet<>();
        for (int position : positions) {
            set.add(position);
        }
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        preCheckedList.clear();
        if (set != null) {
            preCheckedList.addAll(set);
        }
        notifyDataChanged();
    }

    HashSet<Integer> getPreCheckedList() {
        return preCheckedList;
    }

    public int getCount() {
        return dataList.size();
    }

    /**
     * Rebuilds the tags of the layout showing this adapter (after the list was changed).
     */
    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onDataChanged();
        }
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Whether the tag at position starts checked (besides the pre-checked positions).
     */
    public boolean setSelected(int position, T t) {
        return false;
    }

    interface OnDataChangedListener {
        void onDataChanged();
    }
}
