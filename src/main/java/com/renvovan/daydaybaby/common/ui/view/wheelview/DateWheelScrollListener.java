/*
 * Scroll listener that holds a WheelListPicker reference; both its start and finish callbacks
 * return without touching the wheel or the picker.
 */
package com.renvovan.daydaybaby.common.ui.view.wheelview;

class DateWheelScrollListener implements OnWheelScrollListener {
    final WheelListPicker picker;

    DateWheelScrollListener(WheelListPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {

    }

}
