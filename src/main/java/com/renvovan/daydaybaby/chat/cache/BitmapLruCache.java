/*
 * LRU map of bitmaps that counts size in bytes, so the limit passed in is a byte budget; for
 * example, a 100×100 ARGB_8888 bitmap has 400 row bytes and counts as 40,000.
 */
package com.renvovan.daydaybaby.chat.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {
    final EmojiCache owner;

    BitmapLruCache(EmojiCache owner, int maxSize) {
        super(maxSize);

        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return sizeOfBitmap(key, value);
    }

    protected int sizeOfBitmap(String key, Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
