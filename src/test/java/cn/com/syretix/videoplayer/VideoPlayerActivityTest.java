/*
 * Starts the player with a view intent for a video file. It checks that taps toggle playback and
 * briefly show a pause or play indicator.
 */
package cn.com.syretix.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The app's player, opened by the albums' view intent of a recording. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
	@Test
	public void tapPausesAndResumesWithIndicatorForAMoment() {
		Intent view = new Intent(Intent.ACTION_VIEW);
		view.setDataAndType(Uri.parse("file:///sdcard/WiFiUFO/UFO_Video/b.mp4"), "video/*");
		// setup runs create, start and resume, so playback has already begun at the first
		// assertion.
		VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, view).setup().get();
		assertTrue(player.videoView.isPlaying());
		player.videoView.performClick();
		// Idling runs whatever the click posted to the main looper before the state is read.
		ShadowLooper.idleMainLooper();
		assertFalse(player.videoView.isPlaying());
		assertEquals(View.VISIBLE, player.indicator.getVisibility());
		assertEquals(R.drawable.video_indicator_pause, Shadows.shadowOf(player.indicator.getDrawable()).getCreatedFromResId());
		// Two seconds of simulated time let the indicator's delayed hide run.
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		assertEquals(View.INVISIBLE, player.indicator.getVisibility());
		// The second tap resumes playback and swaps the drawable to the play indicator.
		player.videoView.performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(player.videoView.isPlaying());
		assertEquals(R.drawable.video_indicator_play, Shadows.shadowOf(player.indicator.getDrawable()).getCreatedFromResId());
	}
}
