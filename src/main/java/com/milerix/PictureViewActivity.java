/*
 * Hosts the photo viewer fragment full screen and routes back navigation. onCreate adds
 * PictureViewFra once. Both the Back key and goBack open the caller's screen, chosen from two
 * possible extras, then finish with a left-to-right slide.
 */
package com.milerix;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.guanxu.technology.ppl_hd_drone.R;
import com.util.picture_viewer.PictureViewFra;

/**
 * Full-screen viewer of the album photos (PictureViewFra). Back returns to the screen named by the
 * extra CALL_FROM_ACTIVITY or, without it, the extra "PictureViewActivity".
 */
public class PictureViewActivity extends FragmentActivity {

	public static final String SOURCE_EXTRA_KEY = "PictureViewActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.picture_view_activity);
		// A recreated activity gets its fragment back from the saved state.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.picture_view_container, new PictureViewFra()).commit();
		}
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	/**
	 * Opens the calling screen and closes this one: the flight screen, the folder grid or the photo
	 * album; any other caller, or none, gets the album chooser.
	 */
	public void goBack() {
		// The fragment's caller extra takes precedence; SOURCE_EXTRA_KEY is read only when that
		// extra is missing.
		String caller = getIntent().getStringExtra(PictureViewFra.EXTRA_CALL_FROM_ACTIVITY);
		if (caller == null) {
			caller = getIntent().getStringExtra(SOURCE_EXTRA_KEY);
		}
		Class<?> target;
		// Names are compared exactly: "PhotoAlbumActivity" opens the album, while
		// "photoalbumactivity" or null falls through to AlbumSelectActivity.
		if ("gxSelectUFOActivity".equals(caller)) {
			target = gxSelectUFOActivity.class;
		} else if ("MediaAlbumGridViewActivity".equals(caller)) {
			target = MediaAlbumGridViewActivity.class;
		} else if ("PhotoAlbumActivity".equals(caller)) {
			target = PhotoAlbumActivity.class;
		} else {
			target = AlbumSelectActivity.class;
		}
		startActivity(new Intent(this, target));
		finish();
		// Called right after startActivity and finish, so it sets the animation for this switch of
		// screens.
		overridePendingTransition(R.anim.enter_left_to_right, R.anim.exit_left_to_right);
	}
}
