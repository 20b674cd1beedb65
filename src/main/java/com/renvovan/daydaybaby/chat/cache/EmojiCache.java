/*
 * Process-wide bitmap cache for emojis, created lazily through the synchronized getInstance and
 * capped at one eighth of the maximum heap, e.g. 32 MB for a 256 MB heap.
 */
package com.renvovan.daydaybaby.chat.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class EmojiCache {
    private static EmojiCache instance = null;
    private LruCache<String, Bitmap> cache = null;

    private EmojiCache() {
        cache = new BitmapLruCache(this, (int) (Runtime.getRuntime().maxMemory() / 8));
    }

    public static synchronized EmojiCache getInstance() {
        if (null == instance) {
            instance = new EmojiCache();
        }

        return instance;
    }

    /**
     * Returns the bitmap previously stored under the key, or null if there was none.
     */
    public Bitmap putBitmap(String key, Bitmap bitmap) {
        return cache.put(key, bitmap);
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }
}
