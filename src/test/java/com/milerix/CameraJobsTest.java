/*
 * Drives the flight screen's photo and video controls under Robolectric and checks what a user
 * would get: toasts, the shutter sound, the recording timer, files in the album folders under
 * external storage, and media-scanner entries. Each test reaches the screen as the app does, by
 * joining a network and clicking Home's fly button, and keeps the started gxSelectUFOActivity in
 * the shared field fly. Results the screen produces off the main thread are waited for by polling
 * with short sleeps while the main looper is idled. Some tests replace native or library calls
 * with the shadows declared here, and the WiFi manager singleton is closed after every test.
 */
package com.milerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.guanxu.technology.ppl_hd_drone.R;
import com.util.FlightControlTest;
import com.gx_Wifi.GXWiFiManager;
import com.util.WiFiHandlerBWDev;
import com.bwin.airtoplay.RTSPPlayerView;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Photos and recording on the flight screen, opened from Home while the phone is on a drone's network. */
@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {
	/**
	 * Toast text expected after each successful shot; the burst and timer tests count these
	 * toasts.
	 */
	static final String SUCCESS = "Photo taken";
	/**
	 * Assigned by openFlightScreen, so every test works on a screen of its own.
	 */
	gxSelectUFOActivity fly;

	/** 192.168.10.99 is a device the app answers for itself (GenericWiFiHandler); 172.16.10.1 one with a W60 client. */
	void openFlightScreen(String ssid, int gateway) {
		// Set before either screen is built, so the value is already in place when they start.
		System.setProperty("drone.host", "127.0.0.1");
		FlightControlTest.joinNetwork(ssid, gateway);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.home_fly).performClick();
		// Built from the exact intent Home started, so whatever extras Home adds reach the flight
		// screen as they would in the app.
		fly = Robolectric.buildActivity(gxSelectUFOActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
	}

	void openFlightScreen() {
		// The default network for most tests; photoAndRecordAskForTheDroneFirst passes an empty
		// SSID and zero gateway instead.
		openFlightScreen("FPV_WIFI_1234", 0x630AA8C0);
	}

	@After
	public void leave() {
		// getInstance hands out one shared manager, so it is closed here to keep one test's
		// connection out of the next.
		GXWiFiManager.getInstance().close();
	}

	/** Photo results come from a worker thread through the screen's handler. */
	static void awaitToasts(int count) throws InterruptedException {
		// Polls up to 400 times with 5 ms sleeps, about two seconds, idling the main looper each
		// round so posted toasts appear. On timeout it returns quietly and leaves the failure to
		// the caller's assertion.
		for (int i = 0; i < 400 && ShadowToast.shownToastCount() < count; i++) {
			Thread.sleep(5);
			ShadowLooper.idleMainLooper();
		}
	}

	/** A 1 x 1 BMP, as the native library writes a shot. */
	static byte[] bmp() {
		// 58 bytes in all: a 14-byte file header, a 40-byte info header and one 4-byte pixel row,
		// all little-endian as BMP stores them.
		ByteBuffer b = ByteBuffer.allocate(58).order(ByteOrder.LITTLE_ENDIAN);
		// Signature, file size 58, the two reserved shorts written as one zero int, and pixel data
		// at offset 54 (14 + 40).
		b.put((byte) 'B').put((byte) 'M').putInt(58).putInt(0).putInt(54);
		// Info header size 40, width 1, height 1, one plane, 24 bits per pixel, no compression,
		// and image size 4 (3 pixel bytes padded to a 4-byte row).
		b.putInt(40).putInt(1).putInt(1).putShort((short) 1).putShort((short) 24).putInt(0).putInt(4);
		// 2835 pixels per metre on both axes and no palette, then the single pixel stored as blue
		// 0, green 0, red 255, plus one pad byte.
		b.putInt(2835).putInt(2835).putInt(0).putInt(0).put(new byte[] { 0, 0, (byte) 255, 0 });
		return b.array();
	}

	/** Mode row of the photo popup, then (for burst and timer) a row of its list; the switch closes it. */
	void choose(int modeRow, int listId, int listRow) {
		// The same switch both opens and closes the popup; the asserts check it is showing after
		// the first click and hidden after the second.
		View toggle = fly.findViewById(R.id.photograph_switch);
		toggle.performClick();
		assertTrue(fly.photographPopup.isShowing());
		View popup = fly.photographPopup.getContentView();
		popup.findViewById(modeRow).performClick();
		// A listId of 0 means the mode has no list, as for single shots.
		if (listId != 0) {
			// The list's rows exist only after the looper has run its layout, and getChildAt would
			// give null before that.
			ShadowLooper.idleMainLooper();
			((ListView) popup.findViewById(listId)).getChildAt(listRow).performClick();
		}
		toggle.performClick();
		assertFalse(fly.photographPopup.isShowing());
	}

	@Test
	public void photoEndsInAlbumAsJpeg() throws Exception {
		// Gives ShadowMediaPlayer a 100 ms clip with no preparation delay for the shutter resource
		// URI, so a player created for that resource can be prepared and started.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/" + R.drawable.shutter), new ShadowMediaPlayer.MediaInfo(100, 0));
		List<ShadowMediaPlayer> sounds = new ArrayList<>();
		// Collects every player created from here on; the last one is taken to be the shutter
		// sound.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
		openFlightScreen();
		fly.findViewById(R.id.lw_ufo_photo).performClick();
		ShadowLooper.idleMainLooper();
		awaitToasts(1);
		assertEquals(SUCCESS, ShadowToast.getTextOfLatestToast());
		assertEquals(ShadowMediaPlayer.State.STARTED, sounds.get(sounds.size() - 1).getState());
		// the native library calls takePhoto (IMG_1.bmp is named), writes the frame there and calls back
		fly.takePhoto();
		File bmp = new File(Environment.getExternalStorageDirectory(), "WiFiUFO/UFO_Photo/IMG_1.bmp");
		Files.write(bmp.toPath(), bmp());
		// Status 0 and the path as bytes hand the written file back. Afterwards the BMP must be
		// gone and IMG_1.jpg must exist in the same folder and be non-empty.
		fly.shotCallback(0, bmp.getPath().getBytes());
		File jpg = new File(bmp.getParent(), "IMG_1.jpg");
		// Checks up to 400 times, 5 ms apart, about two seconds, for the JPEG to reach the media
		// scanner. The main looper is not idled in this loop.
		for (int i = 0; i < 400 && !ShadowMediaScannerConnection.getSavedPaths().contains(jpg.getPath()); i++) {
			Thread.sleep(5);
		}
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(jpg.getPath()));
		assertFalse(bmp.exists());
		assertTrue(jpg.length() > 0);
		// The album must list the new JPEG as its first item.
		GridView grid = (GridView) PhotoAlbumTest.openPhotos().findViewById(R.id.photo_grid);
		assertEquals(jpg.getPath(), grid.getAdapter().getItem(0));
	}

	@Test
	public void burstTakesChosenCount() throws Exception {
		openFlightScreen();
		// Burst mode with row 1 of the count list; the three toasts awaited below show that this
		// row means three shots.
		choose(R.id.multiple_photograph_setting, R.id.photograph_count_list, 1);
		fly.findViewById(R.id.lw_ufo_photo).performClick();
		// Idles a second of main-looper time before waiting, so delayed posts can run.
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		awaitToasts(3);
		// Another second of idle time confirms that no fourth shot follows before the count is
		// checked.
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertEquals(3, ShadowToast.shownToastCount());
		// single again: one shot
		choose(R.id.photograph, 0, 0);
		fly.findViewById(R.id.lw_ufo_photo).performClick();
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		awaitToasts(4);
		assertEquals(4, ShadowToast.shownToastCount());
	}

	@Test
	public void timerTakesPhotoAfterChosenDelay() throws Exception {
		openFlightScreen();
		// Row 1 of the delay list. The checks below place the shot between 5900 and 6000 ms after
		// the click.
		choose(R.id.delay_photograph_setting, R.id.photograph_delay_list, 1);
		// reopened, the popup shows its first panel alone
		View toggle = fly.findViewById(R.id.photograph_switch);
		toggle.performClick();
		View popup = fly.photographPopup.getContentView();
		assertEquals(View.VISIBLE, popup.findViewById(R.id.photograph_setting1).getVisibility());
		assertEquals(View.GONE, popup.findViewById(R.id.photograph_setting3).getVisibility());
		toggle.performClick();
		fly.findViewById(R.id.lw_ufo_photo).performClick();
		// At 5.9 s there is no toast yet; the 100 ms below reaches the 6 s mark, and the photo
		// result follows.
		ShadowLooper.idleMainLooper(5900, TimeUnit.MILLISECONDS);
		assertEquals(0, ShadowToast.shownToastCount());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		awaitToasts(1);
		assertEquals(SUCCESS, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void recordRunsTimerAndStopResetsIt() {
		openFlightScreen();
		ImageView record = (ImageView) fly.findViewById(R.id.lw_ufo_video);
		TextView timer = (TextView) fly.findViewById(R.id.lw_ufo_time);
		record.performClick();
		assertEquals(View.VISIBLE, timer.getVisibility());
		assertEquals(R.drawable.videoen, Shadows.shadowOf(record.getDrawable()).getCreatedFromResId());
		// 2.1 s of looper time allows two timer ticks, shown as minutes and seconds, "00:02".
		ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
		assertEquals("00:02", timer.getText().toString());
		record.performClick();
		assertEquals(View.GONE, timer.getVisibility());
		assertEquals(R.drawable.videodis, Shadows.shadowOf(record.getDrawable()).getCreatedFromResId());
		// Just after stopping, the button takes no clicks. One second later it is clickable again
		// and the timer reads "00:00".
		assertFalse(record.isClickable());
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertTrue(record.isClickable());
		assertEquals("00:00", timer.getText().toString());
	}

	@Test
	public void rtspRecordingIsScannedWhereItWasWritten() {
		// External storage is marked mounted before the screen opens, so the recording has a place
		// to be written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		openFlightScreen("DRONE_CAM", 0x0101A8C0); // 192.168.1.1: the RTSP device
		WiFiHandlerBWDev.getRTSPPlayerView().status = RTSPPlayerView.RTSPPlayerStatus.DECODING; // the stream plays
		View record = fly.findViewById(R.id.lw_ufo_video);
		record.performClick();
		ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
		record.performClick();
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		String video = new File(Environment.getExternalStorageDirectory(), "WiFiUFO/UFO_Video").getAbsolutePath();
		// Any scanned path under the video folder passes, because the screen picks the file name;
		// null entries are skipped.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().stream().anyMatch(p -> p != null && p.startsWith(video)));
	}

	/** The RTSP player library, reporting its states to the listener the app gives it. */
	@Implements(RTSPPlayerView.class)
	public static class ReportingPlayer extends ShadowSurfaceView {
		/**
		 * Static so the test can call the listener the screen registered; it is filled only once
		 * the player view exists.
		 */
		static RTSPPlayerView.OnStateChangeListener listener;

		/**
		 * Only setStateListener is intercepted; it keeps the listener so the test can report
		 * player states itself.
		 */
		@Implementation protected void setStateListener(RTSPPlayerView.OnStateChangeListener l) { listener = l; }
	}

	@Test
	@Config(shadows = ReportingPlayer.class)
	public void rtspPreparedAgainKeepsOneKeepAlive() throws Exception {
		openFlightScreen("DRONE_CAM", 0x0101A8C0); // 192.168.1.1: the RTSP device
		ShadowLooper.idleMainLooper(); // the player is shown
		// The same state is reported twice in a row; afterwards exactly one PollThread may be
		// running.
		ReportingPlayer.listener.onPlayerStateChanged(1);
		ReportingPlayer.listener.onPlayerStateChanged(1);
		long polls = 0;
		// Counts live threads whose class name ends in $PollThread, rechecking every 10 ms for up
		// to a second until the count is exactly one. polls keeps the last count for the
		// assertion.
		for (int i = 0; i < 100 && (polls = Thread.getAllStackTraces().keySet().stream()
				.filter(t -> t.getClass().getName().endsWith("$PollThread")).count()) != 1; i++) {
			Thread.sleep(10);
		}
		assertEquals(1, polls);
	}

	@Test
	public void photoAndRecordAskForTheDroneFirst() {
		// Empty SSID and zero gateway: the phone is on no drone network.
		openFlightScreen("", 0);
		fly.findViewById(R.id.lw_ufo_photo).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Please connect to the drone's WiFi first", ShadowToast.getTextOfLatestToast());
		fly.findViewById(R.id.lw_ufo_video).performClick();
		// Record shows the same warning as a second toast, and the timer never appears.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(View.GONE, fly.findViewById(R.id.lw_ufo_time).getVisibility());
	}

	@Test
	public void sdRecordChecksCardAndReportsFailedFormat() {
		openFlightScreen();
		// With the card state the screen gets by default, SD record opens a formatting dialog and
		// does not record. The dialog closes within a second with a failure toast.
		fly.findViewById(R.id.record_sd).performClick();
		AlertDialog formatting = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(formatting.isShowing());
		assertFalse(fly.recordStarted);
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertFalse(formatting.isShowing());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Format failed!"));
	}

	/** The native side reports the drone's card as ready (getSdState 2) and records on it. */
	@Implements(gxSelectUFOActivity.class)
	public static class CardReady extends ShadowActivity {
		/**
		 * Static so the test can read what the replaced native calls did.
		 */
		static boolean recordingOnCard;

		/**
		 * Always reports card state 2 and ignores the flag argument.
		 */
		@Implementation protected static int getSdState(int connectFlag) { return 2; }
		/**
		 * Marks the card as recording and reports success in one expression.
		 */
		@Implementation protected static boolean startDevRecord(int camera) { return recordingOnCard = true; }
		@Implementation protected static boolean stopDevRecord(int camera) { recordingOnCard = false; return true; }
	}

	@Test
	@Config(shadows = CardReady.class)
	public void sdRecordStartsAndStopsOnReadyCard() {
		openFlightScreen();
		ImageView sdRecord = (ImageView) fly.findViewById(R.id.record_sd);
		sdRecord.performClick();
		assertTrue(CardReady.recordingOnCard);
		assertEquals(R.drawable.videoen, Shadows.shadowOf(sdRecord.getDrawable()).getCreatedFromResId());
		sdRecord.performClick();
		assertFalse(CardReady.recordingOnCard);
		assertEquals(R.drawable.videodis, Shadows.shadowOf(sdRecord.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void galaxyS6SurfaceFixRoundTrip() {
		// The model is set before the screen opens; with it the rudder starts INVISIBLE.
		ShadowBuild.setModel("SM-G920F");
		openFlightScreen("FPV_W60", 0x010A10AC); // 172.16.10.1
		View rudder = fly.findViewById(R.id.lw_ufo_rudder);
		assertEquals(View.INVISIBLE, rudder.getVisibility());
		// A surface change plus 300 ms of looper time makes the screen start TempActivity for a
		// result. That activity finishes during setup, and its cancelled result brings the rudder
		// and the screen view back to VISIBLE.
		fly.surfaceChanged(fly.surfaceView.getHolder(), PixelFormat.RGB_565, 800, 480);
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		ShadowActivity.IntentForResult temp = Shadows.shadowOf(fly).getNextStartedActivityForResult();
		assertEquals(TempActivity.class.getName(), temp.intent.getComponent().getClassName());
		assertTrue(Robolectric.buildActivity(TempActivity.class, temp.intent).setup().get().isFinishing());
		Shadows.shadowOf(fly).receiveResult(temp.intent, Activity.RESULT_CANCELED, null);
		assertEquals(View.VISIBLE, rudder.getVisibility());
		assertEquals(View.VISIBLE, fly.findViewById(R.id.screen).getVisibility());
	}
}
