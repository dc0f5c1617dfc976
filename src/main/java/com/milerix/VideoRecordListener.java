/*
 * Click handler that starts or stops device recording for userID, swaps focusButton between
 * videoen and videodis, and then flips recordStarted.
 */
package com.milerix;

import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;

class VideoRecordListener implements View.OnClickListener {
	final gxSelectUFOActivity activity;

	VideoRecordListener(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		
		if (activity.recordStarted) {
			activity.focusButton.setImageResource(R.drawable.videodis);
			gxSelectUFOActivity.stopDevRecord(gxSelectUFOActivity.userID);
		} else {
			// A failed checkSdCard returns before the flip, so recordStarted stays false and
			// recording is not started.
			if (!activity.checkSdCard()) {
				return;
			}
			activity.focusButton.setImageResource(R.drawable.videoen);
			gxSelectUFOActivity.startDevRecord(gxSelectUFOActivity.userID);
		}

		activity.recordStarted = !activity.recordStarted;
	}
}
