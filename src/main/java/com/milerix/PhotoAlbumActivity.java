/*
 * Shows the album photos in a six-column grid of square thumbnails. onCreate records the calling
 * screen, sizes the columns from the display width, loads the path list once, and wires up the
 * grid, the empty notice and the back button. A tap opens the photo in the viewer and closes this
 * screen. Back, from the button or the key, opens the recorded caller's screen and closes this
 * one.
 */
package com.milerix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.guanxu.technology.ppl_hd_drone.R;
import com.util.picture_viewer.PictureLoader;

import java.io.File;
import java.util.List;

/**
 * Thumbnails of the photos in WiFiUFO/UFO_Photo, newest first, as PictureLoader lists them. A
 * tapped photo opens in PictureViewActivity. Back returns to the screen named by the extra
 * "PhotoAlbumActivity".
 */
public class PhotoAlbumActivity extends Activity {

	/**
	 * Extra in which a caller puts its own screen name; goBack compares the stored value against
	 * "LocalAlbumSelectActivity".
	 */
	public static final String SOURCE_EXTRA_KEY = "PhotoAlbumActivity";
	// six thumbnails a row, as in the folder grid
	private static final int COLUMNS = 6;

	/**
	 * Static, so the caller recorded by one launch stays when PictureViewActivity comes back here
	 * without the extra.
	 */
	private static String sourceActivity = "";
	/**
	 * Loaded once in onCreate; the adapter and the tap handler both read it by position, so they
	 * always see the same order.
	 */
	List<String> photoPaths;
	/**
	 * Screen width divided by COLUMNS, used for both sides of every thumbnail so the cells are
	 * square; a 1920 px wide display gives 320 px cells.
	 */
	private int columnWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.photo_album);

		String source = getIntent().getStringExtra(SOURCE_EXTRA_KEY);
		if (source != null) {
			sourceActivity = source;
		}
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		columnWidth = metrics.widthPixels / COLUMNS;

		photoPaths = PictureLoader.listPhotoPaths();
		GridView grid = (GridView) findViewById(R.id.photo_grid);
		grid.setNumColumns(COLUMNS);
		grid.setAdapter(new PhotoAdapter());
		grid.setOnItemClickListener(new PhotoClickListener());
		// The notice shows only when the list is empty; otherwise it is GONE and takes no space.
		findViewById(R.id.photo_album_notice).setVisibility(photoPaths.isEmpty() ? View.VISIBLE : View.GONE);
		findViewById(R.id.photo_album_back).setOnClickListener(new BackClickListener());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here so the system does not just finish the screen; other keys get the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Only the exact name LocalAlbumSelectActivity returns there; anything else goes to
	 * AlbumSelectActivity.
	 */
	final void goBack() {
		Class<?> target = "LocalAlbumSelectActivity".equals(sourceActivity) ? LocalAlbumSelectActivity.class : AlbumSelectActivity.class;
		startActivity(new Intent(this, target));
		// finish comes after startActivity so this grid is not left in the back stack.
		finish();
	}

	final void openPhoto(String path) {
		Intent intent = new Intent(this, PictureViewActivity.class);
		intent.putExtra("SELECTED_IMAGE_PATH_FLAG", path);
		// The viewer is told its caller is "PhotoAlbumActivity", so its own back comes here. This
		// screen is finished now and built again on return, which reloads the list.
		intent.putExtra(PictureViewActivity.SOURCE_EXTRA_KEY, "PhotoAlbumActivity");
		startActivity(intent);
		finish();
	}

	private class PhotoClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The position lines up with photoPaths because the adapter serves that list
			// unchanged.
			openPhoto(photoPaths.get(position));
		}
	}

	private class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			goBack();
		}
	}

	private class PhotoAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return photoPaths.size();
		}

		@Override
		public Object getItem(int position) {
			return photoPaths.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is a recycled cell from this adapter, so it is either an ImageView or
			// null; layout and scaling are set only on new cells.
			ImageView imageView = (ImageView) convertView;
			if (imageView == null) {
				imageView = new ImageView(PhotoAlbumActivity.this);
				imageView.setLayoutParams(new AbsListView.LayoutParams(columnWidth, columnWidth));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			// Every call starts a new load into the view. Glide drops any earlier request aimed at
			// a reused view, so a recycled cell never ends up with an old photo. The placeholder
			// shows until the load finishes, and override decodes at cell size.
			Glide.with(PhotoAlbumActivity.this)
					.load(new File(photoPaths.get(position)))
					.placeholder(R.drawable.ic_launcher)
					.centerCrop()
					.override(columnWidth, columnWidth)
					.into(imageView);
			return imageView;
		}
	}
}
