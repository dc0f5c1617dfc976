/*
 * Runnable that hides the activity's indicator view, reaching it through the given handler's
 * activity reference.
 */
package cn.com.syretix.videoplayer;

import android.view.View;

class HideIndicatorTask implements Runnable {
	final VideoPlayerActivity.IndicatorHandler handler;

	HideIndicatorTask(VideoPlayerActivity.IndicatorHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.indicator.setVisibility(View.INVISIBLE);
	}

}
