/*
 * Seek bar listener for local playback that ignores changes while dragging. When the user lets go,
 * it sets playbackSeekBar back to the progress that getLocalRecordProgressANYKA reports.
 */
package com.milerix;

import android.widget.SeekBar;

class LocalRecordSeekListener implements SeekBar.OnSeekBarChangeListener {
	final gxSelectUFOActivity activity;
	
	LocalRecordSeekListener(gxSelectUFOActivity activity){
		this.activity = activity;
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		activity.playbackSeekBar.setProgress(gxSelectUFOActivity.getLocalRecordProgressANYKA());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}
}
