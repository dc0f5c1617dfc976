/*
 * Wraps a BitmapCache behind string keys, so callers read, store and drop photos without dealing
 * with its sizing.
 */
package com.util.picture_viewer;

/**
 * Key-value cache of decoded photos by path. Its BitmapCache weighs bitmaps in bytes, so the
 * budget is an eighth of the memory the process may use.
 */
class KVCache {
	/**
	 * Example: a 256 MB heap limit gives a budget of 32 MB.
	 */
	private final BitmapCache cache = new BitmapCache(this, (int) (Runtime.getRuntime().maxMemory() / 8));

	Object get(String key) {
		return cache.get(key);
	}

	void put(String key, Object value) {
		cache.put(key, value);
	}

	void clear() {
		cache.evictAll();
	}
}
