/*
 * Full-screen player for the video URI carried by the launching intent. onCreate sets up the
 * window before setContentView, binds the views, attaches the tap listener and starts playback.
 * Each tap toggles play or pause and then messages the handler, which swaps the indicator image
 * and reschedules a hide task. The handler holds the activity, so onDestroy empties its queue to
 * stop pending tasks from touching views after the activity is gone.
 */
package cn.com.syretix.videoplayer;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.VideoView;

import com.guanxu.technology.ppl_hd_drone.R;

/**
 * Plays the video of the intent's data full screen. A tap pauses or resumes it; the indicator
 * shows the new state for a moment and then hides.
 */
public class VideoPlayerActivity extends Activity {

	static final int MSG_SHOW_INDICATOR = 1;
	// ms the indicator stays after a tap
	static final long INDICATOR_SHOW_TIME = 2000;

	VideoView videoView;
	ImageView indicator;
	final IndicatorHandler handler = new IndicatorHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView; Android throws if content has
		// already been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.video_player);
		videoView = (VideoView) findViewById(R.id.video_view);
		indicator = (ImageView) findViewById(R.id.indicator);
		videoView.setOnClickListener(new PlayPauseClickListener());
		videoView.setVideoURI(getIntent().getData());
		videoView.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A null token removes every pending message and callback, including the queued hide task.
		handler.removeCallbacksAndMessages(null);
	}

	private class PlayPauseClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (videoView.isPlaying()) {
				videoView.pause();
			} else {
				videoView.start();
			}
			// The handler reads isPlaying when it runs, after the toggle above, so the image it
			// picks matches the new state.
			handler.sendEmptyMessage(MSG_SHOW_INDICATOR);
		}
	}

	/**
	 * Shows the indicator with the player's state and hides it INDICATOR_SHOW_TIME ms after the
	 * last tap.
	 */
	static class IndicatorHandler extends Handler {
		final VideoPlayerActivity activity;
		private HideIndicatorTask hideTask;

		IndicatorHandler(VideoPlayerActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_SHOW_INDICATOR) {
				activity.indicator.setImageResource(activity.videoView.isPlaying()
						? R.drawable.video_indicator_play : R.drawable.video_indicator_pause);
				activity.indicator.setVisibility(View.VISIBLE);
				// Removing the pending hide task restarts the countdown: taps at 0 ms and 1500 ms
				// hide the indicator at 3500 ms, not at 2000 ms.
				if (hideTask != null) {
					removeCallbacks(hideTask);
				}
				hideTask = new HideIndicatorTask(this);
				postDelayed(hideTask, INDICATOR_SHOW_TIME);
			}
		}
	}
}
