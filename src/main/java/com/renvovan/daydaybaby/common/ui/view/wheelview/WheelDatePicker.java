package com.renvovan.daydaybaby.common.ui.view.wheelview;

import android.content.Context;

import com.renvovan.daydaybaby.common.utils.KeyboardUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Year / month / day wheels kept consistent: the day wheel always offers the days of the chosen
 * month (28 to 31). Years run from startYear to endYear; month and day are wheel indexes (0-based).
 */
public class WheelDatePicker {

    /** Months (1-based, as text) with 31 and with 30 days. */
    final List<String> longMonths = Arrays.asList("1", "3", "5", "7", "8", "10", "12");
    final List<String> shortMonths = Arrays.asList("4", "6", "9", "11");

    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;
    int startYear;
    private final int endYear;

    public WheelDatePicker(Context context, WheelView yearWheel, WheelView monthWheel, WheelView dayWheel,
                           int startYear, int endYear) {
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
        this.startYear = startYear;
        this.endYear = Math.max(startYear, endYear);

        int textSize = KeyboardUtils.getDateTextSize(context);
        yearWheel.textSize = textSize;
        monthWheel.textSize = textSize;
        dayWheel.textSize = textSize;

        yearWheel.setAdapter(new NumericWheelAdapter(startYear, this.endYear));
        yearWheel.setCyclic(false);
        monthWheel.setAdapter(new NumericWheelAdapter(1, 12, 1, "%02d"));
        monthWheel.setCyclic(true);
        dayWheel.setAdapter(new NumericWheelAdapter(1, 31, 1, "%02d"));
        dayWheel.setCyclic(true);

        yearWheel.addChangingListener(new YearChangedListener(this));
        monthWheel.addChangingListener(new MonthChangedListener(this));
        yearWheel.addScrollingListener(new YearWheelScrollListener(this));
        monthWheel.addScrollingListener(new MonthWheelScrollListener(this));
        dayWheel.addScrollingListener(new DayWheelScrollListener(this));
    }

    /**
     * @param year  full year, clamped to the wheel's range
     * @param month 0-based month
     * @param day   0-based day index (day of month - 1)
     */
    public void setDate(int year, int month, int day) {
        yearWheel.setCurrentItem(Math.max(0, Math.min(year, endYear) - startYear));
        monthWheel.setCurrentItem(month);
        // The year and month listeners have set the day wheel for this month by now.
        dayWheel.setCurrentItem(Math.min(day, dayWheel.getAdapter().getItemsCount() - 1));
    }

    public int getYear() {
        return startYear + yearWheel.getCurrentItem();
    }

    /** 0-based month. */
    public int getMonth() {
        return monthWheel.getCurrentItem();
    }

    /** 0-based day index. */
    public int getDay() {
        return dayWheel.getCurrentItem();
    }
}
