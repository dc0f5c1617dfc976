/*
 * Click handler that closes the menu panel and toggles the shared playing flag and the playButton
 * icon, but only when the matching static call returns true.
 */
package com.milerix;

import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;

class PlaybackPlayPauseListener implements View.OnClickListener {
	final gxSelectUFOActivity activity;
	
	PlaybackPlayPauseListener(gxSelectUFOActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.dismissMenuPanel();
		// While playing, continuePBPlay is called and the icon becomes btn_pb_play. While not
		// playing, pausePBPlay is called and the icon becomes btn_pb_pause. A false result leaves
		// both the flag and the icon unchanged.
		if (gxSelectUFOActivity.playing && gxSelectUFOActivity.continuePBPlay()) {
			gxSelectUFOActivity.playing = !gxSelectUFOActivity.playing;
			activity.playButton.setImageResource(R.drawable.btn_pb_play);
		} else if (!gxSelectUFOActivity.playing && gxSelectUFOActivity.pausePBPlay()) {
			gxSelectUFOActivity.playing = !gxSelectUFOActivity.playing;
			activity.playButton.setImageResource(R.drawable.btn_pb_pause);
		}
	}
}
