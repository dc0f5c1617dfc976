/*
 * Each test reaches the album chooser the way the app does, by clicking Home's album button and
 * starting the activity Home asked for. It then clicks a chooser button and reads which activity
 * the chooser started next. Preferences written before a chooser is built decide where back leads
 * and whether the remote video list works. ShadowDroneSdk supplies the card's recordings.
 */
package com.milerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.guanxu.technology.ppl_hd_drone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The album chooser as Home opens it. */
@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {
	/**
	 * Builds a new Home on every call, so each chooser in a test comes from a fresh start.
	 */
	static AlbumSelectActivity openChooser() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.home_album).performClick();
		Intent next = Shadows.shadowOf(home).getNextStartedActivity();
		return Robolectric.buildActivity(AlbumSelectActivity.class, next).setup().get();
	}

	static String next(android.app.Activity a) {
		// getNextStartedActivity removes the intent it returns, so each call reads the following
		// start.
		return Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void choosesPhotosOrVideos() {
		AlbumSelectActivity chooser = openChooser();
		chooser.findViewById(R.id.lw_list_photo).performClick();
		assertEquals(PhotoAlbumActivity.class.getName(), next(chooser));
		// A second chooser, since the first has already started an activity.
		chooser = openChooser();
		chooser.findViewById(R.id.lw_list_media).performClick();
		assertEquals(VideoAlbumActivity.class.getName(), next(chooser));
	}

	@Test
	public void backReturnsHome() {
		AlbumSelectActivity chooser = openChooser();
		chooser.findViewById(R.id.lw_list_back).performClick();
		assertEquals(HomeActivity.class.getName(), next(chooser));
		// The back button also finishes the chooser instead of leaving it under Home.
		assertTrue(chooser.isFinishing());
		chooser = openChooser();
		// The hardware back key must lead to the same Home screen.
		chooser.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(HomeActivity.class.getName(), next(chooser));
	}

	@Test
	public void volumeKeyKeepsTheChooserOpen() {
		AlbumSelectActivity chooser = openChooser();
		chooser.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		// A volume key must leave the chooser open.
		assertFalse(chooser.isFinishing());
	}

	@Test
	public void backReturnsToFlightScreenThatOpenedIt() {
		// the flight screen builds its preferences and saves index 0 when it starts, then its album
		// button opens the chooser
		new MySharedPreferences(RuntimeEnvironment.getApplication());
		RuntimeEnvironment.getApplication().getSharedPreferences("save", Context.MODE_PRIVATE).edit().putInt("index", 0).commit();
		// Built directly, not through Home, so back must follow index 0 in the save preferences to
		// the flight screen.
		AlbumSelectActivity chooser = Robolectric.buildActivity(AlbumSelectActivity.class).setup().get();
		chooser.findViewById(R.id.lw_list_back).performClick();
		assertEquals(gxSelectUFOActivity.class.getName(), next(chooser));
	}

	@Test
	public void remoteListHiddenWithoutCard() {
		assertEquals(View.GONE, openChooser().findViewById(R.id.lw_list_media_anyka).getVisibility());
	}

	@Test
	@Config(shadows = ShadowDroneSdk.class)
	public void remoteListShowsTheDronesCard() {
		// SD_STATUS 2 in gx_settings is what lets the remote entry open the list here.
		RuntimeEnvironment.getApplication().getSharedPreferences("gx_settings", Context.MODE_PRIVATE).edit().putInt("SD_STATUS", 2).commit();
		ShadowDroneSdk.sdRecords = new String[] { "REC_0001.avi", "REC_0002.avi" };
		AlbumSelectActivity chooser = openChooser();
		chooser.findViewById(R.id.lw_list_media_anyka).performClick();
		Intent next = Shadows.shadowOf(chooser).getNextStartedActivity();
		// The remote list is built from the chooser's intent and lists both shadowed recordings in
		// order.
		RemoteVideoListActivity remote = Robolectric.buildActivity(RemoteVideoListActivity.class, next).setup().get();
		ListView list = (ListView) remote.findViewById(R.id.remote_video_list);
		assertEquals(2, list.getCount());
		assertEquals("REC_0002.avi", list.getItemAtPosition(1));
		// Clicking position 1 must pass that file name in PLAY_REMOTE_RECORD to the flight screen.
		Shadows.shadowOf(list).performItemClick(1);
		Intent play = Shadows.shadowOf(remote).getNextStartedActivity();
		assertEquals("REC_0002.avi", play.getStringExtra("PLAY_REMOTE_RECORD"));
		ActivityController<gxSelectUFOActivity> screen = Robolectric.buildActivity(gxSelectUFOActivity.class, play).setup();
		assertEquals("REC_0002.avi", ((TextView) screen.get().findViewById(R.id.file_name)).getText().toString());
		// The flight screen is taken down before going back, so it does not outlive the test.
		screen.pause().stop().destroy();
		remote.findViewById(R.id.remote_video_back).performClick();
		assertEquals(AlbumSelectActivity.class.getName(), next(remote));
	}
}
