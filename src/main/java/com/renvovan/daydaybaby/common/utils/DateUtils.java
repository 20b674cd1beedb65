package com.renvovan.daydaybaby.common.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting. The "Special" forms are relative Chinese texts for lists and chats; the
 * context parameters are accepted for the callers' signatures and may be null.
 */
public class DateUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    private DateUtils() {
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Whole days from the start of date's day to the start of today (0 today, 1 yesterday). */
    private static int daysBeforeToday(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        clearTime(day);
        Calendar today = Calendar.getInstance();
        clearTime(today);
        long diff = today.getTimeInMillis() - day.getTimeInMillis();
        return (int) Math.round(diff / (24.0 * HOUR));
    }

    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private static boolean isThisYear(Date date) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.setTime(date);
        return c.get(Calendar.YEAR) == year;
    }

    /**
     * Post/comment time: under a minute "刚刚", under an hour "x分钟前", today "今天 HH:mm",
     * yesterday "昨天 HH:mm", this year "M月d日", older "yyyy年M月d日". With showTime the last two
     * also carry " HH:mm".
     */
    public static String getDateToStringSpecialA(Context context, Date date, boolean showTime) {
        if (date == null) {
            return "";
        }
        long diff = System.currentTimeMillis() - date.getTime();
        int days = daysBeforeToday(date);
        if (diff >= 0 && diff < MINUTE) {
            return "刚刚";
        }
        if (diff >= 0 && diff < HOUR) {
            return (diff / MINUTE) + "分钟前";
        }
        if (days == 0) {
            return "今天 " + format("HH:mm", date);
        }
        if (days == 1) {
            return "昨天 " + format("HH:mm", date);
        }
        String time = showTime ? " " + format("HH:mm", date) : "";
        if (isThisYear(date)) {
            return format("M月d日", date) + time;
        }
        return format("yyyy年M月d日", date) + time;
    }

    /**
     * Chat/message time: today "HH:mm", yesterday "昨天 HH:mm", this year "M月d日 HH:mm", older
     * "yyyy年M月d日 HH:mm".
     */
    public static String getDateToStringSpecialC(Context context, Date date) {
        if (date == null) {
            return "";
        }
        int days = daysBeforeToday(date);
        String time = format("HH:mm", date);
        if (days == 0) {
            return time;
        }
        if (days == 1) {
            return "昨天 " + time;
        }
        if (isThisYear(date)) {
            return format("M月d日", date) + " " + time;
        }
        return format("yyyy年M月d日", date) + " " + time;
    }

    /** Day of a record: "今天", "昨天", this year "M月d日", older "yyyy年M月d日". */
    public static String getDateToStringSpecialD(Date date) {
        if (date == null) {
            return "";
        }
        int days = daysBeforeToday(date);
        if (days == 0) {
            return "今天";
        }
        if (days == 1) {
            return "昨天";
        }
        if (isThisYear(date)) {
            return format("M月d日", date);
        }
        return format("yyyy年M月d日", date);
    }

    /** "yyyy-MM-dd", e.g. 2016-03-08. */
    public static String getDateToString_YYYY_MM_DD_EN(Date date) {
        return format("yyyy-MM-dd", date);
    }

    /** "yyyy-MM", e.g. 2016-03. */
    public static String getDateToString_YYYY_MM_EN(Date date) {
        return format("yyyy-MM", date);
    }

    /**
     * Age from a birth time in ms (as text) to today: "x岁x天", or "x天" under one year. A
     * missing or unreadable time gives "".
     */
    public static String getDateYearAndDay(Context context, String birthMillis) {
        long millis;
        try {
            millis = Long.parseLong(birthMillis.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return "";
        }
        if (millis <= 0) {
            return "";
        }
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(millis);
        clearTime(birth);
        Calendar today = Calendar.getInstance();
        clearTime(today);
        if (birth.after(today)) {
            return "0天";
        }
        int years = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        Calendar lastBirthday = (Calendar) birth.clone();
        lastBirthday.add(Calendar.YEAR, years);
        if (lastBirthday.after(today)) {
            years--;
            lastBirthday = (Calendar) birth.clone();
            lastBirthday.add(Calendar.YEAR, years);
        }
        int days = (int) Math.round((today.getTimeInMillis() - lastBirthday.getTimeInMillis()) / (24.0 * HOUR));
        return years > 0 ? years + "岁" + days + "天" : days + "天";
    }

    public static int getDayOfMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /** A time stamp in milliseconds as a Date. */
    public static Date getTimeStampToDate(long timeStamp) {
        return new Date(timeStamp);
    }

    /** Whole minutes between two dates, whichever comes first. */
    public static long getDateDifferenceMinutes(Date date1, Date date2) {
        return Math.abs(date1.getTime() - date2.getTime()) / MINUTE;
    }
}
