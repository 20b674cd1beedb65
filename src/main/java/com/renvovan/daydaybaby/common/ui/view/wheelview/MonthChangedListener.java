/*
 * When the month wheel changes, it swaps the day wheel's adapter for two-digit entries ("01",
 * "02", …) from 1 up to 31, 30, 29 or 28.
 */
package com.renvovan.daydaybaby.common.ui.view.wheelview;

class MonthChangedListener implements OnWheelChangedListener {
	final WheelDatePicker picker;

	MonthChangedListener(WheelDatePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// The wheel index is zero-based, so index 0 is month 1; the month is looked up in
		// longMonths and shortMonths as a string.
		final int month = newValue + 1;
		if (picker.longMonths.contains(String.valueOf(month))) {
			picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 31, 1, "%02d"));
		} else if (picker.shortMonths.contains(String.valueOf(month))) {
			picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 30, 1, "%02d"));
		} else if (((picker.yearWheel.getCurrentItem() + picker.startYear) % 4 == 0
				&& (picker.yearWheel.getCurrentItem() + picker.startYear) % 100 != 0)
				|| (picker.yearWheel.getCurrentItem() + picker.startYear) % 400 == 0) {
			picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 29, 1, "%02d"));
		} else {
			picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 28, 1, "%02d"));
		}
	}
};
