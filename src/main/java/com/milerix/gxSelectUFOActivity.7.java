package com.milerix;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.telnotra.AppConfig;
import com.telnotra.WiFiDeviceRecognition;
import com.guanxu.technology.ppl_hd_drone.R;
import com.gx_Wifi.GXWiFiManager;
import com.util.gx_Rudder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Control screen with a live mode (isPlayBack 0) and a playback mode (isPlayBack 1). It lays out
 * the two stick views, reads the accelerometer for tilt control and auto-rotation, and times
 * recordings. Much of its state is static, so it outlives a single instance.
 */
public class gxSelectUFOActivity extends Activity implements
		SensorEventListener, SurfaceHolder.Callback, View.OnTouchListener {

	protected static Thread playThread;
	protected static AudioTrack audioTrack;
	static SharedPreferences configPrefs;
	static SharedPreferences filePrefs;
	static SurfaceView surfaceView;
	static TextView bugText;
	public static int screenHeight;
	public static int screenWidth;
	static ImageView wgroundView = null;
	public static int lw_ufo_right_offset_x;
	public static boolean mHasFocus;
	public static boolean mExitCalledFromJava;
	public static int userID;
	public static int isPlayBack;
	public static int isOpened;
	public static int isTalkOpened;
	public static int transMode;
	public static int talkSample;
	public static int talkFormat;
	static final int[] audioArgs;
	public static final String[] CfgInfo;
	static String configPrefsName;
	static String prefsName;
	public int ctrlY;
	public int refScaleX;
	public int pitchX1;
	public int ctrlWidth;
	public int ctrlHeight;
	public int ctrlBottom;
	public int leftViewWidth;
	public int leftViewHeight;
	public int leftViewX;
	public int leftViewY;
	public int rightViewWidth;
	public int rightViewHeight;
	public int rightViewX;
	public int rightViewY;
	float touchDownX;
	private ImageView leftBackdrop;
	private int leftX;
	private int leftY;
	private int rightX;
	private int rightY;
	MySharedPreferences prefs;
	RelativeLayout controlLayout;
	public int screenScale;
	LinearLayout overlayLayout = null;
	ImageView aKeyStartStopButton = null;
	private ImageView bottomBarView = null;
	ImageView frontLight = null;
	private ImageView emergencyStopButton = null;
	ImageView centerView = null;
	ImageView batteryIconA;
	ImageView batteryIconB;
	private RelativeLayout midPosLayout;
	gx_Rudder rudder;
	RelativeLayout.LayoutParams layoutParams;
	int layoutWidth;
	int layoutHeight;
	GXWiFiManager wifiManager;
	boolean recording;
	private boolean gravityEnabled;
	private int menuStep;
	private int currentOrientation;
	private int gravityCount;
	private int[] cursorPosition;
	// 0 selects the first control layout, any other value the second one
	private int layoutMode;
	public boolean isResumed;
	boolean twoScreenPlaying;
	private String recordPath;
	public Handler uiHandler;
	public boolean isReady;
	public Handler cameraHandler;
	private int overlayX;
	private int overlayY;
	private int overlayWidth;
	private int overlayHeight;
	private int verticalOffset;
	private Runnable pauseTask;
	private float[] gravity;
	float pitchAngle;
	private float smoothed_y;
	private float smoothed_x;
	public final int keyPrimaryCode;
	public final int keySecondaryCode;
	public final int keyTertiaryCode;
	public final int keyQuaternaryCode;

	class ElapsedTimerHandler extends Handler {
		long startTime;
		int elapsedTime;
		TextView tv;
		long now;
		long delay;

		/**
		 * startTime and elapsedTime are set only here, so a count starts from zero only with a new
		 * handler.
		 */
		ElapsedTimerHandler() {
			startTime = System.currentTimeMillis();
			elapsedTime = 0;
			now = 0;
			delay = 1000;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Once recording is false, the text is reset and no next tick is queued, so the loop
			// stops until a new message is sent.
			if (!((gxSelectUFOActivity) appContext).recording) {
				tv.setText("00:00");
				return;
			}
			if (msg.obj == null) {
				tv = ((gxSelectUFOActivity) appContext).timerText;
			} else {
				tv = (TextView) msg.obj;
			}
			String s;
			// The four digits are minutes-tens, minutes-ones, seconds-tens and seconds-ones, so
			// 754 s shows "12:34". From 6000 s on, the minutes part is longer than two digits.
			int a = elapsedTime / 60 / 10;
			int b = (elapsedTime / 60) % 10;
			int c = (elapsedTime % 60) / 10;
			int d = ((elapsedTime % 60) % 10);
			s = "" + a + b + ":" + c + d;
			tv.setText(s);

			++elapsedTime;
			now = System.currentTimeMillis();
			// The delay is measured from startTime, not from the last tick, so late handling does
			// not add up. After tick 3, if now is startTime+2950 ms, the next tick is due in 50
			// ms. Handler treats a negative delay as zero, so a lagging timer catches up at once.
			delay = startTime + elapsedTime * 1000 - now;
			sendEmptyMessageDelayed(1, delay);
		}
	}

	private void layoutOverlayViews()
	{
		int x1, y1;
		int x2, y2;

		ImageView iv;
		int width, height;
		int width2, height2;

		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		width = 300;
		height = 306;
		// Sizes come from an 800x480 reference layout. Multiplying before dividing keeps integer
		// precision, so 300 on a 1600-wide layout becomes 600.
		width = (width * layoutWidth) / 800;
		height = (height * layoutHeight) / 480;

		if (AppConfig.productName == "EXPLORATION_UFO" || AppConfig.productName == "MINI_ORION" || AppConfig.productName == "ABE_720P_UFO") {
			width = 270;
			height = 271;
			width = (width * layoutWidth) / 800;
			height = (height * layoutHeight) / 480;
		}
		if (AppConfig.productName == "TRND_LABS") {
			width = 270;
			height = 265;
			width = (width * layoutWidth) / 800;
			height = (height * layoutHeight) / 480;
		}

		iv = batteryIconA;
		if (layoutMode == 0) {
			x1 = (30 * layoutWidth) / 800;
			y1 = (100 * layoutHeight) / 480;
			if (AppConfig.productName == "EXPLORATION_UFO" || AppConfig.productName == "MINI_ORION") {
				x1 = (70 * layoutWidth) / 800;
			}
			if (AppConfig.productName == "ABE_720P_UFO") {
				x1 = (102 * layoutWidth) / 800;
				y1 = (109 * layoutHeight) / 480;
			}
			if (AppConfig.productName == "CX_10WIFI") {
				x1 = (30 * layoutWidth) / 800;
				y1 = ((100 + verticalOffset) * layoutHeight) / 480;
			}
		}
		else {
			x1 = (90 * layoutWidth) / 800;
			y1 = (100 * layoutHeight) / 480;
			if (AppConfig.productName == "CX_10WIFI") {
				x1 = (50 * layoutWidth) / 800;
				y1 = ((100 + verticalOffset) * layoutHeight) / 480;
			}
		}

		leftX = x1;
		leftY = y1;

		layoutParams.setMargins(x1, y1, 0, 0);
		layoutParams.width = width;
		layoutParams.height = height;
		// A view that still has a parent cannot be added again, so it is removed first and addView
		// then applies the new params.
		midPosLayout.removeView(iv);
		midPosLayout.addView(iv, layoutParams);

		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
		);
		width2 = 300;
		height2 = 306;
		width2 = (width2 * layoutWidth) / 800;
		height2 = (height2 * layoutHeight) / 480;

		if (AppConfig.productName == "EXPLORATION_UFO" || AppConfig.productName == "MINI_ORION" || AppConfig.productName == "ABE_720P_UFO") {
			width2 = 270;
			height2 = 271;
			width2 = (width2 * layoutWidth) / 800;
			height2 = (height2 * layoutHeight) / 480;
		}
		if (AppConfig.productName == "TRND_LABS") {
			width2 = 270;
			height2 = 265;
			width2 = (width2 * layoutWidth) / 800;
			height2 = (height2 * layoutHeight) / 480;
		}
		iv = batteryIconB;

		if (layoutMode == 0) {
			if (layoutWidth > 800) {
				x2 = (416 * layoutWidth) / 800;
				y2 = (100 * layoutHeight) / 480;

				if (AppConfig.productName == "ABE_720P_UFO") {
					x2 = (428 * layoutWidth) / 800;
					y2 = (109 * layoutHeight) / 480;
				}
				if (AppConfig.productName == "CX_10WIFI") {
					x2 = ((416 + lw_ufo_right_offset_x) * layoutWidth) / 800;
					y2 = ((100 + verticalOffset) * layoutHeight) / 480;
				}
			}
			else {
				x2 = (370 * layoutWidth) / 800;
				y2 = (100 * layoutHeight) / 480;
			}
		}
		else {
			x2 = (470 * layoutWidth) / 800;
			y2 = (100 * layoutHeight) / 480;
			if (AppConfig.productName == "CX_10WIFI") {
				x2 = ((410 + lw_ufo_right_offset_x) * layoutWidth) / 800;
				y2 = ((100 + verticalOffset) * layoutHeight) / 480;
			}
		}

		rightX = x2;
		rightY = y2;
		layoutParams.setMargins(x2, y2, 0, 0);
		layoutParams.width = width2;
		layoutParams.height = height2;

		midPosLayout.removeView(iv);
		midPosLayout.addView(iv, layoutParams);

		// overlayX is the midpoint of the gap between the left view's right edge and x2. With
		// x1=30, width=300 and x2=416, the gap is 86, giving 416-43=373.
		overlayX = x2 - ((x2 - x1 - width) / 2);
		overlayY = y2;
		overlayWidth = width2;
		overlayHeight = height2;
		// In mode 0 the left point sits 45/480 of the layout height above the bottom of the left
		// view, plus 5, and the right point is near the right view's centre. Mode 1 swaps which
		// view uses the bottom point.
		if (layoutMode == 0) {
			x1 = leftX + width / 2 - 1;
			y1 = leftY + height - layoutHeight * 45 / 480 + 5;
			x2 = rightX + width2 / 2 - 1;
			y2 = rightY + height2 / 2 + 5;
		}
		else {
			x1 = leftX + width / 2;
			y1 = leftY + height / 2;
			x2 = rightX + width2 / 2;
			y2 = rightY + height2 - layoutHeight * 45 / 480;
		}

		rudder.computeLayout(x1, y1, x2, y2);
	}

	/**
	 * Same steps as layoutOverlayViews, but the pixel geometry comes from the public left/right
	 * view fields. Those must be set before this is called, and no overlay rectangle is computed.
	 */
	final void layoutFixedViews() {
		int x1, y1;
		int x2, y2;

		ImageView iv;
		int width, height;
		int width2, height2;

		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		width = leftViewWidth;
		height = leftViewHeight;
		x1 = leftViewX;
		y1 = leftViewY;

		iv = batteryIconA;

		leftX = x1;
		leftY = y1;

		layoutParams.setMargins(x1, y1, 0, 0);
		layoutParams.width = width;
		layoutParams.height = height;
		midPosLayout.removeView(iv);
		midPosLayout.addView(iv, layoutParams);

		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
		);

		width2 = rightViewWidth;
		height2 = rightViewHeight;
		x2 = rightViewX;
		y2 = rightViewY;

		iv = batteryIconB;

		rightX = x2;
		rightY = y2;
		layoutParams.setMargins(x2, y2, 0, 0);
		layoutParams.width = width2;
		layoutParams.height = height2;

		midPosLayout.removeView(iv);
		midPosLayout.addView(iv, layoutParams);
		if (layoutMode == 0) {
			x1 = leftX + width / 2;
			y1 = leftY + height - layoutHeight * 45 / 480 + 5;
			x2 = rightX + width2 / 2;
			y2 = rightY + height2 / 2;
		}
		else {
			x1 = leftX + width / 2;
			y1 = leftY + height / 2;
			x2 = rightX + width2 / 2;
			y2 = rightY + height2 - layoutHeight * 45 / 480 + 5;
		}

		rudder.computeLayout(x1, y1, x2, y2);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Intent sIntent = new Intent(Intent.ACTION_MAIN);
		sIntent.addCategory(Intent.CATEGORY_HOME);
		getPackageManager().resolveActivity(sIntent, 0);

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (1 == isPlayBack)
			{
				// Playback exit: the record playback is stopped only when a path is set, then the
				// native, network and video steps run before the process is killed. The return
				// below is never reached.
				if (null != recordPath) {
					stopPlayRecordANYKA();
				}
				nativeQuit();
				closeNetworkANYKA();
				quitVideoPlay();

				android.os.Process.killProcess(android.os.Process.myPid());
			}
			else {
				if (recording) {
					recording = false;
				}
				switchToActivity(HomeActivity.class);
				wifiManager.close();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			return true;

		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			dismissMenuPanel();
			if (controlLayout != null && controlLayout.getVisibility() != View.GONE) {
				controlLayout.setVisibility(View.GONE);
			}
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			logout(userID);
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * A failed start is caught and shown as a toast instead of ending the activity.
	 */
	private void startActivitySafely(Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "null", Toast.LENGTH_SHORT).show();
		} catch (SecurityException e) {
			Toast.makeText(this, "null", Toast.LENGTH_SHORT).show();
		}
	}

	private void switchToActivity(Class<?> activityClass) {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), activityClass);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (recording) {
			recording = false;
		}
		recording = false;
		// Sensors are unregistered here only in live mode; onDestroy unregisters them in either
		// mode.
		if (0 == isPlayBack) {
			// Only a value from 0 to 2 is stored.
			prefs.saveMenuStep(menuStep % 3);

			isResumed = false;
			// pauseTask runs on its own thread, off the main thread.
			new Thread(pauseTask).start();

			unregisterSensors();
		}
		handlePause();

		if (AppConfig.productName == "ABE_UFO") {
			unregisterOrientationListener();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * frees up resources created/used by this activity
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (recording) {
			recording = false;
		}
		if (wifiManager != null) {
			wifiManager.close();
		}
		recording = false;

		mExitCalledFromJava = true;
		logout(userID);
		// join has no timeout, so onDestroy holds the main thread until playThread returns.
		// mExitCalledFromJava is already set by then.
		if (playThread != null) {
			try {
				playThread.join();

			} catch (Exception ex) {
				Log.v("SDL", "Problem stopping thread: " + ex);
			}

			// playThread is static, so it is cleared for the next instance.
			playThread = null;
		}
		unregisterSensors();
	}

	public void noOpHook()
	{
	}

	private void saveIndex(int index) {
		SharedPreferences preferences = getSharedPreferences("save",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("index", index);
		// commit writes synchronously before returning.
		editor.commit();
	}

	private void startPollingThread() {
		TuningTimerTask ttt = new TuningTimerTask(this);
		new Thread(ttt).start();
	}

	final void updateCursorPosition() {
		// cursorPosition needs at least two entries.
		int x = cursorPosition[0];
		int y = cursorPosition[1];
		prefs.saveRudderPosition(x, y, 48, 48, 48);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public float getPitchAngle() {
		return pitchAngle;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		switch (event.sensor.getType()) {
		case Sensor.TYPE_ACCELEROMETER:

			gravity = event.values;
			// Low-pass filter that keeps 87% of the previous value. Starting from 0, a steady 9.8
			// reading gives 1.274 after one sample.
			smoothed_y = event.values[1] * 0.13f + smoothed_y * 0.87f;
			smoothed_x = event.values[0] * 0.13f + smoothed_x * 0.87f;

			// Degrees from asin of the ratio to 9.8, so 4.9 gives 30. A smoothed value beyond ±9.8
			// gives NaN.
			float pitchAngle = (float) ((Math.asin(smoothed_y / 9.8) / Math.PI) * 180.0);
			float rollAngle = (float) ((Math.asin(smoothed_x / 9.8) / Math.PI) * 180.0);

			// auto-rotation
			if (gravityCount % 2 == 1 && !gravityEnabled) {
				// Rotation follows the sensor only while gravity control is off and gravityCount
				// is odd. An x reading between -5 and 5 leaves the orientation unchanged.
				if (event.values[0] > 5.0f) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else if (event.values[0] < -5.0f) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
				}
			}

			if (gravityEnabled) {
				rudder.setControlMode(2);

				currentOrientation = getRequestedOrientation();
				if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					rudder.applyGravityTilt(pitchAngle, rollAngle);
				}
				else if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
					// In reverse landscape the axes point the other way, so both angles are
					// negated to give the same command for the same physical tilt. In any other
					// requested orientation no tilt is applied.
					rudder.applyGravityTilt(-pitchAngle, -rollAngle);
				}

			} else {
				if (rudder != null)
					rudder.setControlMode(1);
			}
			break;
		default:
			break;
		}
	}

	public void setViewVisible(boolean isVisible) {
		if (isVisible) {
			surfaceView.setVisibility(View.VISIBLE);
			bugText.setVisibility(View.VISIBLE);
		} else {
			bugText.setVisibility(View.INVISIBLE);
			surfaceView.setVisibility(View.INVISIBLE);
		}
	}

	public void setBackgdVisible(boolean isVisible) {
		// Hiding hides both views. Showing in two-screen mode shows only the overlay and leaves
		// the background's visibility as it is.
		wgroundView.setImageResource(R.drawable.background);
		if (isVisible) {
			if (twoScreenPlaying)
			{
				if (null != overlayLayout) {
					overlayLayout.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				wgroundView.setVisibility(View.VISIBLE);
			}
		} else {
			if (null != overlayLayout) {
				overlayLayout.setVisibility(View.INVISIBLE);
			}
			wgroundView.setVisibility(View.INVISIBLE);
		}
	}

	private void initApi() {
		apiInit(WiFiDeviceRecognition.getCurrentDevType());

		transMode = 1;
		talkSample = 1;
		talkFormat = 0;
	}

	public void setSurfaceVisible(boolean isVisible) {
		if (isVisible) {
			surfaceView.setVisibility(View.VISIBLE);
		} else {
			surfaceView.setVisibility(View.INVISIBLE);
		}
	}

	/*
	 * Initialize Preferences
	 */
	public void initPreferences() {
		// configPrefs is reset to these defaults on every call, while filePrefs is filled only
		// while its FirstRun flag is unset. CfgInfo needs at least seven entries.
		configPrefs = getSharedPreferences(configPrefsName, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = configPrefs.edit();
		editor.putString(CfgInfo[0], "0");
		editor.putString(CfgInfo[1], "0");
		editor.putString(CfgInfo[2], "0");
		editor.putString(CfgInfo[3], "0");
		editor.putString(CfgInfo[4], "fh8610cam");
		editor.putString(CfgInfo[5], "12345678");
		editor.putString(CfgInfo[6], "/MyVideo");
		editor.commit();

		filePrefs = getSharedPreferences(prefsName, Activity.MODE_PRIVATE);
		boolean firstRun = filePrefs.getBoolean("FirstRun", true);
		if (firstRun) {
			SharedPreferences.Editor fileEditor = filePrefs.edit();
			fileEditor.putString(CfgInfo[0], "0");
			fileEditor.putString(CfgInfo[1], "0");
			fileEditor.putString(CfgInfo[2], "0");
			fileEditor.putString(CfgInfo[3], "0");
			fileEditor.putString(CfgInfo[4], "fh8610cam");
			fileEditor.putString(CfgInfo[5], "12345678");
			fileEditor.putString(CfgInfo[6], "/MyVideo");
			fileEditor.putBoolean("FirstRun", false);
			fileEditor.commit();
		}
	}

	final void dismissMenuPanel() {
	}

	public String formatTime(long time) {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		// GMT keeps the local offset out, so a duration in ms prints as elapsed time: 3725000
		// gives 01:02:05. HH wraps after 24 hours.
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		String s = formatter.format(time);
		return s;
	}

	public String getFilePath() {
		SharedPreferences preferences = getSharedPreferences(prefsName, Activity.MODE_PRIVATE);
		// Returns an empty string when no FilePath was saved.
		String path = preferences.getString("FilePath", "");
		return path;
	}

	public String getTimestampName() {
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH-mm-ss");
		return formatter.format(new Date());
	}

	public static void cb_data(byte[] value, int len) {
		Log.e("XXX", "len = " + String.valueOf(len));
	}

	/*
	 * Dialog prompt box
	 */
	public static void dialogTip(Context context, String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton("Yes", null);
		builder.create().show();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (AppConfig.productName == "TW_UFO") {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				touchDownX = event.getX();
				Log.e("", "ontouch down");
			}

			if (MotionEvent.ACTION_UP == event.getAction()) {
				Log.e("", "ontouch up");
				// right to left swipe opens the picture view
				if (100 < (touchDownX - event.getX())) {
					if (recording) {
						recording = false;
					}
					wifiManager.close();

					Intent intent = new Intent(this, PictureViewActivity.class);
					intent.putExtra("CALL_FROM_ACTIVITY", "gxSelectUFOActivity");
					this.startActivity(intent);
					this.finish();
					overridePendingTransition(R.anim.enter_right_to_left, R.anim.exit_right_to_left);
				}
			}
		}

		if (AppConfig.productName == "TRND_LABS") {
			Log.e("", "onTouchEvent");
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (AppConfig.productName == "TRND_LABS") {
			Log.e("", "onTouch");
		}

		dismissMenuPanel();

		// The masked action ignores the pointer index, so each final finger lift toggles the
		// control layout. Returning true consumes every event.
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			if (controlLayout != null)
			{
				if (controlLayout.getVisibility() == View.GONE)
				{
					controlLayout.setVisibility(View.VISIBLE);
				}
				else
				{
					controlLayout.setVisibility(View.GONE);
				}
			}
		}

		return true;
	}

	public void updateScreenSize() {
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.e("", "onConfigurationChanged");
		// 2 is Configuration.ORIENTATION_LANDSCAPE.
		if (getResources().getConfiguration().orientation == 2) {
			//横屏

		} else {
			int y = getResources().getConfiguration().orientation;
			//竖屏

		}

		// The size is read after the change, so width and height follow the new orientation.
		updateScreenSize();
		screenChange(screenWidth, screenHeight);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("", "onResume");

		handleResume();
		isResumed = true;
		if (isPlayBack == 0 && AppConfig.productName == "ABE_720P_UFO") {
			// Both outputs are set to 128 before the cursor position is saved and the profile
			// reloaded.
			rudder.pitchOutput = 128;
			rudder.yawOutput = 128;
			updateCursorPosition();
			rudder.reloadProfile();
		}

		registerSensors();

		if (AppConfig.productName == "ABE_UFO") {
			registerOrientationListener();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e("", "onRestart");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
			case 2:
				isOpened = getRealAudioState();
				// A negative state neither opens nor closes audio.
				if (isOpened > 0) {
					closeAudio(audioArgs[0]);
				} else if (isOpened == 0) {
					openAudio(audioArgs[0]);
				}
				break;

			case 3:
				if (isTalkOpened > 0) {
					isTalkOpened = 0;
					stopTalkThread();
				} else {
					isTalkOpened = 1;
					startTalkThread();
				}
				break;

			case 4:
				// The track is stopped before release and then nulled, so later checks skip it.
				if (audioTrack != null) {
					Log.v("SDL", "(mAudioTrack != null)");
					audioTrack.stop();
					audioTrack.release();
					audioTrack = null;
				}

				stopTalkThread();
				closeNetworkANYKA();
				quitVideoPlay();
				break;

			default:
				break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Log.v("SDL", "onWindowFocusChanged(): " + hasFocus);
		mHasFocus = hasFocus;
		if (hasFocus) {
			// handleResume also runs from onResume, so it runs again on each focus gain and has to
			// tolerate repeated calls.
			handleResume();
		}
	}

	/** Called when the low memory condition is hit */
	@Override
	public void onLowMemory() {
		Log.v("SDL", "onLowMemory()");
		super.onLowMemory();
		nativeLowMemory();
	}
}
