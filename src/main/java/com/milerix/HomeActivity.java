/*
 * Home screen activity. onCreate makes the window full screen before the layout is set, calls
 * StringsFollowLanguage.getLanguage, takes the logo and loading animations and wires each home
 * button to its own listener class, then starts HomeUpdateThread. onResume and refresh set every
 * label again through StringsFollowLanguage, so a language change shows without rebuilding the
 * view. The listeners call back into openActivity, setSelectedIndex, showAboutDialog and refresh,
 * and onStop starts LoadingStopThread.
 */
package com.milerix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.guanxu.technology.ppl_hd_drone.R;
import com.util.language.StringsFollowLanguage;

/**
 * Home screen: opens the flight screen, settings, instructions, WiFi setup and the albums, switches
 * the app's language and links to the shop.
 */
public class HomeActivity extends Activity {
	/**
	 * Both handlers are built while the activity is constructed on the main thread, so tasks
	 * posted to either one run there.
	 */
	Handler uiHandler = new Handler();
	Handler handler = new Handler();
	AnimationDrawable logoAnimation;
	AnimationDrawable loadingAnimation;
	ImageView loadingImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.gx_home);
		// Runs before onResume's applyTexts sets the labels through
		// StringsFollowLanguage.getString.
		StringsFollowLanguage.getLanguage(this);
		// The home_logo background must be an AnimationDrawable, or this cast throws; the same
		// holds for home_loading below.
		logoAnimation = (AnimationDrawable) findViewById(R.id.home_logo).getBackground();
		loadingImage = (ImageView) findViewById(R.id.home_loading);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		findViewById(R.id.home_fly).setOnClickListener(new OpenSelectListener(this));
		findViewById(R.id.home_login).setOnClickListener(new LoginClickListener(this));
		findViewById(R.id.home_logout).setOnClickListener(new LogoutClickListener(this));
		findViewById(R.id.home_album).setOnClickListener(new AlbumOpenClick(this));
		findViewById(R.id.home_setting).setOnClickListener(new OpenSettingListener(this));
		findViewById(R.id.home_instruction).setOnClickListener(new OpenInstructionListener(this));
		findViewById(R.id.home_wifi).setOnClickListener(new OpenWiFiSettingsListener(this));
		findViewById(R.id.home_about).setOnClickListener(new AboutClickListener(this));
		findViewById(R.id.home_language).setOnClickListener(new LanguageToggleListener(this));
		findViewById(R.id.home_refresh).setOnClickListener(new HomeRefreshClickListener(this));
		findViewById(R.id.home_shop).setOnClickListener(new ShopLinkClickListener(this));
		new HomeUpdateThread(this).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Labels are set again on every resume, so a language picked on another screen shows on
		// return.
		applyTexts();
	}

	@Override
	protected void onStop() {
		super.onStop();
		new LoadingStopThread(this).start();
	}

	/** Each screen opened from Home replaces it; the others start Home again to come back. */
	void openActivity(Context context, Class<?> activityClass) {
		startActivity(new Intent(context, activityClass));
		// finish takes Home off the back stack, so Back on the new screen does not land here.
		finish();
	}

	/** The album chooser returns to Home when this index is 2. */
	void setSelectedIndex(int index) {
		SharedPreferences.Editor editor = getSharedPreferences("save", Context.MODE_PRIVATE).edit();
		editor.putInt("index", index);
		// commit writes synchronously, so the value is stored before the next screen can read it.
		editor.commit();
	}

	void showAboutDialog() {
		// All of the dialog's texts come from StringsFollowLanguage, the same as the screen
		// labels.
		new AlertDialog.Builder(this).setTitle(StringsFollowLanguage.getString(R.string.app_name))
				.setMessage(StringsFollowLanguage.getString(R.string.home_about_text))
				.setPositiveButton(StringsFollowLanguage.getString(R.string.home_ok), new HomeDialogDismissListener(this))
				.show();
	}

	/** Shows the texts in the stored language again and restarts the logo animation. */
	void refresh() {
		applyTexts();
		// The loading image is made visible and its frame animation started before the update
		// thread runs again.
		loadingImage.setVisibility(ImageView.VISIBLE);
		loadingAnimation.start();
		new HomeUpdateThread(this).start();
	}

	private void applyTexts() {
		setText(R.id.home_fly, R.string.home_fly);
		setText(R.id.home_login, R.string.home_login);
		setText(R.id.home_logout, R.string.home_logout);
		setText(R.id.home_setting, R.string.home_setting);
		setText(R.id.home_instruction, R.string.home_instruction);
		setText(R.id.home_wifi, R.string.home_wifi);
		setText(R.id.home_album, R.string.home_album);
		setText(R.id.home_language, R.string.home_language);
		setText(R.id.home_refresh, R.string.home_refresh);
		setText(R.id.home_shop, R.string.home_shop);
		setText(R.id.home_about, R.string.home_about);
	}

	private void setText(int viewId, int stringId) {
		((TextView) findViewById(viewId)).setText(StringsFollowLanguage.getString(stringId));
	}
}
