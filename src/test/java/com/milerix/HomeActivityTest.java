/*
 * Covers the splash and Home screens. The splash hands over to Home and finishes, Back on the
 * splash ends it, the language button flips the stored language together with the app's strings,
 * and the shop button sends a VIEW intent.
 */
package com.milerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.guanxu.technology.ppl_hd_drone.R;
import com.util.language.StringsFollowLanguage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	@Test
	public void splashOpensHomeAndFinishes() {
		StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
		Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backOnSplashEndsTheApp() {
		// Only create() runs, so the splash has not yet handed over when Back arrives.
		StartActivity splash = Robolectric.buildActivity(StartActivity.class).create().get();
		splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void languageToggleSwitchesStoresAndSaysSo() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The stored language is 0 or 1. The test reads it first and expects each click to flip
		// it, so it passes whichever value it starts with.
		int before = new MySharedPreferences(home).getLanguage();
		home.findViewById(R.id.home_language).performClick();
		int after = new MySharedPreferences(home).getLanguage();
		assertEquals(before == 1 ? 0 : 1, after);
		// Value 1 gives the English label; the escaped strings are the labels expected for value
		// 0. StringsFollowLanguage must agree with the toast.
		assertEquals(after == 1 ? "English" : "\u4E2D\u6587", ShadowToast.getTextOfLatestToast());
		assertEquals(after == 1 ? "Settings" : "\u8BBE\u7F6E", StringsFollowLanguage.getString(R.string.home_setting));

		// A second click must restore the starting value and its strings.
		home.findViewById(R.id.home_language).performClick();
		assertEquals(before, new MySharedPreferences(home).getLanguage());
		assertEquals(before == 1 ? "Settings" : "\u8BBE\u7F6E", StringsFollowLanguage.getString(R.string.home_setting));
	}

	@Test
	public void shopLinkSendsViewIntent() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.home_shop).performClick();
		Intent sent = Shadows.shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sent.getAction());
		assertEquals(Uri.parse("https://shop.example/spare-parts/"), sent.getData());
	}
}
