/*
 * Runnable that shows the elapsed seconds as HH:mm:ss in timerText, increments the counter, and
 * posts elapsedTask on timerHandler again one second later.
 */
package com.milerix;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

class ElapsedTimeTask implements Runnable {
	final gxSelectUFOActivity activity;

	ElapsedTimeTask(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Post-increment, so the time shown is the count before this tick.
		int currentSec = activity.elapsedSeconds++;

		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");

		// Formatting in GMT treats the milliseconds as a duration with no local offset, for
		// example 3725 s shows as 01:02:05.
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

		activity.timerText.setText(formatter.format(Long.valueOf(currentSec * 1000)));

		activity.timerHandler.postDelayed(activity.elapsedTask,
				1000);
	}

}
