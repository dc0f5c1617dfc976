/*
 * Wraps one private SharedPreferences file with typed getters and setters. Several methods are
 * second names that read or write the same key as another, so each pair always agrees. Every write
 * commits before the call returns. The constructor also records itself as the shared instance that
 * getInstance hands out.
 */
package com.milerix;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings. Settings writes a value under one name and the flight screen or the
 * sticks read it under another; each such pair shares one key here.
 */
public class MySharedPreferences {
	/**
	 * All keys live in this one file, which is opened in private mode.
	 */
	private static final String FILE = "gx_settings";
	private static final String KEY_LANGUAGE = "language";
	private static final String KEY_CONTROL_MODE = "control_mode";
	/** Slots 0 auto-save, 1 gravity sensing, 2 pitch, 3 yaw, 4 roll trim. */
	private static final String KEY_PARAM = "param_";
	private static final String KEY_REPLACEMENT_HAND = "replacement_hand";
	private static final String KEY_HD_PREVIEW = "hd_preview";
	private static final String KEY_KEEP_HIGH = "keep_high";
	private static final String KEY_TWO_SCREEN = "two_screen";
	private static final String KEY_AUTODYNE = "autodyne";
	private static final String KEY_SPEED = "speed_mode";
	private static final String KEY_CURSOR = "cursor_";
	private static final String KEY_ADJUST_AUDIO = "adjust_audio";
	/** Trim centre of the pitch, yaw and roll slots (the sticks take trim - 48). */
	public static final int TRIM_CENTER = 48;
	/**
	 * Overwritten by every constructor call and never cleared, so it stays null until the first
	 * object is built.
	 */
	private static MySharedPreferences instance;
	private final SharedPreferences prefs;
	private final Context context;

	public MySharedPreferences(Context context) {
		// The application context is kept instead of the caller's, so this object does not keep
		// the passed screen referenced.
		this.context = context.getApplicationContext();
		prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
		instance = this;
	}

	/** The last one built; screens build theirs in onCreate. */
	public static MySharedPreferences getInstance() {
		return instance;
	}

	public Context getContext() {
		return context;
	}

	public int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		// commit writes synchronously on the calling thread and returns only once the file is
		// updated.
		prefs.edit().putInt(key, value).commit();
	}

	private void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public int getLanguage() {
		// The language is 1 when nothing has been stored yet.
		return prefs.getInt(KEY_LANGUAGE, 1);
	}

	public int getLanguageIndex() {
		return getLanguage();
	}

	public void setLanguage(int language) {
		putInt(KEY_LANGUAGE, language);
	}

	public void setControlMode(boolean mode) {
		putBoolean(KEY_CONTROL_MODE, mode);
	}

	public int[] getParamValues() {
		// Six slots are made but only 0..4 are read, so slot 5 always stays 0. Slots 0 and 1
		// default to 0 and slots 2..4 to TRIM_CENTER, so a fresh install gives {0, 0, 48, 48, 48,
		// 0}.
		int[] values = new int[6];
		for (int i = 0; i < 5; i++) {
			values[i] = prefs.getInt(KEY_PARAM + i, i < 2 ? 0 : TRIM_CENTER);
		}
		return values;
	}

	public void saveParams(int autoSave, int gravity, int pitch, int yaw, int roll) {
		// All five slots are written in one edit and one commit, in the same order getParamValues
		// reads them.
		prefs.edit().putInt(KEY_PARAM + 0, autoSave).putInt(KEY_PARAM + 1, gravity)
				.putInt(KEY_PARAM + 2, pitch).putInt(KEY_PARAM + 3, yaw)
				.putInt(KEY_PARAM + 4, roll).commit();
	}

	public int[] getTrimProfile() {
		return getParamValues();
	}

	public void saveTrimProfile(int autoSave, int gravity, int pitch, int yaw, int roll) {
		saveParams(autoSave, gravity, pitch, yaw, roll);
	}

	public int getReplacementHandState() {
		return prefs.getInt(KEY_REPLACEMENT_HAND, 0);
	}

	public int getSwapAxes() {
		// Reads the same key as getReplacementHandState and gives 0 when it is unset.
		return getReplacementHandState();
	}

	public void saveReplacementHandState(int state) {
		putInt(KEY_REPLACEMENT_HAND, state);
	}

	public boolean isHdPreviewEnabled() {
		return prefs.getBoolean(KEY_HD_PREVIEW, false);
	}

	public boolean isHd720() {
		// isHd720 and setHd720 share KEY_HD_PREVIEW with isHdPreviewEnabled, which defaults to
		// false.
		return isHdPreviewEnabled();
	}

	public void setHd720(boolean enabled) {
		putBoolean(KEY_HD_PREVIEW, enabled);
	}

	public boolean isKeepHighEnabled() {
		return prefs.getBoolean(KEY_KEEP_HIGH, false);
	}

	public boolean isFlightStarted() {
		// isFlightStarted reads the same keep-high key that setKeepHighEnabled writes.
		return isKeepHighEnabled();
	}

	public void setKeepHighEnabled(boolean enabled) {
		putBoolean(KEY_KEEP_HIGH, enabled);
	}

	public boolean isTwoScreenEnabled() {
		return prefs.getBoolean(KEY_TWO_SCREEN, false);
	}

	public boolean isTwoScreenPlaying() {
		return isTwoScreenEnabled();
	}

	public boolean isAutodyneEnabled() {
		return prefs.getBoolean(KEY_AUTODYNE, false);
	}

	public boolean isAdjustAudioEnabled() {
		return prefs.getBoolean(KEY_ADJUST_AUDIO, false);
	}

	/** The flight screen's name for the stored language (0 Chinese, 1 English, 2 French). */
	public int getSpeedLevel() {
		// Returns the stored language value under another name; it shares KEY_LANGUAGE and its
		// default of 1.
		return getLanguage();
	}

	public int getMenuStep() {
		// Defaults to 0 when no step is stored; saveMenuStep, saveSpeedMode and getSavedMode all
		// use this same key.
		return prefs.getInt(KEY_SPEED, 0);
	}

	public void saveMenuStep(int step) {
		putInt(KEY_SPEED, step);
	}

	public void saveSpeedMode(int step) {
		saveMenuStep(step);
	}

	public int getSavedMode() {
		return getMenuStep();
	}

	/** Slots 0 x, 1 y (its parity is the gravity count), 2..4 the rudder's sizes. */
	public int[] getCursorPositions() {
		// Ten slots are made but only 0..4 are read from the file, each defaulting to 0, so slots
		// 5..9 always stay 0.
		int[] values = new int[10];
		for (int i = 0; i < 5; i++) {
			values[i] = prefs.getInt(KEY_CURSOR + i, 0);
		}
		return values;
	}

	public void saveRudderPosition(int x, int y, int width, int height, int size) {
		// Fills exactly the five slots getCursorPositions reads, in the same order, in one commit.
		prefs.edit().putInt(KEY_CURSOR + 0, x).putInt(KEY_CURSOR + 1, y)
				.putInt(KEY_CURSOR + 2, width).putInt(KEY_CURSOR + 3, height)
				.putInt(KEY_CURSOR + 4, size).commit();
	}

	public int getOrientation() {
		return prefs.getInt("orientation", 0);
	}

	public int getLayoutValue() {
		return prefs.getInt("layout", 0);
	}

	public boolean isReverseOrientation() {
		return prefs.getBoolean("reverse_orientation", false);
	}
}
