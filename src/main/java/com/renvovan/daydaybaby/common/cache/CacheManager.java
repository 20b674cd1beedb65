package com.renvovan.daydaybaby.common.cache;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A disk cache of Serializable objects under the app's cache folder ("data_cache"), limited in
 * size (least recently used entries go first). Every CacheManager of a folder shares one store, so
 * screens that each open their own see the same entries.
 */
public class CacheManager {

    private static final String TAG = "CacheManager";
    static final String DIR_NAME = "data_cache";
    static final long MAX_SIZE = 20L * 1024 * 1024;

    private static final Map<String, CacheStore> STORES = new HashMap<>();

    private final CacheStore store;

    /**
     * Opens the cache; throws when its folder or journal cannot be made.
     */
    public CacheManager(Context context) throws IOException {
        java.io.File dir = new java.io.File(context.getCacheDir(), DIR_NAME);
        synchronized (STORES) {
            CacheStore opened = STORES.get(dir.getAbsolutePath());
            if (opened == null) {
                opened = CacheStore.open(dir, MAX_SIZE);
                STORES.put(dir.getAbsolutePath(), opened);
            }
            store = opened;
        }
    }

    /**
     * The object last put under the key, or null when there is none or it cannot be read.
     */
    public Object getAsSerializable(String key) {
        try {
            return store.get(key);
        } catch (IOException e) {
            Log.e(TAG, "read " + key, e);
            return null;
        }
    }

    /**
     * Stores the object under the key (null removes it). A failed write is logged and leaves no
     * entry.
     */
    public void put(String key, Serializable value) {
        try {
            if (value == null) {
                store.remove(key);
            } else {
                store.put(key, value);
            }
        } catch (IOException e) {
            Log.e(TAG, "write " + key, e);
        }
    }
}
