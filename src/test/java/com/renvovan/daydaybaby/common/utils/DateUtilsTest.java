/*
 * Checks that DateUtils.getDateToStringSpecialA gives the relative label a list shows for a past
 * Date: "刚刚" (just now), "N分钟前" (N minutes ago), "昨天" (yesterday) with a time, or a full date. It
 * also checks the dashed year-month-day form.
 */
package com.renvovan.daydaybaby.common.utils;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;
import org.junit.Test;

/** The relative times that lists show beside messages and comments. */
public class DateUtilsTest {

    @Test
    public void relativeTimesGoFromMinutesToYesterdayToFullDates() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", DateUtils.getDateToStringSpecialA(null, new Date(now - 10_000L), false));
        // The extra second keeps the elapsed time past five whole minutes, so the label is 5
        // minutes and not 4.
        assertEquals("5分钟前", DateUtils.getDateToStringSpecialA(null, new Date(now - 5 * 60_000L - 1000L), false));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 8);
        yesterday.set(Calendar.MINUTE, 5);
        // With true as the last argument, the yesterday label carries the hour and minute,
        // zero-padded to 08:05.
        assertEquals("昨天 08:05", DateUtils.getDateToStringSpecialA(null, yesterday.getTime(), true));

        Calendar old = Calendar.getInstance();
        // Seconds and milliseconds keep their current values, which is harmless because neither
        // label shows them.
        old.set(2015, Calendar.MARCH, 9, 14, 30);
        assertEquals("2015年3月9日", DateUtils.getDateToStringSpecialA(null, old.getTime(), false));
        // The same date in dashed form, with month and day padded to two digits.
        assertEquals("2015-03-09", DateUtils.getDateToString_YYYY_MM_DD_EN(old.getTime()));
    }
}
