/*
 * Thin typed wrapper over a SharedPreferences instance that subclasses must assign to prefs before
 * any call, otherwise each method fails on the null field. Every setter opens a fresh editor and
 * commits synchronously, so the value is written before returning; getters return the given
 * default when the key is absent.
 */
package com.renvovan.daydaybaby.common.preferences;

import android.content.SharedPreferences;

public class BasePreferences {
    protected SharedPreferences prefs = null;

    public void setString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void setInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void setLong(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public void setBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    /**
     * 存放float浮点数值
     * @param key
     * @param value
     */
    public void setFloat(String key,float value){
        prefs.edit().putFloat(key,value).commit();
    }
    public float getFloat(String key,float def){
        return prefs.getFloat(key,def);
    }

}
