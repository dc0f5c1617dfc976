package com.milerix;

import android.view.View;
import android.widget.ImageView;

import com.guanxu.technology.ppl_hd_drone.R;

class LocalRecordPlayListener implements View.OnClickListener {
	final gxSelectUFOActivity activity;
	
	boolean paused;
	private final ImageView imageView;

	LocalRecordPlayListener(gxSelectUFOActivity activity,
			ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
		paused = false;
	}

	@Override
	public void onClick(View v) {
		// paused starts false, so the first click pauses and shows the play icon. The next click
		// restarts and shows the pause icon.
		if (paused) {
			gxSelectUFOActivity.restartLocalRecordPlayANYKA();
			imageView.setImageResource(R.drawable.btn_pb_pause);
		} else {
			gxSelectUFOActivity.pauseLocalRecordPlayANYKA();
			imageView.setImageResource(R.drawable.btn_pb_play);
		}

		paused = !paused;
	}
	
}
