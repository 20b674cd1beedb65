package com.renvovan.daydaybaby.common.utils;

public class TextUtil {

    private TextUtil() {
    }

    /** Null-safe equality: two nulls are equal, a null and a text are not. */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
