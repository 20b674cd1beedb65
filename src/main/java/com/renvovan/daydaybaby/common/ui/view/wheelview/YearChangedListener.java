/*
 * When the year wheel changes, it rebuilds the day wheel with two-digit entries up to 31, 30, 29
 * or 28, based on the month wheel's current month and the new year.
 */
package com.renvovan.daydaybaby.common.ui.view.wheelview;

class YearChangedListener implements OnWheelChangedListener  {
	final WheelDatePicker picker;

	YearChangedListener(WheelDatePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// The new index is an offset from startYear: with startYear 2000, index 24 gives 2024,
		// which is divisible by 4 but not by 100, so February gets 29 days.
		final int year = picker.startYear + newValue;
		if (picker.longMonths.contains(String.valueOf(picker.monthWheel.getCurrentItem() + 1))) {
			picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 31, 1, "%02d"));
		} else if (picker.shortMonths.contains(String.valueOf(picker.monthWheel
				.getCurrentItem() + 1))) {
			picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 30, 1, "%02d"));
		} else if ((year % 4 == 0 && year % 100 != 0)
				|| year % 400 == 0) {
			picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 29, 1, "%02d"));
		} else {
			picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 28, 1, "%02d"));
		}
	}
};
