/*
 * Builds recordings as empty files with chosen modification times, opens the video album from the
 * chooser, and drives its ExpandableListView by visible row name. The tests cover grouping by
 * date, which player a tap starts, deleting by long press or select mode behind a confirmation
 * dialog, and leaving select mode. Tapping an .avi that has an .h264 beside it sets
 * gxSelectUFOActivity's static playback fields, which resetPlayback clears after each test.
 */
package com.milerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.guanxu.technology.ppl_hd_drone.R;

import cn.com.syretix.videoplayer.VideoPlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Home, album chooser, Videos: the recordings of UFO_Video by date; play, delete, select. */
@RunWith(RobolectricTestRunner.class)
public class VideoAlbumTest {
	/**
	 * Milliseconds in a day; files made at NOW and at NOW minus three days fall on two different
	 * dates.
	 */
	static final long DAY = 86400000L;
	static final long NOW = 1600000000000L;
	VideoAlbumActivity album;
	ExpandableListView list;

	static File makeFile(String name, long time) throws Exception {
		File f = new File(Environment.getExternalStorageDirectory(), "WiFiUFO/UFO_Video/" + name);
		f.getParentFile().mkdirs();
		new FileOutputStream(f).close();
		// Set after the stream is closed, because opening it for writing changes the modification
		// time the album groups by.
		f.setLastModified(time);
		return f;
	}

	void openVideos() {
		AlbumSelectActivity chooser = AlbumsTest.openChooser();
		chooser.findViewById(R.id.lw_list_media).performClick();
		Intent next = Shadows.shadowOf(chooser).getNextStartedActivity();
		album = Robolectric.buildActivity(VideoAlbumActivity.class, next).setup().get();
		list = (ExpandableListView) album.findViewById(R.id.LMedia);
		// Draining the main looper lets the list finish loading before tests look for rows.
		ShadowLooper.idleMainLooper();
	}

	View row(String name) {
		// Only rows currently laid out are searched, and rows without a media_item_name view are
		// skipped by the null check.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView text = (TextView) list.getChildAt(i).findViewById(R.id.media_item_name);
			if (text != null && text.getText().toString().equals(name)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + name);
	}

	void tap(String name) {
		View row = row(name);
		// The position comes from the list itself, so group headers ahead of the row are counted.
		list.performItemClick(row, list.getPositionForView(row), 0);
		ShadowLooper.idleMainLooper();
	}

	static void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
	}

	@After
	public void resetPlayback() {
		gxSelectUFOActivity.isPlayBack = 0;
		gxSelectUFOActivity.playRecFile = "";
	}

	@Test
	public void groupsRecordingsByDate() throws Exception {
		makeFile("a.avi", NOW);
		makeFile("a.h264", NOW);
		makeFile("b.mp4", NOW);
		makeFile("c.mp4", NOW - 3 * DAY);
		openVideos();
		// Four files make three recordings: a.avi and a.h264 count as one, and c.mp4, three days
		// older, adds the second date.
		assertEquals(2, album.dates.size());
		for (int g = 0; g < 2; g++) {
			for (com.util.media.MediaItem item : album.groups.get(g)) {
				// Each item's group date must equal java.sql.Date's yyyy-mm-dd text for its
				// modification time, in the default time zone.
				assertEquals(album.dates.get(g), new java.sql.Date(item.file.lastModified()).toString());
			}
		}
		assertEquals(3, album.groups.get(0).size() + album.groups.get(1).size());
	}

	@Test
	public void withH264PlaysInFlightScreen() throws Exception {
		File avi = makeFile("a.avi", NOW);
		makeFile("a.h264", NOW);
		openVideos();
		tap("a.avi");
		Intent play = Shadows.shadowOf(album).getNextStartedActivity();
		assertEquals(gxSelectUFOActivity.class.getName(), play.getComponent().getClassName());
		// the extra the flight screen reads to play a local recording (PlaybackTest follows it)
		assertEquals(avi.getPath(), play.getStringExtra("LOCAL_RECORD_PATH"));
		// The flight screen is told to play the .h264 with the same base name, while the extra
		// carries the .avi path.
		assertEquals(1, gxSelectUFOActivity.isPlayBack);
		assertTrue(gxSelectUFOActivity.playRecFile.endsWith("a.h264"));
	}

	@Test
	public void otherRecordingsOpenViewIntent() throws Exception {
		File mp4 = makeFile("b.mp4", NOW);
		makeFile("c.avi", NOW);
		openVideos();
		tap("b.mp4");
		Intent view = Shadows.shadowOf(album).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("video/*", view.getType());
		assertEquals(mp4.getPath(), view.getData().getPath());
		assertEquals(VideoPlayerActivity.class.getName(), album.getPackageManager().resolveActivity(view, 0).activityInfo.name);
		// An .avi with no .h264 beside it also goes out as a view intent.
		tap("c.avi");
		assertEquals(Intent.ACTION_VIEW, Shadows.shadowOf(album).getNextStartedActivity().getAction());
	}

	@Test
	public void longPressDeletesThatRecordingAfterAsking() throws Exception {
		for (String name : new String[] { "a1", "a2", "b1", "b2" }) {
			// The a recordings fall on NOW and the b recordings three days earlier: two dates, two
			// recordings each, eight files in all.
			long time = name.startsWith("a") ? NOW : NOW - 3 * DAY;
			makeFile(name + ".avi", time);
			makeFile(name + ".h264", time);
		}
		openVideos();
		// the second recording of the first date, so a swap of group and child picks another one
		File target = album.groups.get(0).get(1).file;
		View row = row(target.getName());
		float y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, y, 0));
		// Holding the press for a second of looper time exceeds the long-press timeout; the file
		// is still there until the dialog is confirmed.
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertTrue(target.exists());
		confirm();
		for (File f : target.getParentFile().listFiles()) {
			// The first three characters, such as a2., match both the .avi and the .h264 of the
			// target, so both must be gone, leaving six files.
			assertFalse(f.getName().startsWith(target.getName().substring(0, 3)));
		}
		assertEquals(6, target.getParentFile().list().length);
	}

	@Test
	public void selectModeDeletesCheckedAfterAsking() throws Exception {
		File a = makeFile("a.mp4", NOW);
		File b = makeFile("b.mp4", NOW);
		File c = makeFile("c.mp4", NOW);
		openVideos();
		TextView delete = (TextView) album.findViewById(R.id.delete_button);
		// The first click enters select mode; taps then check rows instead of playing them, and
		// the label's count shows how many are checked.
		delete.performClick();
		tap("a.mp4");
		tap("c.mp4");
		assertTrue(delete.getText().toString().endsWith("(2)"));
		// The second click only asks; nothing is deleted until confirm.
		delete.performClick();
		assertTrue(a.exists());
		confirm();
		assertFalse(a.exists());
		assertTrue(b.exists());
		assertFalse(c.exists());
	}

	@Test
	public void selectAllDeletesEverythingAfterAsking() throws Exception {
		File a = makeFile("a.mp4", NOW);
		File b = makeFile("b.mp4", NOW - 3 * DAY);
		openVideos();
		TextView delete = (TextView) album.findViewById(R.id.delete_button);
		delete.performClick();
		// check_button checks every recording across both dates, giving a count of 2.
		album.findViewById(R.id.check_button).performClick();
		assertTrue(delete.getText().toString().endsWith("(2)"));
		delete.performClick();
		confirm();
		assertFalse(a.exists());
		assertFalse(b.exists());
		// With no recordings left, the mnotice view is shown.
		assertEquals(View.VISIBLE, album.findViewById(R.id.mnotice).getVisibility());
	}

	@Test
	public void pleaseSelectWhenNoneChecked() throws Exception {
		makeFile("a.mp4", NOW);
		openVideos();
		album.findViewById(R.id.delete_button).performClick();
		// With nothing checked, the second click shows a toast and opens no dialog.
		album.findViewById(R.id.delete_button).performClick();
		assertEquals("Please select video!", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void backLeavesSelectModeThenReturnsToChooser() throws Exception {
		makeFile("a.mp4", NOW);
		openVideos();
		album.findViewById(R.id.delete_button).performClick();
		// The first cancel only leaves select mode; a cancel outside select mode returns to the
		// chooser.
		album.findViewById(R.id.cancle_button).performClick();
		assertFalse(album.isEditMode());
		album.findViewById(R.id.cancle_button).performClick();
		assertEquals(AlbumSelectActivity.class.getName(), AlbumsTest.next(album));
	}
}
