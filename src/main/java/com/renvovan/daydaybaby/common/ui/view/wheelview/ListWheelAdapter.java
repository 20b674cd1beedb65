/*
 * Adapts a list of strings to WheelAdapter. A null list counts as empty, an index outside the list
 * yields null, and the maximum length is that of the longest non-null entry.
 */
package com.renvovan.daydaybaby.common.ui.view.wheelview;

import java.util.List;

/**
 * The strings of a list as wheel items.
 */
public class ListWheelAdapter implements WheelAdapter {

    private final List<String> items;

    public ListWheelAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        return items.get(index);
    }

    @Override
    public int getMaximumLength() {
        // Stays -1 when the list is empty or holds only nulls, which WheelAdapter treats as
        // unknown.
        int max = -1;
        for (int i = 0; i < getItemsCount(); i++) {
            String item = items.get(i);
            if (item != null && item.length() > max) {
                max = item.length();
            }
        }
        return max;
    }
}
