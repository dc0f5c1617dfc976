/*
 * Exercises the media grid opened on the photo folder under external storage. Empty files made by
 * make are listed if they are photos or videos, can be selected and deleted, and open a viewer.
 * The folder path is passed with a trailing slash through EXTRA_FILE_PATH. open idles the main
 * looper so the grid has laid out its children before the tests read them.
 */
package com.milerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import com.guanxu.technology.ppl_hd_drone.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The folder grid, opened on a folder as its extra names it: thumbnails, select, delete. */
@RunWith(RobolectricTestRunner.class)
public class MediaAlbumGridViewTest {
	/**
	 * Created on demand by make. Only the listing of this folder is tested.
	 */
	File folder = new File(Environment.getExternalStorageDirectory(), "WiFiUFO/UFO_Photo/");
	MediaAlbumGridViewActivity grid;
	GridView gridView;

	File make(String name) throws Exception {
		File f = new File(folder, name);
		folder.mkdirs();
		// The files are empty; only their names and extensions matter to the listing here.
		new FileOutputStream(f).close();
		return f;
	}

	void open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaAlbumGridViewActivity.class);
		intent.putExtra(MediaAlbumGridViewActivity.EXTRA_FILE_PATH, folder.getPath() + "/");
		grid = Robolectric.buildActivity(MediaAlbumGridViewActivity.class, intent).setup().get();
		gridView = (GridView) grid.findViewById(R.id.mGridView);
		ShadowLooper.idleMainLooper();
	}

	void tap(int position) {
		// Uses the position as the id too; the child exists only after open() has idled the
		// looper.
		gridView.performItemClick(gridView.getChildAt(position), position, position);
	}

	@Test
	public void showsPhotosAndVideosOfTheFolder() throws Exception {
		make("a.jpg");
		make("b.avi");
		make("c.txt");
		open();
		// The .jpg and .avi files are counted and the .txt file is not, and the play badge shows
		// only on the video.
		assertEquals(2, gridView.getCount());
		for (int i = 0; i < 2; i++) {
			// The order of mediaItems is not assumed, so each item is checked against its own
			// extension.
			boolean video = grid.mediaItems.get(i).getPath().endsWith(".avi");
			assertEquals(video ? View.VISIBLE : View.GONE, gridView.getChildAt(i).findViewById(R.id.video_play_button).getVisibility());
		}
	}

	@Test
	public void selectedItemsAreDeleted() throws Exception {
		File a = make("a.jpg");
		File b = make("b.jpg");
		open();
		grid.findViewById(R.id.ablum_select).performClick();
		assertEquals(View.VISIBLE, grid.findViewById(R.id.ablum_all).getVisibility());
		tap(0);
		// The test reads back which path was tapped, since file order is not fixed; only that file
		// may go, and the other must survive.
		String chosen = grid.mediaItems.get(0).getPath();
		grid.findViewById(R.id.ablum_discard).performClick();
		assertEquals(1, grid.mediaItems.size());
		assertFalse(new File(chosen).exists());
		assertTrue((chosen.equals(a.getPath()) ? b : a).exists());
	}

	@Test
	public void selectAllThenDeleteEmptiesTheFolder() throws Exception {
		File a = make("a.jpg");
		File b = make("b.mp4");
		open();
		grid.findViewById(R.id.ablum_select).performClick();
		grid.findViewById(R.id.ablum_all).performClick();
		grid.findViewById(R.id.ablum_discard).performClick();
		assertFalse(a.exists());
		assertFalse(b.exists());
		// Select all and then discard removes a photo and an .mp4 alike and leaves an empty grid.
		assertEquals(0, gridView.getCount());
	}

	@Test
	public void saveWithoutSelectionSaysPleaseSelect() throws Exception {
		make("a.jpg");
		open();
		grid.findViewById(R.id.albums_download).performClick();
		assertEquals("Please select", ShadowToast.getTextOfLatestToast());
		grid.findViewById(R.id.ablum_select).performClick();
		grid.findViewById(R.id.albums_download).performClick();
		// Save warns both outside select mode and in select mode with nothing chosen, two toasts
		// in all, and its button stays clickable.
		assertEquals(2, ShadowToast.shownToastCount());
		assertTrue(grid.downloadButton.isClickable());
	}

	@Test
	public void tappedPhotoOpensViewerWhoseBackReturnsHere() throws Exception {
		make("a.jpg");
		open();
		tap(0);
		Intent viewer = org.robolectric.Shadows.shadowOf(grid).getNextStartedActivity();
		assertEquals(PictureViewActivity.class.getName(), viewer.getComponent().getClassName());
		PictureViewActivity view = Robolectric.buildActivity(PictureViewActivity.class, viewer).setup().get();
		view.goBack();
		assertEquals(MediaAlbumGridViewActivity.class.getName(), AlbumsTest.next(view));
	}

	@Test
	public void backReturnsToChooser() throws Exception {
		open();
		grid.findViewById(R.id.ablum_backForward).performClick();
		assertEquals(AlbumSelectActivity.class.getName(), AlbumsTest.next(grid));
	}
}
