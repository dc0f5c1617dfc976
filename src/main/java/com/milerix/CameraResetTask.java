/*
 * Runnable, posted by CameraTouchListener when the finger lifts, that sets the activity's photo
 * button back to the cameradis image.
 */
package com.milerix;

import com.guanxu.technology.ppl_hd_drone.R;

class CameraResetTask implements Runnable {
	final CameraTouchListener owner;

	CameraResetTask(CameraTouchListener listener) {
		owner = listener;
	}

	@Override
	public void run() {
		owner.owner.photoButton.setImageResource(R.drawable.cameradis);
	}
}
