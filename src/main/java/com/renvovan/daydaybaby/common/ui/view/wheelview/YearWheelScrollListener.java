/*
 * Scroll listener that holds a WheelDatePicker reference; both its start and finish callbacks
 * return without touching the wheel or the picker.
 */
package com.renvovan.daydaybaby.common.ui.view.wheelview;

class YearWheelScrollListener implements OnWheelScrollListener {
    final WheelDatePicker picker;

    YearWheelScrollListener(WheelDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {

    }
}
