/*
 * Seek bar listener that keeps the latest progress and sets the shared seeking flag during a drag,
 * which stops PeriodicRefreshTask's status messages. On release it jumps playback, then clears the
 * flag.
 */
package com.milerix;

import android.widget.SeekBar;

class PlaybackSeekListener implements SeekBar.OnSeekBarChangeListener {
	final gxSelectUFOActivity activity;
	int progress;

	PlaybackSeekListener(gxSelectUFOActivity activity) {
		this.activity = activity;
		progress = 0;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		this.progress = progress;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		gxSelectUFOActivity.seeking = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Multiplying by 100 and dividing by 10000 amounts to dividing by 100 with truncation, so
		// 4550 becomes 45.
		gxSelectUFOActivity.jumpPlayBack(this.progress * 100 / 10000);
		gxSelectUFOActivity.seeking = false;
	}
}
