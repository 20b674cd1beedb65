/*
 * Key-value store for web pages, backed by a private SharedPreferences file for each signed-in
 * user. getInstance hands out one shared instance and rebuilds it when the stored user id no
 * longer matches, so calls made through getInstance reach the current user's file.
 */
package com.renvovan.daydaybaby.hybrid.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvovan.daydaybaby.common.AppContext;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;

public class WebLocalStorage {

    private static WebLocalStorage instance = null;

    private SharedPreferences storage = null;

    private String userId = null;

    private WebLocalStorage() {
        // The user id is read when an instance is built. getInstance() builds a new instance when
        // the user id changes.
        userId = String.valueOf(AppPreferences.getInstance().getUserId());
        // The file name joins a fixed prefix with the user id, e.g. id 42 gives
        // "webview_storage_42".
        storage = AppContext.getContext().getSharedPreferences("webview_storage_" + userId, Context.MODE_PRIVATE);
    }

    public static WebLocalStorage getInstance() {
        // The ids are compared as strings, the same form the constructor stores.
        if (instance == null || !instance.userId.equals(String.valueOf(AppPreferences.getInstance().getUserId()))) {
            instance = new WebLocalStorage();
        }
        return instance;
    }

    public void clearData() {
        // commit writes synchronously, so each change is on disk when the call returns.
        storage.edit().clear().commit();
    }

    public void setStringValue(String key, String value) {
        storage.edit().putString(key, value).commit();
    }

    public void remove(String key) {
        storage.edit().remove(key).commit();
    }

    public String getStringValue(String key, String defaultValue) {
        return storage.getString(key, defaultValue);
    }
}
