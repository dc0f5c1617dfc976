/*
 * Runnable that creates the activity's Media from the application context only when none exists,
 * so later runs keep the first instance.
 */
package com.milerix;

import com.telrero.media.Media;

class MediaInitTask implements Runnable {
	final gxSelectUFOActivity activity;

	MediaInitTask(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		if (activity.media == null) {
			activity.media = new Media(activity.getApplicationContext());
		}

	}
}
