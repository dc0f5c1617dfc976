/*
 * LRU cache sized by bitmap bytes: each Bitmap entry weighs its row bytes times its height, so
 * maxSize works as a byte budget.
 */
package com.util.picture_viewer;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapCache extends LruCache{
    final KVCache cache;

    BitmapCache(KVCache cache, int maxSize) {
        super(maxSize);
        this.cache = cache;

    }
    @Override
    protected int sizeOf(Object Key, Object value) {
        return bitmapSize((String)Key, value);

    }
    // bitmaps are measured in bytes, any other value counts as 1

    protected int bitmapSize(String Key, Object value) {
        // For example, a 100-row bitmap with 400 bytes per row weighs 40,000.
        return (value instanceof Bitmap) ? ((Bitmap)value).getRowBytes() * ((Bitmap)value).getHeight() : 1;
    }


}
