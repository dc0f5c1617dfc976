/*
 * Drives the photo album along the same path a user takes. makePhotos writes empty JPEG files with
 * rising modification times, openPhotos walks from the album chooser to PhotoAlbumActivity, and
 * each test then checks the grid or the activity it starts. The files sit under external storage,
 * and PictureViewTest reuses both helpers.
 */
package com.milerix;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.GridView;

import com.guanxu.technology.ppl_hd_drone.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Home, album chooser, Photos: the photos of UFO_Photo, newest first. */
@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumTest {
	/** Writes UFO_Photo/IMG_i.jpg for each i, IMG_0 the oldest. */
	static void makePhotos(int count) throws Exception {
		for (int i = 0; i < count; i++) {
			File f = new File(Environment.getExternalStorageDirectory(), "WiFiUFO/UFO_Photo/IMG_" + i + ".jpg");
			f.getParentFile().mkdirs();
			new FileOutputStream(f).close();
			// Each file is one second newer than the one before, so with count 3 the newest-first
			// grid puts IMG_2 at position 0 and IMG_0 last.
			f.setLastModified(1000000000000L + i * 1000L);
		}
	}

	static PhotoAlbumActivity openPhotos() {
		AlbumSelectActivity chooser = AlbumsTest.openChooser();
		chooser.findViewById(R.id.lw_list_photo).performClick();
		// The chooser's click only records the intent; building the album from that intent carries
		// along whatever extras the chooser set.
		Intent next = Shadows.shadowOf(chooser).getNextStartedActivity();
		return Robolectric.buildActivity(PhotoAlbumActivity.class, next).setup().get();
	}

	@Test
	public void listsNewestFirstAndOpensTappedOne() throws Exception {
		makePhotos(3);
		PhotoAlbumActivity album = openPhotos();
		GridView grid = (GridView) album.findViewById(R.id.photo_grid);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals(new File((String) grid.getAdapter().getItem(0)).getName(), "IMG_2.jpg");
		// In newest-first order position 1 is IMG_1, which is the file name expected in the
		// viewer's SELECTED_IMAGE_PATH_FLAG extra.
		grid.performItemClick(null, 1, 1);
		Intent viewer = Shadows.shadowOf(album).getNextStartedActivity();
		assertEquals(PictureViewActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals("IMG_1.jpg", new File(viewer.getStringExtra("SELECTED_IMAGE_PATH_FLAG")).getName());
	}

	@Test
	public void backReturnsToChooser() throws Exception {
		PhotoAlbumActivity album = openPhotos();
		album.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(AlbumSelectActivity.class.getName(), AlbumsTest.next(album));
	}
}
