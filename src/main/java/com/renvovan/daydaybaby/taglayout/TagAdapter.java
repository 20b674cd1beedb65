/*
 * Supplies the items and per-item views for a tag layout built on FlowLayout, and keeps a set of
 * positions that should start out selected. Changing that preselection clears and refills the set,
 * then notifies the one registered listener, which only package code can set. Item views come from
 * the abstract getView, which subclasses implement.
 */
package com.renvovan.daydaybaby.taglayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TagLayout的数据适配器
 */
public abstract class TagAdapter<T> {
    private List<T> dataList;
    private OnDataChangedListener onDataChangedListener;
    /**
     * Holds positions only, so repeated positions collapse into one entry.
     */
    private HashSet<Integer> preCheckedList = new HashSet<>();//预选择的列表

    public TagAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    //设置数据改变的监听
    void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    //默认初始的索引集合，当不存在集合中则默认没有选中否则相反
    public void setSelectedList(int... positions) {
        // Collects the varargs into a set first, so setSelectedList(1, 1, 3) stores {1, 3}.
        Set<Integer> set = new HashSet<>();
        for (int position : positions) {
            set.add(position);
        }
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        // Replaces rather than merges the old preselection; a null set leaves it empty and still
        // sends a change notice.
        preCheckedList.clear();
        if (set != null) {
            preCheckedList.addAll(set);
        }
        notifyDataChanged();
    }

    /**
     * Returns the live set, not a copy, so a caller that changes it changes the adapter's
     * preselection.
     */
    HashSet<Integer> getPreCheckedList() {
        return preCheckedList;
    }

    //数据的个数
    public int getCount() {
        // A null data list counts as zero items.
        return dataList == null ? 0 : dataList.size();
    }

    public void notifyDataChanged() {
        // Does nothing until a listener has been registered.
        if (onDataChangedListener != null) {
            onDataChangedListener.onDataChanged();
        }
    }

    //某个位置上的数据
    public T getItem(int position) {
        return dataList.get(position);
    }

    //在某个位置上的View
    public abstract View getView(FlowLayout parent, int position, T o);

    //某个位置是否设置为选择
    public boolean setSelected(int position, T t) {
        // Base answer is always false; subclasses override it to report their own selection rule.
        return false;
    }

    interface OnDataChangedListener {
        void onDataChanged();
    }

}
