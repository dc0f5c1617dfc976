/*
 * Robolectric tests of the control frames the flight screen sends over UDP. Before each test, a
 * socket bound on loopback port 7060 plays the drone, and the phone joins a drone network. After
 * each test, the WiFi manager singleton and that socket are closed. A test opens the screen
 * through Home, moves the sticks of gx_Rudder with synthetic touches or clicks buttons. Then
 * frameWhere reads datagrams until one matches a predicate, checking every frame's length, markers
 * and checksum on the way. pulse builds on this to check that a flag bit is set after a click and
 * clears once the virtual clock moves on. MeasuredPath gives track mode a working PathMeasure.
 */
package com.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.MotionEvent;
import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;
import com.gx_Wifi.GXWiFiManager;
import com.milerix.HomeActivity;
import com.milerix.MySharedPreferences;
import com.milerix.gxSelectUFOActivity;
import com.util.serial.SerialSendThread;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.awt.geom.FlatteningPathIterator;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * The flight screen opened from Home while the phone is on a drone's network (gateway
 * 192.168.10.99: GenericWiFiHandler, UDP to port 7060); a socket on loopback stands in for the
 * drone and reads the control frames: 0x66, roll, pitch, throttle, yaw, flags, XOR of 1..5, 0x99.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightControlTest {
	/**
	 * Indexes into the eight-value frame array that frameWhere decodes.
	 */
	static final int ROLL = 1, PITCH = 2, THROTTLE = 3, YAW = 4, FLAGS = 5;

	DatagramSocket drone;
	gxSelectUFOActivity fly;
	gx_Rudder rudder;

	@Before
	public void joinDroneNetwork() throws Exception {
		System.setProperty("drone.host", "127.0.0.1");
		// The socket is bound before the screen opens, so the first frames are not missed; if port
		// 7060 is taken, setup throws.
		drone = new DatagramSocket(7060, InetAddress.getByName("127.0.0.1"));
		// Each receive is bounded to two seconds, so a silent sender ends in
		// SocketTimeoutException rather than a hang.
		drone.setSoTimeout(2000);
		joinNetwork("FPV_WIFI_1234", 0x630AA8C0); // 192.168.10.99
	}

	@After
	public void leave() {
		// The singleton outlives the activity; closing it stops this test's sender before the next
		// test starts.
		GXWiFiManager.getInstance().close();
		drone.close();
	}

	/** The phone is on the WiFi network with this SSID, a BSSID and gateway (little-endian, as DhcpInfo). */
	public static void joinNetwork(String ssid, int gateway) {
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		// WifiInfo reports a UTF-8 SSID wrapped in double quotes, so the quotes are added here.
		Shadows.shadowOf(info).setSSID("\"" + ssid + "\"");
		Shadows.shadowOf(info).setBSSID("02:1a:2b:3c:4d:5e");
		Shadows.shadowOf(wifi).setConnectionInfo(info);
		DhcpInfo dhcp = new DhcpInfo();
		// The int is read low byte first: 0x630AA8C0 gives C0, A8, 0A, 63, that is 192, 168, 10,
		// 99.
		dhcp.gateway = gateway;
		Shadows.shadowOf(wifi).setDhcpInfo(dhcp);
	}

	/** Home, Fly, then lw_ufo_on: the screen opens with the controls hidden. */
	void openFlightScreen(boolean controlsOn) {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.home_fly).performClick();
		Intent next = Shadows.shadowOf(home).getNextStartedActivity();
		fly = Robolectric.buildActivity(gxSelectUFOActivity.class, next).setup().get();
		rudder = (gx_Rudder) fly.findViewById(R.id.lw_ufo_rudder);
		if (controlsOn) {
			// Until lw_ufo_on is clicked, no frames are sent.
			fly.findViewById(R.id.lw_ufo_on).performClick();
		}
	}

	/** The next frame the drone receives that matches; every frame must be well formed. */
	void frameWhere(Predicate<int[]> wanted) throws Exception {
		// The buffer is larger than a frame, so a longer datagram shows up as a wrong length
		// instead of being cut to eight bytes.
		byte[] buf = new byte[64];
		// This three-second deadline bounds the whole search; each receive is still bounded by the
		// socket timeout.
		long end = System.currentTimeMillis() + 3000;
		while (System.currentTimeMillis() < end) {
			DatagramPacket packet = new DatagramPacket(buf, buf.length);
			drone.receive(packet);
			assertEquals(8, packet.getLength());
			int[] f = new int[8];
			for (int i = 0; i < 8; i++) {
				// Masking turns signed bytes into 0..255; the byte -128 becomes 128, the centre
				// value.
				f[i] = buf[i] & 0xFF;
			}
			assertEquals(0x66, f[0]);
			assertEquals(0x99, f[7]);
			// For a centred frame with no flags the check is 128^128^128^128^0 = 0.
			assertEquals(f[1] ^ f[2] ^ f[3] ^ f[4] ^ f[5], f[6]);
			if (wanted.test(f)) {
				return;
			}
		}
		fail("no such frame");
	}

	void centred() throws Exception {
		frameWhere(f -> f[ROLL] == 128 && f[PITCH] == 128 && f[THROTTLE] == 128 && f[YAW] == 128);
	}

	void touch(int action, int x, int y) {
		// A single-pointer event with down and event time 0 and no meta state.
		rudder.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/**
	 * ACTION_POINTER_DOWN (5) with pointer index 1 shifted by 8 gives 0x105.
	 */
	public static final int SECOND_FINGER_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

	/** One touch event on v at the given time with a finger (ids 0, 1, …) at each (x, y) pair. */
	public static void fingers(View v, int action, long time, float... xy) {
		// One pointer per (x, y) pair; an odd last value is dropped by the integer division.
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = xy[2 * i];
			at[i].y = xy[2 * i + 1];
		}
		v.dispatchTouchEvent(MotionEvent.obtain(time, time, action, ids.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** Drags the stick whose knob rests at (x, y) by (dx, dy), holding it there. */
	void drag(int x, int y, int dx, int dy) {
		// No UP follows, so the stick stays held at the moved position.
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x + dx, y + dy);
	}

	void pulse(View button, int bit, long ms) throws Exception {
		button.performClick();
		frameWhere(f -> (f[FLAGS] & bit) != 0);
		// Between the two waits the virtual clock advances ms, so the bit must be clear in a frame
		// sent after that time.
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
		frameWhere(f -> (f[FLAGS] & bit) == 0);
	}

	@Test
	public void sticksMoveTheAxesAndRecentreOnRelease() throws Exception {
		openFlightScreen(true);
		centred();
		// left stick: roll across, throttle up
		drag(rudder.centerX[0], rudder.centerY[1], 60, -60);
		frameWhere(f -> f[ROLL] > 128 && f[THROTTLE] > 128 && f[PITCH] == 128 && f[YAW] == 128);
		touch(MotionEvent.ACTION_UP, rudder.centerX[0] + 60, rudder.centerY[1] - 60);
		centred();
		// right stick: yaw across, pitch forward
		drag(rudder.centerX[1], rudder.centerY[1], 60, -60);
		frameWhere(f -> f[YAW] > 128 && f[PITCH] > 128 && f[ROLL] == 128 && f[THROTTLE] == 128);
		touch(MotionEvent.ACTION_UP, rudder.centerX[1] + 60, rudder.centerY[1] - 60);
		centred();
	}

	@Test
	public void trimShiftsTheCentreAndIsStoredWithAutoSave() throws Exception {
		// Roll trim starts at 48; one tap of its increase button raises it to 49. The roll byte
		// becomes 128 + 49 − 48 = 129, and entry 4 of the stored profile becomes 49.
		new MySharedPreferences(RuntimeEnvironment.getApplication()).saveParams(1, 0, 48, 48, 48);
		openFlightScreen(true);
		// The tap lands on the increase button's x, halfway between the top and bottom of the roll
		// trim bar.
		int x = fly.rollTrimIncX, y = (fly.rollTrimTop + fly.rollTrimBottom) / 2;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frameWhere(f -> f[ROLL] == 129 && f[PITCH] == 128 && f[YAW] == 128);
		assertEquals(49, MySharedPreferences.getInstance().getTrimProfile()[4]);
	}

	@Test
	public void trimStopsAtItsLimitsAndIsNotStoredWithoutAutoSave() throws Exception {
		openFlightScreen(true);
		int x = fly.rollTrimIncX, y = (fly.rollTrimTop + fly.rollTrimBottom) / 2;
		for (int i = 0; i < 60; i++) {
			touch(MotionEvent.ACTION_DOWN, x, y);
			touch(MotionEvent.ACTION_UP, x, y);
		}
		// Sixty taps would carry the trim from 48 to 108, but it stops at 95, so roll reads 128 +
		// 95 − 48 = 175.
		frameWhere(f -> f[ROLL] == 128 + 95 - 48);
		x = fly.rollTrimDecX;
		for (int i = 0; i < 120; i++) {
			touch(MotionEvent.ACTION_DOWN, x, y);
			touch(MotionEvent.ACTION_UP, x, y);
		}
		// A hundred and twenty taps down stop at 2, so roll reads 82.
		frameWhere(f -> f[ROLL] == 128 + 2 - 48);
		// Without the saved settings of the previous test, the stored roll trim stays at
		// TRIM_CENTER.
		assertEquals(MySharedPreferences.TRIM_CENTER, MySharedPreferences.getInstance().getTrimProfile()[4]);
	}

	@Test
	public void rightHandSettingSwapsTheSticks() throws Exception {
		new MySharedPreferences(RuntimeEnvironment.getApplication()).saveReplacementHandState(1);
		openFlightScreen(true);
		// the left-hand stick now flies pitch and roll, the throttle stick is on the right
		assertTrue(rudder.centerX[1] < rudder.centerX[0]);
		// a finger on the middle of either ring rests its stick: off the middle it steers
		int[] left = ringMiddle(R.id.lw_ufo_left), right = ringMiddle(R.id.lw_ufo_right);
		drag(left[0], left[1], 60, 0);
		frameWhere(f -> f[ROLL] > 128 && f[PITCH] == 128 && f[THROTTLE] == 128 && f[YAW] == 128);
		touch(MotionEvent.ACTION_UP, left[0] + 60, left[1]);
		// below the throttle ring's middle the throttle drops, above it rises, as left-handed
		drag(right[0], right[1], 0, 40);
		frameWhere(f -> f[THROTTLE] > 0 && f[THROTTLE] < 128);
		touch(MotionEvent.ACTION_MOVE, right[0], right[1] - 40);
		frameWhere(f -> f[THROTTLE] > 128);
	}

	/** The middle of a stick's ring, in the sticks' view. */
	int[] ringMiddle(int id) {
		// Pending layout runs first, so the view positions read below are final.
		ShadowLooper.idleMainLooper();
		View ring = fly.findViewById(id);
		int[] at = new int[2], pad = new int[2];
		ring.getLocationInWindow(at);
		rudder.getLocationInWindow(pad);
		// The window positions are converted into rudder-local coordinates: a ring at (100, 300)
		// of size 200×200, with the rudder at (0, 40), gives (200, 360).
		return new int[] {at[0] - pad[0] + ring.getWidth() / 2, at[1] - pad[1] + ring.getHeight() / 2};
	}

	@Test
	public void takeOffSetsItsBitForItsPulse() throws Exception {
		openFlightScreen(true);
		pulse(fly.findViewById(R.id.take_off), 0x02, 700);
	}

	@Test
	public void landSetsItsBitForItsPulse() throws Exception {
		openFlightScreen(true);
		pulse(fly.findViewById(R.id.landing), 0x04, 700);
	}

	@Test
	public void oneKeyStartSetsItsBitForItsPulse() throws Exception {
		openFlightScreen(true);
		// One-key start pulses the same 0x02 bit as take-off, but for 1200 ms.
		pulse(fly.findViewById(R.id.start_and_loading), 0x02, 1200);
		frameWhere(f -> (f[FLAGS] & 0x06) == 0); // neither take-off nor land afterwards
	}

	@Test
	public void emergencyStopSetsItsBitForItsPulse() throws Exception {
		openFlightScreen(true);
		pulse(fly.findViewById(R.id.emergency_stop), 0x08, 1200);
	}

	@Test
	public void calibrateSetsItsBitForItsPulse() throws Exception {
		openFlightScreen(true);
		fly.findViewById(R.id.expand_buttons).performClick();
		// The expand button's popup is the application's most recently shown popup window.
		View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		pulse(popup.findViewById(R.id.calibration), 0x80, 1000);
	}

	@Test
	public void altitudeHoldSetsItsBitForItsPulse() throws Exception {
		openFlightScreen(true);
		pulse(fly.findViewById(R.id.keep_high), 0x40, 1000);
	}

	@Test
	public void flipSendsFullRollWhileItsPulseLasts() throws Exception {
		openFlightScreen(true);
		fly.findViewById(R.id.turnround).performClick();
		// With flip armed, a 100 px right-stick drag sends both roll and yaw at 255.
		drag(rudder.centerX[1], rudder.centerY[1], 100, 0);
		frameWhere(f -> f[ROLL] == 255 && f[YAW] == 255);
		touch(MotionEvent.ACTION_UP, rudder.centerX[1] + 100, rudder.centerY[1]);
		centred();
	}

	@Test
	public void speedButtonCyclesTheStickRange() throws Exception {
		openFlightScreen(true);
		View speed = fly.findViewById(R.id.lw_ufo_turnround);
		// full right stick: 30 %, then 60 %, 100 %, 30 % again
		for (int yaw : new int[] {128 + 40, 128 + 64, 128 + 84, 128 + 40}) {
			drag(rudder.centerX[1], rudder.centerY[1], 200, 0);
			frameWhere(f -> f[YAW] == yaw);
			touch(MotionEvent.ACTION_UP, rudder.centerX[1] + 200, rudder.centerY[1]);
			speed.performClick();
		}
	}

	@Test
	public void gravityControlSteersFromTheAccelerometer() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		Shadows.shadowOf(sensors).addSensor(accelerometer);
		openFlightScreen(true);
		// The orientation is set after the screen opens, and before gravity control is switched
		// on.
		fly.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // the manifest's, as a device reports it
		fly.findViewById(R.id.lw_ufo_gra).performClick();
		for (int i = 0; i < 5; i++) {
			// Five identical accelerometer readings (4, 4, 8) must steer yaw above and pitch below
			// the centre.
			Shadows.shadowOf(sensors).sendSensorEventToListeners(
					SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {4f, 4f, 8f}).build());
		}
		frameWhere(f -> f[YAW] > 128 && f[PITCH] < 128);
	}

	@Test
	public void reversedPitchStaysReversedWhileTheThrottleStickMoves() throws Exception {
		// The reverse setting is written to the gx_settings preferences before the screen opens,
		// so the screen starts with it.
		RuntimeEnvironment.getApplication().getSharedPreferences("gx_settings", Context.MODE_PRIVATE)
				.edit().putBoolean("reverse_orientation", true).commit();
		openFlightScreen(true);
		int lx = rudder.centerX[0], rx = rudder.centerX[1], y = rudder.centerY[1];
		// the right stick forward: reversed, the drone goes back
		fingers(rudder, MotionEvent.ACTION_DOWN, 0, rx, y);
		fingers(rudder, MotionEvent.ACTION_MOVE, 0, rx, y - 60);
		frameWhere(f -> f[PITCH] < 128);
		// a second finger takes the throttle up, step by step, while the first holds
		fingers(rudder, SECOND_FINGER_DOWN, 0, rx, y - 60, lx, y);
		for (int dy = 20; dy <= 60; dy += 20) {
			fingers(rudder, MotionEvent.ACTION_MOVE, 0, rx, y - 60, lx, y - dy);
		}
		frameWhere(f -> f[THROTTLE] > 128 && f[PITCH] < 128);
	}

	@Test
	public void trackModeThrottleStickFollowsItsOwnFinger() throws Exception {
		openFlightScreen(true);
		// Track mode is switched on before any finger lands.
		fly.trackControlSwitch.performClick();
		int lx = rudder.centerX[0], y = rudder.centerY[1], px = rudder.centerX[1], py = y + 40;
		// the first finger draws a path low on the right, a second rests on the throttle stick
		fingers(rudder, MotionEvent.ACTION_DOWN, 0, px, py);
		// Pointer 0 draws the path; pointer 1 lands on the left stick, and its 60 px climb must
		// raise the throttle.
		fingers(rudder, SECOND_FINGER_DOWN, 0, px, py, lx, y);
		// both move: the path to the left, the throttle up
		for (int d = 0; d <= 60; d += 20) {
			fingers(rudder, MotionEvent.ACTION_MOVE, 0, px - d, py, lx, y - d);
		}
		frameWhere(f -> f[THROTTLE] > 128);
	}

	@Test
	@Config(shadows = MeasuredPath.class)
	public void trackModeFliesAlongTheDrawnPath() throws Exception {
		openFlightScreen(true);
		ShadowChoreographer.setPaused(true); // frames follow the clock, so each idle below runs only its own share of the path
		fly.trackControlSwitch.performClick();
		for (int i = 0; i < 4; i++) {
			fly.findViewById(R.id.track_control_grade).performClick(); // the slowest grade
		}
		// a path drawn up and to the right, away from the throttle stick
		touch(MotionEvent.ACTION_DOWN, 400, 300);
		touch(MotionEvent.ACTION_MOVE, 500, 200);
		touch(MotionEvent.ACTION_MOVE, 600, 100);
		touch(MotionEvent.ACTION_UP, 600, 100);
		// 300 ms puts flight partway along the path; the later 6000 ms lets it finish, so the
		// frames return to centre.
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		frameWhere(f -> f[YAW] > 128 && f[PITCH] > 128);
		ShadowLooper.idleMainLooper(6000, TimeUnit.MILLISECONDS);
		centred();
		// a second path, down and to the left, flies that way
		touch(MotionEvent.ACTION_DOWN, 600, 100);
		touch(MotionEvent.ACTION_MOVE, 500, 200);
		touch(MotionEvent.ACTION_MOVE, 400, 300);
		touch(MotionEvent.ACTION_UP, 400, 300);
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		frameWhere(f -> f[YAW] < 128 && f[PITCH] < 128);
	}

	@Test
	public void framesWaitUntilTheControlsAreOn() throws Exception {
		openFlightScreen(false);
		// A 300 ms timeout is enough to show that nothing is sent; the two-second timeout is
		// restored before frames are expected.
		drone.setSoTimeout(300);
		try {
			drone.receive(new DatagramPacket(new byte[64], 64));
			fail("a frame was sent with the controls hidden");
		} catch (SocketTimeoutException expected) {
		}
		drone.setSoTimeout(2000);
		fly.findViewById(R.id.lw_ufo_on).performClick();
		centred();
	}

	@Test
	public void anUnknownNetworkGetsNoFrames() throws Exception {
		// This replaces the network joined before the test, with a gateway that has no drone type.
		joinNetwork("FPV_WIFI_1234", 0x0100000A); // 10.0.0.1: no drone type
		openFlightScreen(true);
		drone.setSoTimeout(300);
		try {
			drone.receive(new DatagramPacket(new byte[64], 64));
			fail("a frame was sent on an unknown network");
		} catch (SocketTimeoutException expected) {
		}
	}

	@Test
	public void aSenderStoppedAsItStartsEnds() throws Exception {
		openFlightScreen(true);
		GXWiFiManager wifi = GXWiFiManager.getInstance();
		// The snapshot lets the check count only sender threads created by this loop.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		for (int i = 0; i < 5; i++) {
			wifi.close();
			wifi.startListening(); // the drone's network is taken: a new sender starts
		}
		wifi.close(); // each stopped at once, most likely before its thread has begun to run
		Thread.sleep(300); // a stopped sender ends within its 70 ms tick
		// After the 300 ms wait, none of the new SerialSendThreads may still be alive.
		assertEquals(0, Thread.getAllStackTraces().keySet().stream()
				.filter(t -> t instanceof SerialSendThread && !before.contains(t)).count());
	}

	@Test
	public void leavingTheFlightScreenFreesTheDronesPort() throws Exception {
		joinNetwork("FPV_WIFI_1234", 0x0104A8C0); // 192.168.4.1: UDP from and to port 8033
		openFlightScreen(true);
		fly.findViewById(R.id.lw_ufo_back).performClick();
		// Binding 8033 only succeeds if leaving the screen released it; if not, the constructor
		// throws and the test fails.
		new DatagramSocket(8033).close(); // the next screen's handler can bind it
	}

	@Test
	public void aDronePortInUseDoesNotCrashTheApp() throws Exception {
		List<Throwable> crashes = new ArrayList<>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// The default handler collects exceptions that escape any background thread during this
		// test.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		// The socket holds port 8033 while the screen opens, and 300 ms gives the handler's
		// threads time to fail.
		try (DatagramSocket taken = new DatagramSocket(8033)) {
			joinNetwork("FPV_WIFI_1234", 0x0104A8C0); // 192.168.4.1: UDP from and to port 8033
			openFlightScreen(true);
			Thread.sleep(300);
		} finally {
			// The previous handler is restored even if opening the screen throws.
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		assertTrue(crashes.isEmpty());
	}

	/**
	 * Robolectric's legacy PathMeasure measures only paths given to its constructor and has no
	 * real getPosTan (the native one has no Linux Arm library): this walks the flattened path.
	 */
	@Implements(PathMeasure.class)
	public static class MeasuredPath {
		/**
		 * Points of the flattened first contour; setPath must run before getLength or getPosTan
		 * use them.
		 */
		private final List<float[]> points = new ArrayList<>();

		@Implementation
		protected void setPath(Path path, boolean forceClosed) {
			points.clear();
			// The legacy Path shadow keeps a java.awt Path2D in its mPath field, which reflection
			// reads here.
			Path2D shape = ReflectionHelpers.getField(Shadow.extract(path), "mPath");
			float[] c = new float[6];
			// Curves are flattened into straight segments that stay within 0.5 units of the curve.
			for (PathIterator it = new FlatteningPathIterator(shape.getPathIterator(null), 0.5); !it.isDone(); it.next()) {
				if (it.currentSegment(c) == PathIterator.SEG_MOVETO && !points.isEmpty()) {
					break; // like the real one, only the first contour
				}
				points.add(new float[] {c[0], c[1]});
			}
		}

		@Implementation
		protected float getLength() {
			// For the points (400, 300), (500, 200) and (600, 100), the length is two segments of
			// about 141.42, about 282.84.
			float length = 0;
			for (int i = 1; i < points.size(); i++) {
				length += (float) Math.hypot(points.get(i)[0] - points.get(i - 1)[0], points.get(i)[1] - points.get(i - 1)[1]);
			}
			return length;
		}

		@Implementation
		protected boolean getPosTan(float distance, float[] pos, float[] tan) {
			// Walks the segments, taking each length off the distance and skipping zero-length
			// ones. On the last segment t is capped at 1, so a distance past the end gives the end
			// point.
			for (int i = 1; i < points.size(); i++) {
				float[] a = points.get(i - 1), b = points.get(i);
				float step = (float) Math.hypot(b[0] - a[0], b[1] - a[1]);
				if (step > 0 && (distance <= step || i == points.size() - 1)) {
					// A distance of 50 on a 141.42 segment gives t ≈ 0.354, pos ≈ (435.4, 264.6)
					// and tan ≈ (0.707, −0.707).
					float t = Math.min(distance / step, 1f);
					pos[0] = a[0] + t * (b[0] - a[0]);
					pos[1] = a[1] + t * (b[1] - a[1]);
					if (tan != null) {
						tan[0] = (b[0] - a[0]) / step;
						tan[1] = (b[1] - a[1]) / step;
					}
					return true;
				}
				distance -= step;
			}
			// Returns false when there are fewer than two points or every segment has zero length.
			return false;
		}
	}
}
