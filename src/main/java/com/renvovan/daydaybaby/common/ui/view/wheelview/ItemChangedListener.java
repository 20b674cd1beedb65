/*
 * Change listener that WheelListPicker attaches to its wheel; onChanged ignores the old and new
 * indices and returns.
 */
package com.renvovan.daydaybaby.common.ui.view.wheelview;

class ItemChangedListener implements OnWheelChangedListener {
    final WheelListPicker picker;

    ItemChangedListener(WheelListPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    }
}
