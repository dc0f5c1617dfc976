/*
 * Exercises the settings screen opened from Home or with the flight screen's SETTING_ACTIVITY
 * extra. It covers four toggles whose values MySharedPreferences reads back, where Back leads, and
 * the trim reset dialog. Shared preferences carry state between the two openFromHome calls of one
 * test, while the static returnTarget is cleared before each test.
 */
package com.milerix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.guanxu.technology.ppl_hd_drone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	/**
	 * The four toggles are always clicked together; the tests check all four stored values at once
	 * rather than pairing each id with one value.
	 */
	private static final int[] TOGGLES = { R.id.lw_auto_saveImage, R.id.lw_manual_image, R.id.lw_replacement_hand_image, R.id.hd_preview_switch };

	/** The flight screen kills the process when it opens Settings, which clears this static. */
	@Before
	public void freshProcess() {
		SettingActivity.returnTarget = null;
	}

	/**
	 * Checks that the intent from Home's settings button names SettingActivity before building it,
	 * so a wrong target fails here rather than later.
	 */
	private static SettingActivity openFromHome() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.home_setting).performClick();
		Intent next = Shadows.shadowOf(home).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(SettingActivity.class, next).setup().get();
	}

	private static void assertIcons(SettingActivity settings, int icon) {
		for (int id : TOGGLES)
			assertEquals(icon, Shadows.shadowOf(((ImageView) settings.findViewById(id)).getDrawable()).getCreatedFromResId());
	}

	private static String nextScreen(SettingActivity settings) {
		return Shadows.shadowOf(settings).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void togglesFlipTheirIconsAndStoreWhatFlightScreenReads() {
		SettingActivity settings = openFromHome();
		assertIcons(settings, R.drawable.close_icon);
		for (int id : TOGGLES)
			settings.findViewById(id).performClick();
		assertIcons(settings, R.drawable.open_icon);
		MySharedPreferences prefs = new MySharedPreferences(settings);
		// Only the low bit of the first two trim-profile entries is checked: 1 after switching on,
		// 0 after switching off.
		assertEquals(1, prefs.getTrimProfile()[0] % 2);
		assertEquals(1, prefs.getTrimProfile()[1] % 2);
		assertEquals(1, prefs.getSwapAxes());
		assertTrue(prefs.isHd720());
	}

	@Test
	public void reopenedSettingsShowStoredStateAndTogglesTurnItOff() {
		SettingActivity settings = openFromHome();
		for (int id : TOGGLES)
			settings.findViewById(id).performClick();
		// Back only leaves the screen; the next openFromHome builds a fresh activity that has to
		// read the stored state.
		settings.findViewById(R.id.lw_setting_back).performClick();

		settings = openFromHome();
		assertIcons(settings, R.drawable.open_icon);
		for (int id : TOGGLES)
			settings.findViewById(id).performClick();
		assertIcons(settings, R.drawable.close_icon);
		MySharedPreferences prefs = new MySharedPreferences(settings);
		assertEquals(0, prefs.getTrimProfile()[0] % 2);
		assertEquals(0, prefs.getTrimProfile()[1] % 2);
		assertEquals(0, prefs.getSwapAxes());
		assertFalse(prefs.isHd720());
	}

	@Test
	public void backReturnsToHome() {
		SettingActivity settings = openFromHome();
		settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(HomeActivity.class.getName(), nextScreen(settings));
		assertTrue(settings.isFinishing());
	}

	@Test
	public void backReturnsToFlightScreenOnlyWhenItOpenedSettings() {
		Intent fromFlight = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)
				.putExtra("SETTING_ACTIVITY", "gxSelectUFOActivity");
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, fromFlight).setup().get();
		settings.findViewById(R.id.lw_setting_back).performClick();
		assertEquals(gxSelectUFOActivity.class.getName(), nextScreen(settings));

		settings = openFromHome();
		settings.findViewById(R.id.lw_setting_back).performClick();
		assertEquals(HomeActivity.class.getName(), nextScreen(settings));
	}

	@Test
	public void secondVisitFromFlightScreenReturnsThereToo() {
		Intent fromFlight = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)
				.putExtra("SETTING_ACTIVITY", "gxSelectUFOActivity");
		// Two visits in a row check that the flight-screen target still holds after the first
		// return.
		for (int visit = 0; visit < 2; visit++) {
			SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, fromFlight).setup().get();
			settings.findViewById(R.id.lw_setting_back).performClick();
			assertEquals(gxSelectUFOActivity.class.getName(), nextScreen(settings));
		}
	}

	private static AlertDialog askReset(int[] stored) {
		// Stores five known trim values first, so the dialog's effect can be compared against
		// them.
		new MySharedPreferences(RuntimeEnvironment.getApplication()).saveTrimProfile(stored[0], stored[1], stored[2], stored[3], stored[4]);
		openFromHome().findViewById(R.id.lw_clean_parameters).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static int[] storedTrims() {
		int[] values = new MySharedPreferences(RuntimeEnvironment.getApplication()).getTrimProfile();
		// Copies only the first five entries, so the comparison ignores anything getTrimProfile
		// returns past them.
		return new int[] { values[0], values[1], values[2], values[3], values[4] };
	}

	@Test
	public void resetAsksFirstAndOkCentresTheTrims() {
		int[] stored = { 1, 2, 30, 40, 60 };
		AlertDialog dialog = askReset(stored);
		assertArrayEquals(stored, storedTrims());
		// The neutral button confirms: from 1, 2, 30, 40, 60 it keeps the first two entries and
		// sets the last three to 48.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		assertArrayEquals(new int[] { 1, 2, 48, 48, 48 }, storedTrims());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void resetCancelKeepsTheTrims() {
		int[] stored = { 1, 2, 30, 40, 60 };
		AlertDialog dialog = askReset(stored);
		// The negative button dismisses the dialog and leaves the stored values untouched.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertArrayEquals(stored, storedTrims());
		assertFalse(dialog.isShowing());
	}
}
