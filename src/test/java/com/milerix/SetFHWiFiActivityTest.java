/*
 * Reaches the drone WiFi screen through SetWiFiActivityTest's setup flow and checks it against
 * ShadowDroneSdk, whose static ssid and psk hold what the screen reads and writes. openDroneWifi
 * seeds both values before the screen opens. The save tests then read back what each button wrote,
 * and the Back test checks where it leads.
 */
package com.milerix;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.guanxu.technology.ppl_hd_drone.R;
import com.util.language.StringsFollowLanguage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The drone WiFi screen, reached from Home's WiFi setup on the drone module's network. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDroneSdk.class)
public class SetFHWiFiActivityTest {
	SetFHWiFiActivity screen;

	void openDroneWifi() {
		ShadowDroneSdk.ssid = "UFO-1234";
		ShadowDroneSdk.psk = "12345678";
		SetWiFiActivityTest test = new SetWiFiActivityTest();
		test.openSetup();
		SetWiFiActivityTest.connect(test.setup, 172, 16, 10, 1);
		Intent next = Shadows.shadowOf(test.setup).getNextStartedActivity();
		screen = Robolectric.buildActivity(SetFHWiFiActivity.class, next).setup().get();
	}

	void type(int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	@Test
	public void showsNameAndPasswordOfTheDrone() {
		openDroneWifi();
		assertEquals("UFO-1234", screen.wifiNameEdit.getText().toString());
		assertEquals("12345678", screen.wifiPasswordEdit.getText().toString());
	}

	@Test
	public void savesNameOrPasswordOrBoth() {
		openDroneWifi();
		type(R.id.edit_wifi_name, "MyDrone");
		type(R.id.edit_wifi_password, "secret99");
		// Saving the name alone changes only ssid; psk keeps its seeded value until its own button
		// is pressed.
		screen.findViewById(R.id.save_wifi_name).performClick();
		assertEquals("MyDrone", ShadowDroneSdk.ssid);
		assertEquals("12345678", ShadowDroneSdk.psk);
		assertEquals(StringsFollowLanguage.getString(R.string.fh_wifi_saved), ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.save_wifi_password).performClick();
		assertEquals("secret99", ShadowDroneSdk.psk);
		type(R.id.edit_wifi_name, "Other");
		type(R.id.edit_wifi_password, "other123");
		// The combined button writes both fields in one click.
		screen.findViewById(R.id.save_name_password).performClick();
		assertEquals("Other", ShadowDroneSdk.ssid);
		assertEquals("other123", ShadowDroneSdk.psk);
	}

	@Test
	public void emptyNameIsNotSaved() {
		openDroneWifi();
		// With an empty name the combined save writes nothing and shows the fh_wifi_name_empty
		// toast instead.
		type(R.id.edit_wifi_name, "");
		screen.findViewById(R.id.save_name_password).performClick();
		assertEquals("UFO-1234", ShadowDroneSdk.ssid);
		assertEquals(StringsFollowLanguage.getString(R.string.fh_wifi_name_empty), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backLogsOutAndReturnsHome() {
		openDroneWifi();
		screen.findViewById(R.id.back_button).performClick();
		assertEquals(HomeActivity.class.getName(), AlbumsTest.next(screen));
		// Back must both start Home and leave the shared userID at 0.
		assertEquals(0, gxSelectUFOActivity.userID);
	}
}
