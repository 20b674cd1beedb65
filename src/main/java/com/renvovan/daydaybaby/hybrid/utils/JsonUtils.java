/*
 * Wraps Gson to turn JSON text into a typed object or a list of strings. Malformed input prints a
 * stack trace and returns a fallback instead of throwing.
 */
package com.renvovan.daydaybaby.hybrid.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {

    /**
     * json字符串转为java对象的实例
     */
    public static <T> T jsonToObject(String jsonString, Class<T> clazz) {
        T object = null;
        // Null or empty text skips parsing, so the caller gets null back.
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                object = new Gson().fromJson(jsonString, clazz);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * json字符串转为java对象的List<String>
     */
    public static List<String> jsonToList(String jsonString) {
        // This empty list is returned only when parsing throws; otherwise the result of fromJson
        // replaces it. Because parsing targets the raw ArrayList type, elements come back as
        // whatever Gson builds for untyped JSON, such as a Double for a number.
        List<String> list = new ArrayList();
        try {
            list = new Gson().fromJson(jsonString, ArrayList.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return list;
    }
}
