package com.renvovan.daydaybaby.common.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log. A null message is logged as "null" instead of making Log
 * throw (callers pass e.getMessage(), which may be null).
 */
public class Logger {

    /** Set to false to silence log/debug/info output; errors are always written. */
    public static boolean DEBUG = true;

    private Logger() {
    }

    public static void log(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logException(String tag, String msg, Throwable throwable) {
        Log.e(tag, String.valueOf(msg), throwable);
    }
}
