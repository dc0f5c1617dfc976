/*
 * Handler that drives the playback screen by message code. Code 1 refreshes the time labels and
 * the seek bar, 2 hides the control layout, and 0 closes the network link and quits video
 * playback. Code 1 reads from one of two sources: remote playback through static queries, or a
 * local recording. For a local recording, the time range is read once and positions come from the
 * current timestamp. firstUpdate belongs to each handler, so a new handler reads the range again.
 */
package com.milerix;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PlaybackProgressHandler extends Handler {
	boolean firstUpdate;
	final gxSelectUFOActivity activity;
	
	
	PlaybackProgressHandler(gxSelectUFOActivity gxselectufoactivity) {
		firstUpdate = true;
		activity = gxselectufoactivity;
	}
	
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1: {
			if (1 == gxSelectUFOActivity.isRemotePlayBack) {
				activity.PBVideoLen = gxSelectUFOActivity.getRemotePlayBackTotalTime();
				activity.stopTimeText.setText(activity.formatTime(activity.PBVideoLen));
				gxSelectUFOActivity.playbackPosition = gxSelectUFOActivity.getRemotePlayBackCurrentPts();
				// A position below zero or past the length is clamped to the length.
				if (gxSelectUFOActivity.playbackPosition < 0L || gxSelectUFOActivity.playbackPosition > activity.PBVideoLen)
					gxSelectUFOActivity.playbackPosition = activity.PBVideoLen;
				int progress = 0;
				if (activity.PBVideoLen > 0L)
					progress = (int) (gxSelectUFOActivity.getRemotePlayBackProgress() * 100D * 100D);
				activity.currentTimeText.setText(activity.formatTime(gxSelectUFOActivity.playbackPosition));
				activity.playbackSeekBar.setProgress(progress);
			} else {
				activity.currentPts = gxSelectUFOActivity.getCurrentPts();
				if (0L != activity.currentPts) {
					// the recording's time range is read once, on the first non-zero timestamp
					if (firstUpdate) {
						gxSelectUFOActivity.getRecTimeInfo(gxSelectUFOActivity.instance);
						activity.PBStopTime = gxSelectUFOActivity.instance.PBStopTime;
						activity.PBStartTime = gxSelectUFOActivity.instance.PBStartTime;
						activity.PBVideoLen = (activity.PBStopTime - activity.PBStartTime) / 1000L;
						activity.stopTimeText.setText(activity.formatTime(activity.PBVideoLen));
						firstUpdate = false;
					}
					gxSelectUFOActivity.playbackPosition = activity.currentPts - activity.PBStartTime / 1000L;
					int progress = 0;
					if (activity.PBVideoLen > 0L)
						progress = (int) ((gxSelectUFOActivity.playbackPosition * 10000L) / activity.PBVideoLen);
					activity.currentTimeText.setText(activity.formatTime(gxSelectUFOActivity.playbackPosition));
					activity.playbackSeekBar.setProgress(progress);
				}
			}
			break;
		}
		case 2: {
			if (activity.controlLayout != null)
				activity.controlLayout.setVisibility(View.GONE);
			break;
		}
		case 0: {
			gxSelectUFOActivity.closeNetworkANYKA();
			gxSelectUFOActivity.quitVideoPlay();
			break;
		}
		}
		super.handleMessage(message);
	}
}
