package com.renvovan.daydaybaby.common.utils;

import android.os.SystemClock;

public class ClickUtils {

    /** Two clicks closer together than this count as one double click. */
    private static final long MIN_CLICK_INTERVAL = 500L;

    private static long lastClickTime;

    private ClickUtils() {
    }

    /**
     * True if the previous click was less than 500 ms ago; the caller then ignores this click.
     * Only accepted clicks move the reference time.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
