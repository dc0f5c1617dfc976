/*
 * Runs gxSelectUFOActivity's playback screens with NativePlayer replacing its static native calls,
 * so clicks and seek-bar touches can be checked against what the player was told and what it
 * reports. One test enters from the video album with a local recording. The other sets the static
 * playback flags directly and checks the time labels, progress bar, play icon, speed label and
 * seek. Both sides keep their state in static fields, so resetPlayer restores them after each
 * test.
 */
package com.milerix;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.guanxu.technology.ppl_hd_drone.R;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The playback screens of the flight screen's class, with the native player answering. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaybackTest.NativePlayer.class)
public class PlaybackTest {
	/** The native player: it takes every command and plays a 2-minute recording; a local recording is played to its end. */
	@Implements(gxSelectUFOActivity.class)
	public static class NativePlayer extends ShadowActivity {
		/**
		 * Stays -1 until jumpPlayBack is called, so a test can tell whether a seek reached the
		 * player.
		 */
		static int jumpedTo = -1;
		static long pts = 0;

		@Implementation protected static boolean pausePBPlay() { return true; }
		@Implementation protected static boolean continuePBPlay() { return true; }
		@Implementation protected static boolean setPBSpeed(int speed) { return true; }
		@Implementation protected static boolean jumpPlayBack(int percent) { jumpedTo = percent; return true; }
		@Implementation protected static long getCurrentPts() { return pts; }
		@Implementation protected static int getLocalRecordProgressANYKA() { return 100; }

		@Implementation
		protected static int getRecTimeInfo(gxSelectUFOActivity activity) {
			// The assertions read these two times as microseconds and getCurrentPts as
			// milliseconds: stop minus start is 120000000, shown as 00:02:00.
			activity.PBStartTime = 2000000;
			activity.PBStopTime = 122000000;
			return 0;
		}
	}

	@After
	public void resetPlayer() {
		gxSelectUFOActivity.isPlayBack = 0;
		gxSelectUFOActivity.playRecFile = "";
		gxSelectUFOActivity.pbSpeedIndex = 0;
		gxSelectUFOActivity.playing = false;
		NativePlayer.jumpedTo = -1;
		NativePlayer.pts = 0;
	}

	static int icon(View view) {
		// Reads back the resource the drawable was created from, so play and pause icons can be
		// compared by id.
		return Shadows.shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	static void touch(View view, int action, float x) {
		long now = SystemClock.uptimeMillis();
		// y is the view's vertical middle; only x changes between calls.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
	}

	@Test
	public void recordingFromVideoAlbumPlaysPausesAndShowsProgress() throws Exception {
		VideoAlbumTest.makeFile("a.avi", VideoAlbumTest.NOW);
		VideoAlbumTest.makeFile("a.h264", VideoAlbumTest.NOW);
		AlbumSelectActivity chooser = AlbumsTest.openChooser();
		chooser.findViewById(R.id.lw_list_media).performClick();
		VideoAlbumActivity album = Robolectric.buildActivity(VideoAlbumActivity.class,
				Shadows.shadowOf(chooser).getNextStartedActivity()).setup().get();
		ShadowLooper.idleMainLooper();
		ExpandableListView list = (ExpandableListView) album.findViewById(R.id.LMedia);
		// The row at index 1 is tapped; VideoAlbumTest shows that an .avi with an .h264 beside it
		// opens the flight screen.
		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent play = Shadows.shadowOf(album).getNextStartedActivity();
		gxSelectUFOActivity screen = Robolectric.buildActivity(gxSelectUFOActivity.class, play).setup().get();

		View button = screen.findViewById(R.id.btnPBPlay);
		button.performClick();
		assertEquals(R.drawable.btn_pb_play, icon(button));
		button.performClick();
		assertEquals(R.drawable.btn_pb_pause, icon(button));

		SeekBar bar = (SeekBar) screen.findViewById(R.id.seekBarProgress);
		// getLocalRecordProgressANYKA always answers 100, so the bar should reach 100 once the
		// screen polls it; the loop allows up to 200 rounds of 5 ms.
		for (int i = 0; i < 200 && bar.getProgress() < 100; i++) {
			Thread.sleep(5);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(100, bar.getProgress());

		View controls = screen.findViewById(R.id.control);
		// An ACTION_UP on the video surface is expected to leave the control bar hidden.
		touch(screen.findViewById(R.id.surfaceViewPB), MotionEvent.ACTION_UP, 100);
		assertEquals(View.GONE, controls.getVisibility());
	}

	@Test
	public void playbackScreenControlsPlayerAndFollowsIt() {
		// as the media album opens it for a recording with its stream beside it
		gxSelectUFOActivity.isPlayBack = 1;
		gxSelectUFOActivity.playRecFile = "/sdcard/WiFiUFO/UFO_Video/a.h264";
		gxSelectUFOActivity screen = Robolectric.buildActivity(gxSelectUFOActivity.class).setup().get();

		// With pts 32000 and a start of 2000 ms, 30000 ms have passed, 30 seconds or a quarter of
		// the 2-minute recording, so the bar is expected at 2500.
		NativePlayer.pts = 32000;
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertEquals("00:02:00", ((TextView) screen.findViewById(R.id.pbStopTime)).getText().toString());
		assertEquals("00:00:30", ((TextView) screen.findViewById(R.id.pbCurrentTime)).getText().toString());
		SeekBar bar = (SeekBar) screen.findViewById(R.id.seekBarProgress);
		assertEquals(2500, bar.getProgress());

		View play = screen.findViewById(R.id.btnPBPlay);
		assertEquals(R.drawable.btn_pb_play, icon(play));
		play.performClick();
		assertEquals(R.drawable.btn_pb_pause, icon(play));
		play.performClick();
		assertEquals(R.drawable.btn_pb_play, icon(play));

		TextView speed = (TextView) screen.findViewById(R.id.tvPBSpeed);
		// From speed index 0, speed up shows 1/2, and two steps down go past the start to show x2.
		screen.findViewById(R.id.btnPBSpeedUp).performClick();
		assertEquals("1/2", speed.getText().toString());
		screen.findViewById(R.id.btnPBSpeedDown).performClick();
		screen.findViewById(R.id.btnPBSpeedDown).performClick();
		assertEquals("x2", speed.getText().toString());

		// The middle of the track leaves out the padding on both sides, so a release there asks
		// the player to jump to 50 percent.
		float middle = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 2f;
		touch(bar, MotionEvent.ACTION_DOWN, middle);
		touch(bar, MotionEvent.ACTION_UP, middle);
		assertEquals(50, NativePlayer.jumpedTo);
		// After the jump the player reports 62000, which is 60 seconds in and half of 120, so the
		// label and bar are expected at 00:01:00 and 5000.
		NativePlayer.pts = 62000;
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertEquals("00:01:00", ((TextView) screen.findViewById(R.id.pbCurrentTime)).getText().toString());
		assertEquals(5000, bar.getProgress());
	}
}
