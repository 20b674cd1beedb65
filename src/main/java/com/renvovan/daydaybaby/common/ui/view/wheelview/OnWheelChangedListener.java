package com.renvovan.daydaybaby.common.ui.view.wheelview;

/**
 * Told whenever the current item of a WheelView changes.
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
