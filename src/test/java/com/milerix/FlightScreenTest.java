/*
 * Checks the flight screen's layout and navigation under Robolectric, always entering it as the
 * app does: by clicking a Home button and building gxSelectUFOActivity from the intent Home
 * started. fromHome and left assert both ends of every move, the component started and that the
 * activity leaving is finishing, so a screen that opens the next one but stays alive fails. The
 * tests also cover the control mode stored by login and logout, the panel toggle, and that the
 * draw thread stops once the screen and its surface are gone.
 */
package com.milerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;
import com.gx_Wifi.GXWiFiManager;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FlightScreenTest {
	/** The WiFi manager outlives a test; closed here, the next screen has no receiver of this one to drop. */
	@After
	public void closeWiFi() {
		GXWiFiManager.getInstance().close();
	}

	/** Presses a Home button and opens the screen it starts. */
	private static Intent fromHome(int button) {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(button).performClick();
		Intent next = Shadows.shadowOf(home).getNextStartedActivity();
		// Every Home button passed in must lead to the flight screen, login and logout included.
		assertEquals(gxSelectUFOActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(home.isFinishing());
		return next;
	}

	private static gxSelectUFOActivity fly() {
		return Robolectric.buildActivity(gxSelectUFOActivity.class, fromHome(R.id.home_fly)).setup().get();
	}

	/** The screen the activity started, after checking that it left. */
	private static Intent left(Activity from, Class<?> to) {
		Intent next = Shadows.shadowOf(from).getNextStartedActivity();
		assertEquals(to.getName(), next.getComponent().getClassName());
		assertTrue(from.isFinishing());
		return next;
	}

	@Test
	public void flyOpensLandscapeWithSticksButtonsAndVideoWithoutDrone() throws Exception {
		gxSelectUFOActivity fly = fly();
		// Two seconds of looper time let delayed start-up posts run before visibility is checked.
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		ActivityInfo info = fly.getPackageManager().getActivityInfo(fly.getComponentName(), 0);
		// The orientation comes from the manifest entry, not from the running activity.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, info.screenOrientation);
		// The sticks, the video surface and the buttons.
		for (int id : new int[] { R.id.lw_ufo_rudder, R.id.surfaceView1, R.id.lw_ufo_back, R.id.lw_ufo_photo,
				R.id.lw_ufo_video, R.id.lw_ufo_review, R.id.lw_ufo_on, R.id.setting, R.id.buttons_instructions }) {
			// isShown also requires every ancestor to be visible, not only the view itself.
			assertTrue(fly.findViewById(id).isShown());
		}
		assertFalse(fly.isFinishing());
	}

	@Test
	public void loginAndLogoutStoreControlModeBeforeFlying() {
		fromHome(R.id.home_login);
		// Login stores true under control_mode and logout stores false. Comparing Boolean objects
		// means a missing key, which reads as null, also fails.
		assertEquals(Boolean.TRUE, controlMode());
		fromHome(R.id.home_logout);
		assertEquals(Boolean.FALSE, controlMode());
	}

	private static Object controlMode() {
		// Reads the raw map so that the stored type is checked; a getBoolean call would hide a
		// missing key behind its default.
		return RuntimeEnvironment.getApplication().getSharedPreferences("gx_settings", 0).getAll().get("control_mode");
	}

	@Test
	public void backAndExitButtonGoHome() {
		gxSelectUFOActivity fly = fly();
		// onKeyDown is called directly. Back must start Home and finish the flight screen, just as
		// the on-screen back button below must.
		fly.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		left(fly, HomeActivity.class);

		fly = fly();
		fly.findViewById(R.id.lw_ufo_back).performClick();
		left(fly, HomeActivity.class);
	}

	@Test
	public void albumButtonOpensAlbumChooserWhoseBackReturnsToFlight() {
		gxSelectUFOActivity fly = fly();
		fly.findViewById(R.id.lw_ufo_review).performClick();
		AlbumSelectActivity albums = Robolectric.buildActivity(AlbumSelectActivity.class, left(fly, AlbumSelectActivity.class)).setup().get();
		albums.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		left(albums, gxSelectUFOActivity.class);
	}

	@Test
	public void settingsButtonOpensSettingsWhichReturnToFlight() {
		gxSelectUFOActivity fly = fly();
		fly.findViewById(R.id.setting).performClick();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, left(fly, SettingActivity.class)).setup().get();
		settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		left(settings, gxSelectUFOActivity.class);
	}

	@Test
	public void instructionsButtonOpensInstructionsWhichReturnToFlight() {
		gxSelectUFOActivity fly = fly();
		fly.findViewById(R.id.buttons_instructions).performClick();
		InstructionActivity help = Robolectric.buildActivity(InstructionActivity.class, left(fly, InstructionActivity.class)).setup().get();
		help.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		left(help, gxSelectUFOActivity.class);
	}

	@Test
	public void onButtonShowsAndHidesThePanels() {
		gxSelectUFOActivity fly = fly();
		View panels = fly.findViewById(R.id.control_views), on = fly.findViewById(R.id.lw_ufo_on);
		// The panels start GONE, and each click of the on button flips them.
		assertEquals(View.GONE, panels.getVisibility());
		on.performClick();
		assertEquals(View.VISIBLE, panels.getVisibility());
		on.performClick();
		assertEquals(View.GONE, panels.getVisibility());
	}

	@Test
	public void drawLoopEndsWhenTheScreenIsClosed() throws Exception {
		ActivityController<gxSelectUFOActivity> flight = Robolectric.buildActivity(gxSelectUFOActivity.class, fromHome(R.id.home_fly)).setup();
		gxSelectUFOActivity fly = flight.get();
		// The platform creates the video surface.
		SurfaceHolder holder = gxSelectUFOActivity.surfaceView.getHolder();
		for (SurfaceHolder.Callback callback : Shadows.shadowOf(gxSelectUFOActivity.surfaceView).getFakeSurfaceHolder().getCallbacks())
			callback.surfaceCreated(holder);
		// Finds the draw thread among all live threads by its type and by the activity it belongs
		// to. get() throws if no such thread was started.
		Thread draw = Thread.getAllStackTraces().keySet().stream()
				.filter(t -> t instanceof DrawLoopThread && ((DrawLoopThread) t).activity == fly).findFirst().get();
		fly.findViewById(R.id.lw_ufo_back).performClick();
		left(fly, HomeActivity.class);
		// The whole pause, stop and destroy sequence runs before the surface is destroyed, the
		// order used when a window closes.
		flight.pause().stop().destroy();
		// and destroys it with the window
		for (SurfaceHolder.Callback callback : Shadows.shadowOf(gxSelectUFOActivity.surfaceView).getFakeSurfaceHolder().getCallbacks())
			callback.surfaceDestroyed(holder);
		// Waits up to a second; a draw loop that ignored the closing would still be alive and fail
		// the check.
		draw.join(1000);
		assertFalse(draw.isAlive());
	}
}
