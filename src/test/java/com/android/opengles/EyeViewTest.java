/*
 * Drives the eye view through the real screens: joinNetwork, Home and the flight screen's popup
 * lead to an EyeViewLayout. Each test then feeds touches through FlightControlTest.fingers, or
 * gyroscope events through the sensor shadow. Results are read from GLFrameRenderer's static
 * fields, so each check depends on the view type chosen first. The flight screen kept in flight is
 * destroyed after every test.
 */
package com.android.opengles;

import static com.util.FlightControlTest.fingers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;
import com.util.FlightControlTest;
import com.milerix.HomeActivity;
import com.milerix.gxSelectUFOActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.util.concurrent.TimeUnit;

/** The eye view of the fisheye camera (device type 8, gateway 172.17.10.1), opened from the flight screen. */
@RunWith(RobolectricTestRunner.class)
public class EyeViewTest {
	private ActivityController<gxSelectUFOActivity> flight;
	private gxSelectUFOActivity fly;

	// The WiFi manager outlives the screen; closing it with the screen keeps the next test's
	// screen from unregistering this one's receiver.
	@After
	public void closeFlightScreen() {
		flight.destroy();
	}

	/** Home, Fly, the expand button, then the eye-view button in the second popup. */
	private EyeViewLayout openEyeView() {
		FlightControlTest.joinNetwork("EYE_WIFI", 0x010A11AC); // 172.17.10.1
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.home_fly).performClick();
		// Building the flight screen from the intent Home started gives it whatever Home passed.
		Intent next = Shadows.shadowOf(home).getNextStartedActivity();
		flight = Robolectric.buildActivity(gxSelectUFOActivity.class, next).setup();
		fly = flight.get();
		fly.findViewById(R.id.expand_buttons).performClick();
		// The expand button opens a PopupWindow; the latest one shown holds the eye-view button.
		View eyeButton = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.eye_view);
		assertEquals(View.VISIBLE, eyeButton.getVisibility());
		eyeButton.performClick();
		// btnQuit sits two levels inside the eye view, so its grandparent is the EyeViewLayout.
		return (EyeViewLayout) fly.findViewById(R.id.btnQuit).getParent().getParent();
	}

	/** Touches the indicator's item number index, laid out as IndicatorView lays its items. */
	private void chooseViewType(int index) {
		View indicator = fly.findViewById(R.id.indicator);
		String[] types = fly.getResources().getStringArray(R.array.viewType);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(EyeViewLayout.sp2px(fly, 16));
		// Each item is its text width plus 14 dp of padding on each side. x starts 1 px into item
		// 0 and is moved past every earlier item, so it lands 1 px inside the chosen one.
		float x = 1;
		for (int i = 0; i < index; i++)
			x += 2 * EyeViewLayout.dip2px(fly, 14) + paint.measureText(types[i]);
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same time and spot make a tap at y = 5, inside the indicator.
		fingers(indicator, MotionEvent.ACTION_DOWN, t, x, 5);
		fingers(indicator, MotionEvent.ACTION_UP, t, x, 5);
	}

	@Test
	public void eyeButtonOpensEyeViewAndQuitBringsVideoBack() {
		EyeViewLayout eye = openEyeView();
		View video = fly.findViewById(R.id.surfaceView1);
		assertEquals(View.VISIBLE, eye.getVisibility());
		assertEquals(View.GONE, video.getVisibility());
		fly.findViewById(R.id.btnQuit).performClick();
		assertEquals(View.GONE, eye.getVisibility());
		assertEquals(View.VISIBLE, video.getVisibility());
	}

	@Test
	public void indicatorChoosesViewMode() {
		openEyeView();
		// Item 3 must give viewMode 5, and item 1 viewMode 0 with sweepMode 2; the indexes follow
		// R.array.viewType.
		chooseViewType(3);
		assertEquals(5, GLFrameRenderer.viewMode);
		chooseViewType(1);
		assertEquals(0, GLFrameRenderer.viewMode);
		assertEquals(2, GLFrameRenderer.sweepMode);
	}

	@Test
	public void dragAndFlingTurnTheView() {
		EyeViewLayout eye = openEyeView();
		// Item 0 is chosen first because the drag and zoom checks below expect its mode.
		chooseViewType(0);
		long t = SystemClock.uptimeMillis();
		fingers(eye, MotionEvent.ACTION_DOWN, t, 400, 240);
		fingers(eye, MotionEvent.ACTION_MOVE, t + 10, 500, 200);
		// The up at x = 600 adds no turn of its own: the angles asserted below count only the move
		// to (500, 200).
		fingers(eye, MotionEvent.ACTION_UP, t + 20, 600, 200);
		// 100 px right and 40 px up when the finger last moved: 10 and 4 degrees.
		assertEquals(-10f, GLFrameRenderer.horizontalAngle, 0.01f);
		// A rightward drag makes horizontalAngle negative and an upward one makes verticalAngle
		// positive.
		assertEquals(4f, GLFrameRenderer.verticalAngle, 0.01f);
		// the fling keeps turning the view for a while after the finger is lifted
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		// The angle passes -10.5 only if the fling kept moving the view after the up.
		assertTrue(GLFrameRenderer.horizontalAngle < -10.5f);
	}

	@Test
	public void pinchZoomsAndDoubleTapAnimatesZoom() {
		EyeViewLayout eye = openEyeView();
		chooseViewType(0);
		float far = GLFrameRenderer.zoomDepth;
		long t = SystemClock.uptimeMillis();
		fingers(eye, MotionEvent.ACTION_DOWN, t, 300, 240);
		fingers(eye, FlightControlTest.SECOND_FINGER_DOWN, t, 300, 240, 400, 240);
		fingers(eye, MotionEvent.ACTION_MOVE, t + 10, 300, 240, 400, 240);
		// Spreading the fingers from 100 to 200 px apart (250 and 450) must deepen zoomDepth by
		// exactly 0.1.
		fingers(eye, MotionEvent.ACTION_MOVE, t + 20, 250, 240, 450, 240);
		fingers(eye, MotionEvent.ACTION_UP, t + 30, 250, 240);
		assertEquals(far + 0.1f, GLFrameRenderer.zoomDepth, 0.001f);

		// double tap: from the pinched depth the view zooms back out to the far end
		t = SystemClock.uptimeMillis();
		fingers(eye, MotionEvent.ACTION_DOWN, t, 400, 240);
		fingers(eye, MotionEvent.ACTION_UP, t + 50, 400, 240);
		// Taps 50 ms long and 150 ms apart, so the detector reads them as a double tap.
		fingers(eye, MotionEvent.ACTION_DOWN, t + 150, 400, 240);
		fingers(eye, MotionEvent.ACTION_UP, t + 200, 400, 240);
		// 1000 ms is left for the zoom-out animation to reach the far depth.
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertEquals(far, GLFrameRenderer.zoomDepth, 0.001f);
		// and a second double tap zooms all the way in
		t = SystemClock.uptimeMillis();
		fingers(eye, MotionEvent.ACTION_DOWN, t, 400, 240);
		fingers(eye, MotionEvent.ACTION_UP, t + 50, 400, 240);
		fingers(eye, MotionEvent.ACTION_DOWN, t + 150, 400, 240);
		fingers(eye, MotionEvent.ACTION_UP, t + 200, 400, 240);
		ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
		assertEquals(0f, GLFrameRenderer.zoomDepth, 0.001f);
	}

	@Test
	public void gyroscopeTurnsTheViewByTheTimeBetweenItsEventsAfterDaysOfUptime() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
		Shadows.shadowOf(sensors).addSensor(gyroscope);
		openEyeView();
		chooseViewType(2); // the view the gyroscope turns
		// three days after boot, an event every 20 ms turning the phone at 1 rad/s
		long uptime = 3L * 24 * 60 * 60 * 1_000_000_000L;
		for (int i = 0; i <= 10; i++) {
			// At i = 0 the expected angle is 0, because the first event has no earlier one to
			// measure time from.
			Shadows.shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gyroscope)
					.setTimestamp(uptime + i * 20_000_000L).setValues(new float[] {1f, 0f, 0f}).build());
			// 0.02 rad, 1.15 degrees, more at each event
			assertEquals(-Math.toDegrees(i * 0.02), GLFrameRenderer.horizontalAngle, 0.01);
		}
	}
}
