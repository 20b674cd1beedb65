package com.renvovan.daydaybaby.common.ui.view.wheelview;

/**
 * Items shown by a WheelView.
 */
public interface WheelAdapter {

    int getItemsCount();

    /**
     * Text of the item at index, or null when index is out of range.
     */
    String getItem(int index);

    /**
     * Length of the longest item text, or -1 when unknown.
     */
    int getMaximumLength();
}
