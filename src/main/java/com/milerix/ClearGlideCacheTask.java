/*
 * Clears Glide's disk cache for the activity; Glide requires that call to run off the main thread.
 */
package com.milerix;

import com.bumptech.glide.Glide;

class ClearGlideCacheTask implements Runnable {
	final MediaAlbumGridViewActivity activity;

	ClearGlideCacheTask(MediaAlbumGridViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Glide.get(activity).clearDiskCache();
	}
}
