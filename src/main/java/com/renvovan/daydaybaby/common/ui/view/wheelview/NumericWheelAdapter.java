/*
 * Computes wheel items from a range and a step on each call instead of storing them.
 */
package com.renvovan.daydaybaby.common.ui.view.wheelview;

/**
 * Numbers from minValue to maxValue (inclusive) in steps of step, each written with format
 * (e.g. "%02d"), or plainly when format is null.
 */
public class NumericWheelAdapter implements WheelAdapter {

    private final int minValue;
    private final int maxValue;
    private final int step;
    private final String format;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, 1, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, int step, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        // A step of zero or less falls back to 1.
        this.step = step > 0 ? step : 1;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        // Integer division drops a partial last step. For example, 0 to 58 in steps of 5 gives
        // 58/5+1 = 12 items, the last of them 55.
        return maxValue < minValue ? 0 : (maxValue - minValue) / step + 1;
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index * step;
        return format != null ? String.format(format, value) : Integer.toString(value);
    }

    @Override
    public int getMaximumLength() {
        // Digits of the larger absolute end, plus one for a minus sign when the range goes below
        // zero; for example, -5 to 12 gives 3.
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int length = Integer.toString(max).length();
        if (minValue < 0) {
            length++;
        }
        return length;
    }
}
