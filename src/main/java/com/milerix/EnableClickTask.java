/*
 * Runnable that makes the activity's photo button clickable again whenever it is run.
 */
package com.milerix;

class EnableClickTask implements Runnable {
	final gxSelectUFOActivity activity;
	
	
	EnableClickTask(gxSelectUFOActivity gxselectufoactivity) {
		activity = gxselectufoactivity;
	}

	@Override
	public void run() {
		activity.photoButton.setClickable(true);
	}
}
