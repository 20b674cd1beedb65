/*
 * Turns a URI into a description of a method call. The path becomes a dotted method name, and the
 * query parameters are gathered into a JSON object string. getPackageName returns the part of the
 * path before its last slash.
 */
package com.renvovan.daydaybaby.hybrid.utils;

import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.MethodInfo;

import java.util.Set;

public class UriParser {

    /**
     * 获取方法信息
     */
    public static MethodInfo getMethod(Uri uri) {
        if (uri != null) {
            String url = uri.getPath();
            if (url != null && url.contains("/")) {
                // Drops the leading slash and turns the remaining slashes into dots, e.g. path
                // "/ui/toast" gives "ui.toast".
                String methodName = url.substring(1).replaceAll("/", ".");
                Set<String> paramNames = uri.getQueryParameterNames();
                JSONObject jsonParams = new JSONObject();
                // getQueryParameter yields only the first value for a repeated name, and every
                // value is stored as a string.
                for (String paramName : paramNames) {
                    String paramValue = uri.getQueryParameter(paramName);
                    jsonParams.put(paramName, paramValue);
                }
                
                return new MethodInfo(methodName, jsonParams.toJSONString());
            }
        }
        return null;
    }

    /**
     * 获取包名
     */
    public static String getPackageName(Uri uri) {
        if (uri != null) {
            String url = uri.getPath();
            if (url != null && url.contains("/")) {
                // Keeps everything before the last slash, e.g. "/ui/toast" yields "/ui" and
                // "/toast" yields an empty string.
                int idx = url.lastIndexOf("/");
                return url.substring(0, idx);
            }
        }
        return null;
    }
}
