/*
 * Robolectric tests that open the flight screen through Home on a simulated drone network, then
 * drive speech recognition, the two-screen and VR switches and the talk menu. Every test first
 * calls openFlightScreen, which builds Home, clicks Fly and builds the flight activity from the
 * intent Home started. It keeps the controller so the @After can destroy that activity. The popup
 * and recogniser helpers need that screen to be open. hear bypasses audio decoding: it hands a
 * result bundle straight to the recogniser's listener and drains the main looper. Assertions then
 * read the activity's public fields and its views.
 */
package com.milerix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.content.Intent;
import android.media.AudioRecord;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.guanxu.technology.ppl_hd_drone.R;
import com.util.FlightControlTest;
import com.util.gx_Rudder;

import edu.cmu.pocketsphinx.demo.RecognizerTask;
import edu.cmu.pocketsphinx.demo.RecognitionListener;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Voice control, the VR (two-screen) switches and talk on the flight screen opened from Home. */
@RunWith(RobolectricTestRunner.class)
public class VoiceAndVrTest {
	private ActivityController<gxSelectUFOActivity> flight;
	private gxSelectUFOActivity fly;

	// The WiFi manager outlives the screen; closing it with the screen keeps the next test's
	// screen from unregistering this one's receiver.
	@After
	public void closeFlightScreen() {
		flight.destroy();
	}

	/**
	 * On a device, a text toast of an app for target SDK 22 has a view (with a background, which
	 * the voice prompt clears); Robolectric's toasts have none.
	 */
	@Implements(Toast.class)
	public static class ShadowTextToast extends ShadowToast {
		/**
		 * Each call returns a new view with an opaque background, so code that clears the toast
		 * view's background gets a non-null view.
		 */
		@Implementation
		protected View getView() {
			View view = new View(RuntimeEnvironment.getApplication());
			view.setBackground(new ColorDrawable(Color.BLACK));
			return view;
		}
	}

	/** On the drone's network (gateway 192.168.10.99, frames to loopback), Home, then Fly. */
	private void openFlightScreen() {
		System.setProperty("drone.host", "127.0.0.1");
		FlightControlTest.joinNetwork("FPV_WIFI", 0x630AA8C0);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.home_fly).performClick();
		// Under Robolectric the Fly click only records the intent; building the flight activity
		// from it carries over whatever extras Home set.
		Intent next = Shadows.shadowOf(home).getNextStartedActivity();
		flight = Robolectric.buildActivity(gxSelectUFOActivity.class, next).setup();
		fly = flight.get();
	}

	/** The expand button opens both popups; the view with this id in one of them. */
	private View popupButton(int id) {
		fly.findViewById(R.id.expand_buttons).performClick();
		// Both popups must be showing before their content views are searched.
		assertTrue(fly.expandPopup.isShowing() && fly.expandSecondPopup.isShowing());
		View v = fly.expandPopup.getContentView().findViewById(id);
		// The first popup is searched first; if neither holds the id, this returns null and the
		// caller's click throws.
		return v != null ? v : fly.expandSecondPopup.getContentView().findViewById(id);
	}

	/** The recogniser that asr_switch started hears a phrase: its final result goes to its listener. */
	private static void hear(SpeechRecognitionListener asr, String phrase) throws Exception {
		// Reflection reaches the recogniser task's private listener, so a result can be delivered
		// without running the recogniser on audio.
		Field listener = RecognizerTask.class.getDeclaredField("listener");
		listener.setAccessible(true);
		Bundle result = new Bundle();
		// The phrase goes into the result bundle under the "hyp" key.
		result.putString("hyp", phrase);
		((RecognitionListener) listener.get(asr.recognizerTask)).onResults(result);
		// Work the listener posts to the main thread, such as stick changes and toasts, runs here,
		// before the caller reads any state.
		ShadowLooper.idleMainLooper();
	}

	/**
	 * The asr_switch click listener is itself the SpeechRecognitionListener, read back from the
	 * view's shadow; after the click its flag must be set and its thread running.
	 */
	private SpeechRecognitionListener startListening() {
		View asrSwitch = popupButton(R.id.asr_switch);
		asrSwitch.performClick();
		SpeechRecognitionListener asr = (SpeechRecognitionListener) Shadows.shadowOf(asrSwitch).getOnClickListener();
		assertTrue(asr.listening && asr.thread.isAlive());
		return asr;
	}

	private static int[] sticks(gx_Rudder r) {
		// Order is pitch, yaw, throttle, matching the columns of the moves table.
		return new int[] {r.pitchOutput, r.yawOutput, r.throttleStick};
	}

	@Test
	@Config(shadows = ShadowTextToast.class)
	public void phrasesNudgeTheSticksForAMoment() throws Exception {
		openFlightScreen();
		SpeechRecognitionListener asr = startListening();
		String[] phrases = {"forward", "back", "left", "right", "rise", "fall"};
		// sign of the change of pitch, yaw and throttle
		int[][] moves = {{1, 0, 0}, {-1, 0, 0}, {0, -1, 0}, {0, 1, 0}, {0, 0, 1}, {0, 0, -1}};
		for (int i = 0; i < phrases.length; i++) {
			int[] before = sticks(fly.rudder);
			hear(asr, phrases[i]);
			int[] after = sticks(fly.rudder);
			for (int k = 0; k < 3; k++)
				assertEquals(phrases[i], moves[i][k], Integer.signum(after[k] - before[k]));
			// One second of virtual clock runs the delayed reset, after which all three outputs
			// must equal their values before the phrase.
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			assertArrayEquals(phrases[i], before, sticks(fly.rudder));
		}
		// the switch again stops the recogniser
		Thread recognizer = asr.thread;
		fly.asrSwitch.performClick();
		// The join waits up to two real seconds for the recogniser thread to end after the switch
		// turns it off.
		recognizer.join(2000);
		assertFalse(recognizer.isAlive());
	}

	@Test
	@Config(shadows = ShadowTextToast.class)
	public void phrasesShootRecordAndStartStop() throws Exception {
		openFlightScreen();
		// The drone link must already count as connected before the shoot and video phrases are
		// checked.
		assertTrue(fly.wifiManager.deviceConnected);
		SpeechRecognitionListener asr = startListening();
		hear(asr, "shoot");
		assertTrue(fly.photoTaking);
		hear(asr, "video");
		assertTrue(fly.recording);
		// stop: landing (the landing bit of the control frame)
		hear(asr, "stop");
		assertTrue(fly.getSdCardReady());
		// start: take-off and the one-key start (the take-off bit)
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		hear(asr, "start");
		assertTrue(fly.getAutoFocus());
		assertEquals(gxSelectUFOActivity.AKeyStartOrStop.A_KEY_START_FLAG, fly.aKeyState);
		// an unknown phrase does nothing
		int[] before = sticks(fly.rudder);
		// The unknown phrase must leave all three stick outputs unchanged.
		hear(asr, "hello");
		assertArrayEquals(before, sticks(fly.rudder));
	}

	@Test
	public void recognizerLanguageIsHomesWhateverSpeedWasLastFlown() {
		// The speed mode is stored before Home opens; one click on Home's language toggle then
		// decides the recogniser language.
		new MySharedPreferences(RuntimeEnvironment.getApplication()).saveSpeedMode(2); // 100 %
		Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.home_language).performClick();
		openFlightScreen();
		assertEquals(0, fly.language); // Chinese, as Home's toggle chose
		ImageView on = (ImageView) fly.findViewById(R.id.lw_ufo_on);
		// The shadow reports which resource the drawable was created from, so the icon set can be
		// told apart.
		int icon = Shadows.shadowOf(on.getDrawable()).getCreatedFromResId();
		assertTrue(icon == R.drawable.on_icon || icon == R.drawable.off_icon); // gx_ufo_total, not _fre
	}

	@Test
	public void twoScreenSwitchSplitsTheScreenAndBack() {
		openFlightScreen();
		View background = fly.findViewById(R.id.lw_ufo_bg);
		View split = fly.findViewById(R.id.two_screen_background);
		// The same switch toggles both ways: playing hides lw_ufo_bg and shows the split
		// background, and a second click reverses both.
		fly.findViewById(R.id.two_screen_switch).performClick();
		assertTrue(fly.twoScreenPlaying);
		assertEquals(View.INVISIBLE, background.getVisibility());
		assertEquals(View.VISIBLE, split.getVisibility());
		fly.findViewById(R.id.two_screen_switch).performClick();
		assertFalse(fly.twoScreenPlaying);
		assertEquals(View.VISIBLE, background.getVisibility());
		assertEquals(View.INVISIBLE, split.getVisibility());
	}

	@Test
	public void vrButtonsEnterAndLeaveVr() {
		openFlightScreen();
		View split = fly.findViewById(R.id.two_screen_background);
		View vrBar = fly.findViewById(R.id.lw_ufo_toppos_vr);
		// the expand popup's VR button, left by the VR screen's own button
		popupButton(R.id.vr_mode).performClick();
		assertTrue(fly.twoScreenPlaying);
		assertEquals(View.VISIBLE, split.getVisibility());
		// The VR screen's own button leaves VR and is itself set GONE.
		fly.findViewById(R.id.vr_mode2).performClick();
		assertFalse(fly.twoScreenPlaying);
		assertEquals(View.INVISIBLE, split.getVisibility());
		assertEquals(View.GONE, fly.findViewById(R.id.vr_mode2).getVisibility());
		// the VR-with-buttons mode: its top bar shows, hides after a second, and its button leaves
		popupButton(R.id.vr_mode_lw).performClick();
		assertTrue(fly.twoScreenPlaying);
		assertEquals(View.VISIBLE, split.getVisibility());
		assertEquals(View.VISIBLE, vrBar.getVisibility());
		// One second of virtual clock hides the VR top bar, which was visible right after
		// entering.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.INVISIBLE, vrBar.getVisibility());
		fly.findViewById(R.id.vr_mode_lw2).performClick();
		assertFalse(fly.twoScreenPlaying);
		assertEquals(View.INVISIBLE, split.getVisibility());
		// Leaving this mode shows the normal top bar lw_ufo_toppos again.
		assertEquals(View.VISIBLE, fly.findViewById(R.id.lw_ufo_toppos).getVisibility());
	}

	@Test
	public void talkMenuRecordsFromTheMicUntilChosenAgain() throws Exception {
		// The counter is atomic because reads happen on the recording thread while the test thread
		// polls.
		AtomicInteger reads = new AtomicInteger();
		// The one-slot array lets the lambda hand back the AudioRecord it is given.
		AudioRecord[] mic = new AudioRecord[1];
		// The provider is asked for a source for each AudioRecord; returning size makes every read
		// fill the whole request.
		ShadowAudioRecord.setSourceProvider(record -> {
			mic[0] = record;
			return new ShadowAudioRecord.AudioRecordSource() {
				@Override
				public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
					reads.incrementAndGet();
					return size;
				}
			};
		});
		openFlightScreen();
		fly.openOptionsMenu();
		Menu menu = Shadows.shadowOf(fly).getOptionsMenu();
		// Menu item id 2 is the audio entry and id 3 is talk.
		assertEquals(fly.getString(R.string.menu_audio), menu.findItem(2).getTitle().toString());
		assertEquals(fly.getString(R.string.menu_talk), menu.findItem(3).getTitle().toString());
		menu.performIdentifierAction(3, 0);
		// Polls for up to 200 × 10 ms, two real seconds, because recording runs on its own thread.
		for (int i = 0; i < 200 && reads.get() == 0; i++)
			Thread.sleep(10);
		assertTrue(reads.get() > 0);
		assertEquals(AudioRecord.RECORDSTATE_RECORDING, mic[0].getRecordingState());
		// Choosing talk a second time must stop recording; the loop below waits up to two seconds
		// for the stopped state.
		menu.performIdentifierAction(3, 0);
		for (int i = 0; i < 200 && mic[0].getRecordingState() == AudioRecord.RECORDSTATE_RECORDING; i++)
			Thread.sleep(10);
		assertEquals(AudioRecord.RECORDSTATE_STOPPED, mic[0].getRecordingState());
	}

	/**
	 * A phone's mic: its smallest buffer (1280 bytes at 16000 Hz mono) is below a 2048-byte talk
	 * frame, and it takes a moment to start.
	 */
	@Implements(AudioRecord.class)
	public static class ShadowPhoneMic {
		/**
		 * The static field is set by the instance whose start completed and is read from the test
		 * thread, so it is volatile.
		 */
		static volatile ShadowPhoneMic started;
		volatile int reads;
		volatile boolean stopped;

		@Implementation
		protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
			return 1280;
		}

		@Implementation
		protected int native_start(int syncEvent, int sessionId) throws InterruptedException {
			// The 100 ms sleep keeps start from returning at once, so a stop can arrive while
			// start is still under way.
			Thread.sleep(100);
			started = this;
			return 0;
		}

		@Implementation
		protected int native_read_in_byte_array(byte[] data, int offset, int size, boolean blocking) {
			// Counts reads; each read reports the full requested size.
			reads++;
			return size;
		}

		@Implementation
		protected void native_stop() {
			stopped = true;
		}
	}

	private Menu talkMenu() {
		// The field is cleared so an instance from an earlier test is not mistaken for this one's.
		ShadowPhoneMic.started = null;
		openFlightScreen();
		fly.openOptionsMenu();
		return Shadows.shadowOf(fly).getOptionsMenu();
	}

	@Test
	@Config(shadows = ShadowPhoneMic.class)
	public void talkReadsFramesFromAMicWithASmallerBuffer() throws Exception {
		Menu menu = talkMenu();
		menu.performIdentifierAction(3, 0);
		// Waits up to two seconds for the mic to start and be read once, then chooses talk again
		// to stop it.
		for (int i = 0; i < 200 && (ShadowPhoneMic.started == null || ShadowPhoneMic.started.reads == 0); i++)
			Thread.sleep(10);
		menu.performIdentifierAction(3, 0);
		// Frames were read even though the mic's minimum buffer is smaller than the talk frame.
		assertTrue(ShadowPhoneMic.started.reads > 0);
	}

	@Test
	@Config(shadows = ShadowPhoneMic.class)
	public void talkChosenTwiceInARowStopsTheMic() throws Exception {
		Menu menu = talkMenu();
		// The second choice comes at once, while start is still sleeping, and the mic must still
		// end up stopped.
		menu.performIdentifierAction(3, 0);
		menu.performIdentifierAction(3, 0);
		for (int i = 0; i < 200 && (ShadowPhoneMic.started == null || !ShadowPhoneMic.started.stopped); i++)
			Thread.sleep(10);
		assertTrue(ShadowPhoneMic.started.stopped);
	}
}
