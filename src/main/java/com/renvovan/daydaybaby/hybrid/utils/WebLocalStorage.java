package com.renvovan.daydaybaby.hybrid.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvovan.daydaybaby.common.AppContext;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;

/**
 * Key-value store in a SharedPreferences file named after the user id.
 */
public class WebLocalStorage {

    private static WebLocalStorage instance = null;

    private SharedPreferences storage = null;

    private WebLocalStorage() {
        // The user id is read once, when the first instance is built. Later calls keep using that
        // file.
        storage = AppContext.getContext().getSharedPreferences("webview_storage_" + AppPreferences.getInstance().getUserId(), Context.MODE_PRIVATE);
    }

    public static WebLocalStorage getInstance() {
        if (instance == null) {
            instance = new WebLocalStorage();
        }
        return instance;
    }

    public void clearData() {
        // commit() writes synchronously, so each call blocks until the change is stored.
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
