/*
 * Tests the full-screen viewer by opening it the way a user would, from the second of three grid
 * cells, then feeding synthetic touch events to the PicGallery and its buttons. openSecondPhoto
 * fills the viewer and gallery fields that every test reads. touch builds single-pointer events at
 * a fixed height, and settle lets posted scrolls and animations run before positions or scales are
 * checked.
 */
package com.milerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.guanxu.technology.ppl_hd_drone.R;
import com.util.picture_viewer.MyImageView;
import com.util.picture_viewer.PicGallery;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** A photo tapped in the photo album, full screen: moving through the photos, zoom, Back. */
@RunWith(RobolectricTestRunner.class)
public class PictureViewTest {
	PictureViewActivity viewer;
	PicGallery gallery;

	/** Opens the second newest of three photos from Home and waits until the gallery holds them. */
	void openSecondPhoto() throws Exception {
		PhotoAlbumTest.makePhotos(3);
		PhotoAlbumActivity album = PhotoAlbumTest.openPhotos();
		((GridView) album.findViewById(R.id.photo_grid)).performItemClick(null, 1, 1);
		Intent next = Shadows.shadowOf(album).getNextStartedActivity();
		viewer = Robolectric.buildActivity(PictureViewActivity.class, next).setup().get();
		gallery = (PicGallery) viewer.findViewById(R.id.pic_gallery);
		// The gallery fills asynchronously, so the loop sleeps in real time and drains the main
		// looper, giving up after 200 rounds of 10 ms; a test then fails on its first check
		// instead of hanging.
		for (int i = 0; i < 200 && gallery.getCount() == 0; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
	}

	static void touch(View v, int action, long downTime, float x) {
		// y is fixed at 240 with no meta state; the event is recycled after dispatch because
		// obtain hands out pooled instances.
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, 240, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	static void settle() {
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
	}

	@Test
	public void nextAndPreviousMove() throws Exception {
		openSecondPhoto();
		assertEquals(1, gallery.getSelectedItemPosition());
		// Only ACTION_DOWN is sent, so the buttons are expected to act on the press itself; next
		// moves from position 1 to 2, the oldest photo.
		touch(viewer.findViewById(R.id.next), MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis(), 10);
		settle();
		assertEquals(2, gallery.getSelectedItemPosition());
		// Two presses of previous are needed to get from position 2 back to 0.
		touch(viewer.findViewById(R.id.previous), MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis(), 10);
		settle();
		touch(viewer.findViewById(R.id.previous), MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis(), 10);
		settle();
		assertEquals(0, gallery.getSelectedItemPosition());
	}

	@Test
	public void swipeMovesOnePhoto() throws Exception {
		openSecondPhoto();
		long down = SystemClock.uptimeMillis();
		touch(gallery, MotionEvent.ACTION_DOWN, down, 600);
		// Five moves 10 ms apart drag the finger from x 600 to 200, a 400-pixel leftward swipe,
		// which is expected to advance exactly one photo, from 1 to 2.
		for (int i = 1; i <= 5; i++) {
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
			touch(gallery, MotionEvent.ACTION_MOVE, down, 600 - 80 * i);
		}
		touch(gallery, MotionEvent.ACTION_UP, down, 200);
		settle();
		assertEquals(2, gallery.getSelectedItemPosition());
	}

	@Test
	public void doubleTapZoomsInAndOut() throws Exception {
		openSecondPhoto();
		MyImageView photo = (MyImageView) gallery.getSelectedView();
		for (int tap = 0; tap < 2; tap++) {
			long down = SystemClock.uptimeMillis();
			touch(gallery, MotionEvent.ACTION_DOWN, down, 400);
			touch(gallery, MotionEvent.ACTION_UP, down, 400);
			// The two down/up pairs land 60 ms apart at the same point, close enough to count as
			// one double tap; the photo is expected to end at its maximum zoom.
			ShadowLooper.idleMainLooper(60, TimeUnit.MILLISECONDS);
		}
		settle();
		assertEquals(photo.getMaxZoom(), photo.getScale(), 0.01f);
	}

	@Test
	public void pinchZooms() throws Exception {
		openSecondPhoto();
		MyImageView photo = (MyImageView) gallery.getSelectedView();
		long down = SystemClock.uptimeMillis();
		MotionEvent.PointerProperties[] props = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		// PointerProperties ids default to 0, so only the second finger needs its id set for the
		// two pointers to be told apart.
		props[1].id = 1;
		// The fingers start 100 pixels apart (350 and 450) and spread to 200 (300 and 500), so the
		// distance doubles and the expected scale is 2.
		float[][] xs = { { 350, 450 }, { 300, 500 } };
		touch(gallery, MotionEvent.ACTION_DOWN, down, 350);
		for (float[] x : xs) {
			MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
			coords[0].x = x[0];
			coords[1].x = x[1];
			coords[0].y = coords[1].y = 240;
			MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
			gallery.dispatchTouchEvent(e);
			e.recycle();
		}
		assertEquals(2f, photo.getScale(), 0.01f);
	}

	@Test
	public void backReturnsToPhotoAlbum() throws Exception {
		openSecondPhoto();
		View back = viewer.findViewById(R.id.picture_view_back1);
		touch(back, MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis(), 1);
		touch(back, MotionEvent.ACTION_UP, SystemClock.uptimeMillis(), 1);
		assertEquals(PhotoAlbumActivity.class.getName(), AlbumsTest.next(viewer));
		assertTrue(viewer.isFinishing());
	}
}
