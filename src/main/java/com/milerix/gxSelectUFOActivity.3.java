package com.milerix;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.SensorEventListener;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import com.telnotra.AppConfig;
import com.telnotra.WiFiDeviceRecognition;
import com.guanxu.technology.ppl_hd_drone.R;
import com.gx_Wifi.GXWiFiManager;
import com.gx_Wifi.MyWiFiInfo;
import com.util.TrackControlPaintView;
import com.util.gx_Rudder;
import com.util.serial.SerialOutputData;

/**
 * Flight-control screen. Many views exist only in some product layouts, so their lookups can
 * return null and are checked before use.
 */
public class gxSelectUFOActivity extends Activity implements SensorEventListener, SurfaceHolder.Callback,
		View.OnTouchListener {

	/**
	 * This field is static, so the reference outlives the activity instance. Each initViews call
	 * replaces it with the current layout's view.
	 */
	static ImageView backgroundView = null;

	// region Expand buttons popups
	ImageView expandButton;
	/**
	 * Both popups are created only when the layout has an expand_buttons view; otherwise they stay
	 * null.
	 */
	PopupWindow expandPopup;
	PopupWindow expandSecondPopup;
	private View expandPopupView;
	private View expandSecondPopupView;
	// endregion

	MyWiFiInfo wifiInfo;

	// region VR mode views
	ImageView videoButtonVr;
	private ImageView reviewButtonVr;
	private ImageView vrModeLw2;
	private ImageView photoButtonVr2;
	ImageView videoButtonVr2;
	private ImageView reviewButtonVr2;
	private ImageView vrModeLw3;
	LinearLayout vrTopLayout;
	private ViewGroup controlViews;
	ImageView vrLwButton;
	private ImageView photoButtonVr;
	// endregion

	public TrackControlPaintView trackPaintView;
	public ImageView gravityIcon;
	public ImageView trackControlSwitch;

	public BitmapHandler bitmapHandler;

	public int heightLevel;
	public int gearLevel;
	public int modeLevel;
	public int pitchLevel;
	public int batteryLevel2;

	TextView batteryText = null;
	TextView distanceText = null;
	TextView statusText = null;

	// region Left-side icon views
	ImageView backButton = null;
	ImageView photoButton = null;
	ImageView recordButton = null;
	private ImageView reviewButton = null;
	ImageView graButton = null;
	ImageView flipButton = null;
	private ImageView flipButton2 = null;
	private ImageView cameraView = null;
	ImageView flip360Button = null;
	// endregion

	private ImageView wtLeftView = null;
	private ImageView wtRightView = null;
	private ImageView wtBackgroundView = null;
	private ImageView settingButton = null;
	LinearLayout overlayLayout = null;

	/** A-key start/stop button */
	ImageView aKeyStartStopButton = null;
	private ImageView aKeyEmergencyStopButton = null;

	// region Bottom start/emergency buttons
	ImageView frontLight = null;
	private ImageView emergencyStopButton = null;
	// endregion

	ImageView compassButton = null;
	ImageView camUpButton = null;
	ImageView camDownButton = null;
	ImageView lockSwitch;
	private RelativeLayout bottomTopsLayout;
	ImageView batteryIconA;
	ImageView batteryIconB;
	TextView timerText;
	private ImageView ledImageView;
	ImageView recordSdView;
	ImageView recordSdIcon;
	ImageView keepHighButton;
	private ImageView launchAKeyButton;
	ImageView sideButtonLeft;
	ImageView landingButton;
	private ViewGroup sideLayout;

	// region Two-screen / split-mode views
	ImageView twoScreenSwitch;
	ImageView vrModeButton;
	ImageView vrModeButton2;
	// endregion

	ViewGroup cameraView2;
	private RelativeLayout midPosLayout;
	private RelativeLayout rudderLayout;
	gx_Rudder rudder;
	RelativeLayout.LayoutParams layoutParams;
	int screenWidth;
	int screenHeight;
	GXWiFiManager wifiManager;
	private RelativeLayout stateLayout;
	private ImageView armIcon;
	private ImageView bottomRightIcon;
	private ImageView centerIcon;
	private RelativeLayout midDomLayout;
	private ImageView leftBottomBackground;
	private ImageView altitudeIcon;
	private ImageView leftBottomRightView;
	ImageView calibrationButton;
	private ImageView modeIcon;
	private RelativeLayout leftBottomLayout;
	private int orientation;
	ImageView adButton;
	ImageView flyBackButton;
	boolean trackControlShown;
	boolean twoScreenPlaying;
	private boolean reverseOrientation;
	private ImageView wifiLogo;

	public Handler mainHandler;

	// region Click and touch listeners
	private View.OnClickListener expandClick;
	private View.OnClickListener photoClick;
	private View.OnClickListener reviewClick;
	private View.OnClickListener videoClick;
	private View.OnClickListener trackClickListener;
	private View.OnClickListener trackGradeClick;
	private View.OnClickListener vrModeClick;
	private View.OnClickListener vrModeClick2;
	private View.OnClickListener pnjVrClick;
	private View.OnClickListener turnRoundClick;
	private View.OnClickListener calibrationClick2;
	private View.OnClickListener vrLwClickListener;
	private View.OnClickListener twoScreenClick;
	private View.OnClickListener startStopOnOffClick;
	private View.OnClickListener takeOffClick;
	private View.OnClickListener landingClick;
	/**
	 * initViews sets this true only together with a throttle start of 128. Its shared setup then
	 * sets it false again for every product.
	 */
	boolean controlActive;
	private View.OnClickListener keepHighClick;
	private View.OnTouchListener camTouch;
	private View.OnTouchListener viewTouch;
	private View.OnClickListener calibrationClick;
	private View.OnClickListener hiskyCalibrationClick;
	private View.OnClickListener lockSwitchClick;
	private View.OnClickListener startClick;
	private View.OnClickListener emergencyClick;
	private View.OnClickListener compassClick;
	private View.OnClickListener aKeyStartStopClick;
	private View.OnClickListener aKeyEmergencyStopClick;
	/**
	 * Starts false. Only one product branch in initViews forces it true before reading it.
	 */
	boolean flightStarted;
	private View.OnClickListener keepHighSdClick;
	private View.OnClickListener launchAKeyClick;
	private View.OnClickListener adClick;
	private View.OnClickListener settingClick;
	private View.OnClickListener flyBackClick;
	private View.OnClickListener flip360Click;
	private View.OnClickListener flip360ClickAlt;
	private View.OnTouchListener rudderTouch;
	// endregion

	public int[][] segmentTable;
	public final int baseWidth;
	public final int baseHeight;

	// Polls the Wi-Fi signal strength once a second and reports it to signalHandler.
	class RssiMonitorThread extends Thread {
		/**
		 * The flag is read only at the top of each pass, so a stop takes effect after the current
		 * one-second sleep.
		 */
		private boolean stopRequested = false;

		/**
		 * This only has an effect once run has started. run clears the flag on entry, so a request
		 * made before that is lost.
		 */
		public void requestStop() {
			stopRequested = true;
		}

		@Override
		public void run() {

			stopRequested = false;
			while (stopRequested == false) {
				// The service and connection info are fetched again on every pass, so each reading
				// reflects the current link.
				WifiManager wifiManager	= (WifiManager) gxSelectUFOActivity.this.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				// getRssi reports dBm as a negative number, and the absolute value is sent as the
				// message code. So -65 dBm arrives as 65, and a larger code means a weaker signal.
				int rssi = Math.abs(wifiInfo.getRssi());
                signalHandler.sendEmptyMessage(rssi);

				try {
					// An interrupt is only logged. The loop keeps polling until requestStop is
					// called.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// Sent once after the loop ends so the handler can tell that polling has stopped.
			signalHandler.sendEmptyMessage(0);

		}

	}

	/**
	 * Looks up and configures every control. screenWidth, screenHeight, orientation and
	 * reverseOrientation must be set before this runs, and so must every listener field.
	 * setOnClickListener takes the field's value at call time, so a listener assigned later is
	 * never attached. The product branches run first. The shared setup at the end then looks up
	 * many of the same views again and sets their listeners a second time.
	 */
	private void initViews() {

		// For this device type the screen container, and later the rudder, are hidden but keep
		// their space, since INVISIBLE is used rather than GONE.
		if (isG92WifiDevice())
			((ViewGroup) findViewById(R.id.screen)).setVisibility(View.INVISIBLE);

		controlViews = (ViewGroup) findViewById(R.id.control_views);

		// Back button
		backButton = (ImageView) findViewById(R.id.lw_ufo_back);

		// Photo button
		photoButton = (ImageView) findViewById(R.id.lw_ufo_photo);

		// Record button
		recordButton = (ImageView) findViewById(R.id.lw_ufo_video);

		// Playback button
		reviewButton = (ImageView) findViewById(R.id.lw_ufo_review);

		graButton = (ImageView) findViewById(R.id.lw_ufo_gra);

		flipButton = (ImageView) findViewById(R.id.lw_ufo_on);

		flipButton2 = (ImageView) findViewById(R.id.lw_ufo_turnround);
		cameraView = (ImageView) findViewById(R.id.lw_ufo_manualturnround);
		initPhotoButton();
		// 360 roll button
		if (AppConfig.productName == "GX_WIFIUFO" || AppConfig.productName == "GD_WIFIUFO"
				|| AppConfig.productName == "E_DRONE" || AppConfig.productName == "ABE_UFO"
				|| AppConfig.productName == "ABE_720P_UFO"|| AppConfig.productName == "HISKY_FPV"
				|| AppConfig.productName == "MINI_ORION" || AppConfig.productName == "EXPLORATION_UFO"
				|| AppConfig.productName == "YXIANG_WIFI"|| AppConfig.productName == "XK_INNOVATE"
				) {

			flip360Button = (ImageView) findViewById(R.id.lw_ufo_360);
			flip360Button.setVisibility(View.VISIBLE);
			// These two products use the alternate roll handler.
			if (AppConfig.productName == "EXPLORATION_UFO" || AppConfig.productName == "MINI_ORION")
				flip360Button.setOnClickListener(flip360ClickAlt);
			else
				flip360Button.setOnClickListener(flip360Click);
		}

		backgroundView = (ImageView) findViewById(R.id.lw_ufo_bg);

		// An existing reference is kept, so a repeated call reuses the earlier view.
		if (timerText == null)
			timerText = (TextView) findViewById(R.id.lw_ufo_time);

		batteryIconA = (ImageView) findViewById(R.id.lw_ufo_left);
		batteryIconB = (ImageView) findViewById(R.id.lw_ufo_right);

		// Global layout listeners fire on every layout pass, not once. They are also added again
		// on each call to this method.
		recordButton.getViewTreeObserver().addOnGlobalLayoutListener(new VideoViewPositionListener(this));

		cameraView2 = (ViewGroup) findViewById(R.id.lw_ufo_toppos);
		cameraView2.getViewTreeObserver().addOnGlobalLayoutListener(new BottomLayoutListener(this));

		bottomTopsLayout = (RelativeLayout) findViewById(R.id.lw_ufo_bottomtops);
		wtBackgroundView = (ImageView) findViewById(R.id.lw_ufo_wt_bg);
		wtLeftView = (ImageView) findViewById(R.id.lw_ufo_wt_left);
		wtRightView = (ImageView) findViewById(R.id.lw_ufo_wt_right);

		midDomLayout = (RelativeLayout)findViewById(R.id.lw_ufo_middom);
		armIcon = (ImageView) findViewById(R.id.lw_ufo_middom_left);
		bottomRightIcon = (ImageView) findViewById(R.id.lw_ufo_middom_right);
		centerIcon = (ImageView) findViewById(R.id.lw_ufo_middom_bg);

		leftBottomLayout = (RelativeLayout)findViewById(R.id.lw_ufo_left_bottom);
		leftBottomBackground = (ImageView) findViewById(R.id.lw_ufo_leftbottom_bg);
		leftBottomRightView = (ImageView) findViewById(R.id.lw_ufo_leftbottom_right);
		altitudeIcon = (ImageView) findViewById(R.id.lw_ufo_leftbottom_left);

		midPosLayout = (RelativeLayout)findViewById(R.id.lw_ufo_midpos);
		stateLayout = (RelativeLayout)findViewById(R.id.lw_ufo_state);
		// Not every layout has this block, hence the null check.
		if (stateLayout !=null)
			stateLayout.setVisibility(View.GONE);

		rudderLayout = (RelativeLayout) findViewById(R.id.lw_ufo_rudder_layout);

		layoutAllControls();
		
		rudder = (gx_Rudder)findViewById(R.id.lw_ufo_rudder);
		// The rudder is used here and below without a null check, so every layout this screen
		// loads must contain lw_ufo_rudder.
		rudder.setAdjustAudioEnable(MySharedPreferences.getInstance().isAdjustAudioEnabled());
		rudder.setReverseOrientionMode(reverseOrientation);
		if (isG92WifiDevice())
			rudder.setVisibility(View.INVISIBLE);
		
		// Only this product routes rudder touches through rudderTouch.
		if (AppConfig.productName == "TW_UFO")
			rudder.setOnTouchListener(rudderTouch);

		ledImageView = (ImageView) findViewById(R.id.led_image_view);

		recordSdIcon = (ImageView) findViewById(R.id.record_sd_icon);

		recordSdView = (ImageView) findViewById(R.id.record_sd);

		if (recordSdView != null)
		recordSdView.getViewTreeObserver().addOnGlobalLayoutListener(new VideoWidthLayoutListener(this));

		if (AppConfig.productName == "GX_SD_UFO") {

			//定高
			keepHighButton = (ImageView) findViewById(R.id.keep_high);
			launchAKeyButton = (ImageView) findViewById(R.id.launch_a_key);

			keepHighButton.setOnClickListener(keepHighSdClick);
			launchAKeyButton.setOnClickListener(launchAKeyClick);

			// Positions use an 800 x 480 reference grid, scaled with integer division. On a 1280 x
			// 720 landscape screen this gives width 50*1280/800 = 80, bottom margin 2*720/480 = 3
			// and left margin 350*1280/800 = 560. In portrait the left margin is 640.
			int width = 50 * screenWidth / 800;
			int height = 2 * screenHeight / 480;
			int leftPos = 0;
			if (orientation ==
					Configuration.ORIENTATION_PORTRAIT)
				leftPos = 400 * screenWidth / 800;
			else
				leftPos = 350 * screenWidth / 800;

			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) launchAKeyButton.getLayoutParams();
			lp.width = width;
			lp.setMargins(leftPos, 0, 0, height);
			launchAKeyButton.setLayoutParams(lp);
		}
		else if (AppConfig.productName == "KY_UFO" || AppConfig.productName == "VIVITAR_UFO"
				|| AppConfig.productName == "NERF_DRONE" || AppConfig.productName == "VISOR_VR") {

			adButton = (ImageView) findViewById(R.id.ufo_ad);
			adButton.setOnClickListener(adClick);

			flyBackButton = (ImageView) findViewById(R.id.ufo_fly_back);
			flyBackButton.setOnClickListener(flyBackClick);
		}
		else if (AppConfig.productName == "SJ_RC") {
			wifiLogo = (ImageView) findViewById(R.id.wifi_logo);
		}
		else if (AppConfig.productName == "EXPLORATION_UFO" || AppConfig.productName == "MINI_ORION")
		{
			settingButton = (ImageView) findViewById(R.id.setting);
			settingButton.setOnClickListener(settingClick);

			adButton = (ImageView) findViewById(R.id.ufo_ad);
			adButton.setOnClickListener(adClick);

			aKeyStartStopButton = (ImageView) findViewById(R.id.a_key_start_stop);
			aKeyStartStopButton.setOnClickListener(aKeyStartStopClick);

			aKeyEmergencyStopButton = (ImageView) findViewById(R.id.emergency_stop);
			aKeyEmergencyStopButton.setOnClickListener(aKeyEmergencyStopClick);

			camUpButton = (ImageView) findViewById(R.id.cam_up);
			camUpButton.setOnTouchListener(camTouch);

			camDownButton = (ImageView) findViewById(R.id.cam_down);
			camDownButton.setOnTouchListener(camTouch);
		}
		else if (AppConfig.productName == "ABE_UFO" || AppConfig.productName == "ABE_720P_UFO")
		{
			frontLight = (ImageView) findViewById(R.id.start_and_loading);
			frontLight.setOnClickListener(startClick);

			emergencyStopButton = (ImageView) findViewById(R.id.emergency_stop);
			emergencyStopButton.setOnClickListener(emergencyClick);

			if (AppConfig.productName == "ABE_UFO") {
				// On 1280 x 720 both buttons are 236 px wide with a left margin of 480. The start
				// button sits 111 px above the bottom and the stop button 150 px below the top.
				int width = 148 * screenWidth / 800;
				int height = 68 * screenHeight / 480;
				int bottomPos = 74 * screenHeight / 480;
				int leftPos = 300 * screenWidth / 800;

				RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) frontLight.getLayoutParams();
				lp1.width = width;
				lp1.setMargins(leftPos, 0, 0, bottomPos);
				frontLight.setLayoutParams(lp1);

				width = 148 * screenWidth / 800;
				height = 68 * screenHeight / 480;
				int topPos = 100 * screenHeight / 480;
				leftPos = 300 * screenWidth / 800;

				RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) emergencyStopButton.getLayoutParams();
				lp2.width = width;
				lp2.setMargins(leftPos, topPos, 0, 0);
				emergencyStopButton.setLayoutParams(lp2);
			}

			compassButton = (ImageView) findViewById(R.id.compass);
			compassButton.setOnClickListener(compassClick);

			flyBackButton = (ImageView) findViewById(R.id.ufo_fly_back);
			flyBackButton.setOnClickListener(flyBackClick);
		}
		else if (AppConfig.productName == "ABE_720P_UFO") {
			adButton = (ImageView) findViewById(R.id.ufo_ad);
			adButton.setOnClickListener(adClick);


			calibrationButton=(ImageView)findViewById(R.id.calibration);
			calibrationButton.setOnClickListener(calibrationClick);

			photoButton.setOnTouchListener(viewTouch);
			recordButton.setOnTouchListener(viewTouch);
			reviewButton.setOnTouchListener(viewTouch);
			flipButton2.setOnTouchListener(viewTouch);
			adButton.setOnTouchListener(viewTouch);


			flip360Button.setOnTouchListener(viewTouch);
			flipButton.setOnTouchListener(viewTouch);

		}
		else if(AppConfig.productName == "HISKY_FPV"){

			calibrationButton=(ImageView)findViewById(R.id.calibration);
			calibrationButton.setOnClickListener(hiskyCalibrationClick);

			frontLight = (ImageView) findViewById(R.id.start_and_loading);
			frontLight.setOnClickListener(startClick);

			emergencyStopButton = (ImageView) findViewById(R.id.emergency_stop);
			emergencyStopButton.setOnClickListener(emergencyClick);


			// The start button sits 94 grid units above the bottom and the stop button 120 units
			// below the top. Portrait moves both from 320 to 355 units from the left.
			int width = 148 * screenWidth / 800;
			int height = 94 * screenHeight / 480;
			int leftPos = 320 * screenWidth / 800;
			if(Configuration.ORIENTATION_PORTRAIT==orientation)
				leftPos = 355* screenWidth / 800;

			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) frontLight.getLayoutParams();
			lp.width = width;
			lp.setMargins(leftPos, 0, 0, height);
			frontLight.setLayoutParams(lp);

			width = 148*screenWidth / 800;
			height = 120*screenHeight / 480;
			leftPos = 320 * screenWidth / 800;
			if(Configuration.ORIENTATION_PORTRAIT==orientation)
				leftPos = 355* screenWidth / 800;

			RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) emergencyStopButton.getLayoutParams();
			lp2.width = width;
			lp2.setMargins(leftPos, height, 0, 0);
			emergencyStopButton.setLayoutParams(lp2);
			// flightStarted is set true just before the check below. So this product always starts
			// with both buttons visible, the throttle at 128 and controlActive true, until the
			// shared setup further down clears controlActive.
			flightStarted = true;
			SerialOutputData.getInstance().setAutoHoverEnabled(flightStarted);

			if (flightStarted) {
				frontLight.setVisibility(View.VISIBLE);
				emergencyStopButton.setVisibility(View.VISIBLE);
				flightStarted = true;
				SerialOutputData.getInstance().setAutoHoverEnabled(flightStarted);
				// throttleStick is written directly and updateThrottleY is called right after it.
				// Keep the two together when changing the start value.
				rudder.throttleStick = 128;
				rudder.updateThrottleY();
				controlActive = true;
			}
			else {
				frontLight.setVisibility(View.GONE);
				emergencyStopButton.setVisibility(View.GONE);
			}

		}
		else if (AppConfig.productName == "E_DRONE" || AppConfig.productName == "GD_WIFIUFO") {

			lockSwitch = (ImageView) findViewById(R.id.lock_switch);
			int width = 148 * screenWidth / 800;
			int height = 68 * screenHeight / 480;
			int topPos = 100 * screenHeight / 480;
			int leftPos = 300 * screenWidth / 800;
			layoutParams = (RelativeLayout.LayoutParams) lockSwitch.getLayoutParams();
			layoutParams.width = width;
			layoutParams.setMargins(leftPos, topPos, 0, 0);
			lockSwitch.setLayoutParams(layoutParams);
			lockSwitch.setOnClickListener(lockSwitchClick);


		}
		else if (AppConfig.productName == "CX_10WIFI") {
			calibrationButton=(ImageView)findViewById(R.id.calibration);
			calibrationButton.setOnClickListener(calibrationClick);

			modeIcon = (ImageView) findViewById(R.id.turnround);
			modeIcon.setOnClickListener(turnRoundClick);

			sideButtonLeft = (ImageView) findViewById(R.id.take_off);
			sideButtonLeft.setOnClickListener(takeOffClick);

			landingButton = (ImageView) findViewById(R.id.landing);
			landingButton.setOnClickListener(landingClick);


			int width = 148 * screenWidth / 800;
			int height = 94 * screenHeight / 480;
			int leftPos = 320 * screenWidth / 800;
			if(Configuration.ORIENTATION_PORTRAIT==orientation)
				leftPos = 339* screenWidth / 800;

			RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) landingButton.getLayoutParams();
			lp1.width = width;
			lp1.setMargins(leftPos, 0, 0, height);
			landingButton.setLayoutParams(lp1);

			width = 148*screenWidth / 800;
			height = 120*screenHeight / 480;
			leftPos = 320 * screenWidth / 800;
			if(Configuration.ORIENTATION_PORTRAIT==orientation)
				leftPos =339* screenWidth / 800;

			RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) sideButtonLeft.getLayoutParams();
			lp2.width = width;
			lp2.setMargins(leftPos, height, 0, 0);
			sideButtonLeft.setLayoutParams(lp2);


			// Serial output and the signal icon follow the current flightStarted. When it is
			// false, take-off and landing are hidden but keep their space, and the throttle starts
			// at 0.
			setSerialEnabled(flightStarted);

			if (flightStarted) {
				sideButtonLeft.setVisibility(View.VISIBLE);
				landingButton.setVisibility(View.VISIBLE);
			}
			else {
				sideButtonLeft.setVisibility(View.INVISIBLE);
				landingButton.setVisibility(View.INVISIBLE);
				rudder.throttleStick = 0;
			}
			setSignalIconVisible(flightStarted);
			controlActive = false;
			
			// The two range images swap sides between portrait and landscape.
			if(Configuration.ORIENTATION_PORTRAIT==orientation)
			{
				batteryIconA.setImageResource(R.drawable.flywaycontrolrange);
				batteryIconB.setImageResource(R.drawable.flywaycontrolrange2);
			}
			else
			{
				batteryIconA.setImageResource(R.drawable.flywaycontrolrange2);
				batteryIconB.setImageResource(R.drawable.flywaycontrolrange);
			}
		}
		else if (AppConfig.productName == "JAMARA_F1_X") {

			frontLight = (ImageView) findViewById(R.id.start_and_loading);
			frontLight.setOnClickListener(startClick);

			keepHighButton = (ImageView) findViewById(R.id.keep_high);
			keepHighButton.setOnClickListener(keepHighClick);

		}
		else if (AppConfig.productName == "HD_UFO") {

			keepHighButton = (ImageView) findViewById(R.id.keep_high);
			keepHighButton.setOnClickListener(keepHighClick);

		}
		else if (AppConfig.productName == "BP_TECH" || AppConfig.productName == "HYBRID" || AppConfig.productName == "HIMOTO") {
			if (Configuration.ORIENTATION_PORTRAIT == orientation) {
				((ImageView)findViewById(R.id.lw_ufo_left)).setImageResource(R.drawable.flywaycontrolrange_right_left);
				((ImageView)findViewById(R.id.lw_ufo_right)).setImageResource(R.drawable.flywaycontrolrange_right_right);
			} else {
				((ImageView)findViewById(R.id.lw_ufo_left)).setImageResource(R.drawable.flywaycontrolrange_left_left);
				((ImageView)findViewById(R.id.lw_ufo_right)).setImageResource(R.drawable.flywaycontrolrange_left_right);
			}

			// Split view is turned off before the switch gets its listener.
			twoScreenPlaying = false;
			setTwoScreenPlay(twoScreenPlaying);
			twoScreenSwitch = (ImageView)findViewById(R.id.two_screen_switch);
			twoScreenSwitch.setOnClickListener(twoScreenClick);

			((ImageView)findViewById(R.id.start_stop_on_off)).setOnClickListener(startStopOnOffClick);

			sideButtonLeft = (ImageView)findViewById(R.id.take_off);
			sideButtonLeft.setOnClickListener(takeOffClick);

			landingButton = (ImageView)findViewById(R.id.landing);
			landingButton.setOnClickListener(landingClick);

			int width = 148 * screenWidth / 800;
			int height = 74 * screenHeight / 480;
			int leftPos = 300 * screenWidth / 800;

			RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) landingButton.getLayoutParams();
			lp1.width = width;
			lp1.setMargins(leftPos, 0, 0, height);
			landingButton.setLayoutParams(lp1);

			width = 148*screenWidth / 800;
			height = 100*screenHeight / 480;
			leftPos = 300 * screenWidth / 800;

			RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) sideButtonLeft.getLayoutParams();
			lp2.width = width;
			lp2.setMargins(leftPos, height, 0, 0);
			sideButtonLeft.setLayoutParams(lp2);
		}
		else if (AppConfig.productName == "LS_UFO" || AppConfig.productName == "QIMMIQ") {
			if (Configuration.ORIENTATION_PORTRAIT == orientation) {
				((ImageView)findViewById(R.id.lw_ufo_left)).setImageResource(R.drawable.flywaycontrolrange_right_left);
				((ImageView)findViewById(R.id.lw_ufo_right)).setImageResource(R.drawable.flywaycontrolrange_right_right);
			} else {
				((ImageView)findViewById(R.id.lw_ufo_left)).setImageResource(R.drawable.flywaycontrolrange_left_left);
				((ImageView)findViewById(R.id.lw_ufo_right)).setImageResource(R.drawable.flywaycontrolrange_left_right);
			}
		}
		else if (AppConfig.productName == "JJRC_UFO" || AppConfig.productName == "XINAO_UFO") {
			if (Configuration.ORIENTATION_PORTRAIT == orientation) {
				((ImageView)findViewById(R.id.lw_ufo_left)).setImageResource(R.drawable.flywaycontrolrange_right_left);
				((ImageView)findViewById(R.id.lw_ufo_right)).setImageResource(R.drawable.flywaycontrolrange_right_right);
			} else {
				((ImageView)findViewById(R.id.lw_ufo_left)).setImageResource(R.drawable.flywaycontrolrange_left_left);
				((ImageView)findViewById(R.id.lw_ufo_right)).setImageResource(R.drawable.flywaycontrolrange_left_right);
			}

			twoScreenPlaying = false;
			setTwoScreenPlay(twoScreenPlaying);
			twoScreenSwitch = (ImageView)findViewById(R.id.two_screen_switch);
			twoScreenSwitch.setOnClickListener(twoScreenClick);

			adButton = (ImageView) findViewById(R.id.ufo_ad);
			adButton.setOnClickListener(adClick);

			flyBackButton = (ImageView) findViewById(R.id.ufo_fly_back);
			flyBackButton.setOnClickListener(flyBackClick);

			flip360Button = (ImageView) findViewById(R.id.lw_ufo_360);
			flip360Button.setVisibility(View.VISIBLE);
			flip360Button.setOnClickListener(flip360Click);

			sideButtonLeft = (ImageView)findViewById(R.id.take_off);
			sideButtonLeft.setOnClickListener(takeOffClick);

			landingButton = (ImageView)findViewById(R.id.landing);
			landingButton.setOnClickListener(landingClick);

			int width = 148 * screenWidth / 800;
			int height = 94 * screenHeight / 480;
			int leftPos = 305 * screenWidth / 800;
			if(Configuration.ORIENTATION_PORTRAIT==orientation)
				leftPos = 355* screenWidth / 800;

			RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) landingButton.getLayoutParams();
			lp1.width = width;
			lp1.setMargins(leftPos, 0, 0, height);
			landingButton.setLayoutParams(lp1);

			width = 148*screenWidth / 800;
			height = 120*screenHeight / 480;
			leftPos = 305 * screenWidth / 800;
			if(Configuration.ORIENTATION_PORTRAIT==orientation)
				leftPos =355* screenWidth / 800;

			RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) sideButtonLeft.getLayoutParams();
			lp2.width = width;
			lp2.setMargins(leftPos, height, 0, 0);
			sideButtonLeft.setLayoutParams(lp2);

			// Both arms write the visibility, flightStarted, the hover flag, throttleStick and
			// controlActive together. Started means buttons shown and throttle 128; not started
			// means buttons gone and throttle 0.
			if (flightStarted) {
				landingButton.setVisibility(View.VISIBLE);
				sideButtonLeft.setVisibility(View.VISIBLE);
				flightStarted = true;
				SerialOutputData.getInstance().setAutoHoverEnabled(flightStarted);
				rudder.throttleStick = 128;
				rudder.updateThrottleY();
				controlActive = true;
			}
			else {
				landingButton.setVisibility(View.GONE);
				sideButtonLeft.setVisibility(View.GONE);
				flightStarted = false;
				SerialOutputData.getInstance().setAutoHoverEnabled(flightStarted);
				rudder.throttleStick = 0;
				rudder.updateThrottleY();
				controlActive = false;
			}
		}
		else if (AppConfig.productName == "CX_36") {
			controlActive = false;

			modeIcon = (ImageView)findViewById(R.id.turnround);
			modeIcon.setOnClickListener(turnRoundClick);

			calibrationButton=(ImageView)findViewById(R.id.calibration);
			calibrationButton.setOnClickListener(calibrationClick2);


			sideButtonLeft = (ImageView)findViewById(R.id.take_off);
			sideButtonLeft.setOnClickListener(takeOffClick);

			landingButton = (ImageView) findViewById(R.id.landing);
			landingButton.setOnClickListener(landingClick);

			int width = 148 * screenWidth / 800;
			int height = 94 * screenHeight / 480;
			int leftPos = 320 * screenWidth / 800;
			if(Configuration.ORIENTATION_PORTRAIT==orientation)
				leftPos = 355* screenWidth / 800;

			RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) landingButton.getLayoutParams();
			lp1.width = width;
			lp1.setMargins(leftPos, 0, 0, height);
			landingButton.setLayoutParams(lp1);

			width = 148*screenWidth / 800;
			height = 120*screenHeight / 480;
			leftPos = 320 * screenWidth / 800;
			if(Configuration.ORIENTATION_PORTRAIT==orientation)
				leftPos =355* screenWidth / 800;

			RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) sideButtonLeft.getLayoutParams();
			lp2.width = width;
			lp2.setMargins(leftPos, height, 0, 0);
			sideButtonLeft.setLayoutParams(lp2);

			if(Configuration.ORIENTATION_PORTRAIT==orientation)
			{
				batteryIconA.setImageResource(R.drawable.flywaycontrolrange);
				batteryIconB.setImageResource(R.drawable.flywaycontrolrange2);
			}
			Log.e("", "type " + WiFiDeviceRecognition.getCurrentDevType());
			// The review and flip buttons are shown only when the recognised device type is 8.
			// Otherwise GONE frees their space.
			if (WiFiDeviceRecognition.getCurrentDevType() == 8) {
				reviewButton.setVisibility(View.VISIBLE);
				flipButton.setVisibility(View.VISIBLE);
			} else {
				reviewButton.setVisibility(View.GONE);
				flipButton.setVisibility(View.GONE);
			}
		}
		else if (AppConfig.productName == "CX_10D") {
			controlActive = false;

			modeIcon = (ImageView)findViewById(R.id.turnround);
			modeIcon.setOnClickListener(turnRoundClick);

			calibrationButton=(ImageView)findViewById(R.id.calibration);
			calibrationButton.setOnClickListener(calibrationClick2);


			sideButtonLeft = (ImageView)findViewById(R.id.take_off);
			sideButtonLeft.setOnClickListener(takeOffClick);

			landingButton = (ImageView) findViewById(R.id.landing);
			landingButton.setOnClickListener(landingClick);

			int width = 148 * screenWidth / 800;
			int height = 94 * screenHeight / 480;
			int leftPos = 320 * screenWidth / 800;
			if(Configuration.ORIENTATION_PORTRAIT==orientation)
				leftPos = 355* screenWidth / 800;

			RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) landingButton.getLayoutParams();
			lp1.width = width;
			lp1.setMargins(leftPos, 0, 0, height);
			landingButton.setLayoutParams(lp1);

			width = 148*screenWidth / 800;
			height = 120*screenHeight / 480;
			leftPos = 320 * screenWidth / 800;
			if(Configuration.ORIENTATION_PORTRAIT==orientation)
				leftPos =355* screenWidth / 800;

			RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) sideButtonLeft.getLayoutParams();
			lp2.width = width;
			lp2.setMargins(leftPos, height, 0, 0);
			sideButtonLeft.setLayoutParams(lp2);

			if(Configuration.ORIENTATION_PORTRAIT==orientation)
			{
				batteryIconA.setImageResource(R.drawable.flywaycontrolrange);
				batteryIconB.setImageResource(R.drawable.flywaycontrolrange2);
			}
		}
		else if (AppConfig.productName == "CX_37" || AppConfig.productName == "DARK_CAVALIER") {
			controlActive = false;

			modeIcon = (ImageView)findViewById(R.id.turnround);
			modeIcon.setOnClickListener(turnRoundClick);

			calibrationButton=(ImageView)findViewById(R.id.calibration);
			calibrationButton.setOnClickListener(calibrationClick2);


			sideButtonLeft = (ImageView)findViewById(R.id.take_off);
			sideButtonLeft.setOnClickListener(takeOffClick);

			landingButton = (ImageView) findViewById(R.id.landing);
			landingButton.setOnClickListener(landingClick);

			int width = 148 * screenWidth / 800;
			int height = 94 * screenHeight / 480;
			int leftPos = 320 * screenWidth / 800;
			if(Configuration.ORIENTATION_PORTRAIT==orientation)
				leftPos = 355* screenWidth / 800;

			RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) landingButton.getLayoutParams();
			lp1.width = width;
			lp1.setMargins(leftPos, 0, 0, height);
			landingButton.setLayoutParams(lp1);

			width = 148*screenWidth / 800;
			height = 120*screenHeight / 480;
			leftPos = 320 * screenWidth / 800;
			if(Configuration.ORIENTATION_PORTRAIT==orientation)
				leftPos =355* screenWidth / 800;

			RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) sideButtonLeft.getLayoutParams();
			lp2.width = width;
			lp2.setMargins(leftPos, height, 0, 0);
			sideButtonLeft.setLayoutParams(lp2);

			if(Configuration.ORIENTATION_PORTRAIT==orientation)
			{
				batteryIconA.setImageResource(R.drawable.flywaycontrolrange);
				batteryIconB.setImageResource(R.drawable.flywaycontrolrange2);
			}
		}
		else if (AppConfig.productName == "TRND_LABS") {

			calibrationButton = (ImageView) findViewById(R.id.calibration);
			calibrationButton.setOnClickListener(calibrationClick);

		}
		else if(AppConfig.productName == "GX_WIFIUFO") {

			//设置初始为全屏
			twoScreenPlaying = false;
			setTwoScreenPlay(twoScreenPlaying);
			twoScreenSwitch = (ImageView)findViewById(R.id.two_screen_switch);
			twoScreenSwitch.setOnClickListener(twoScreenClick);
		}
		else if(AppConfig.productName == "PNJ_DRONE") {

			vrModeButton=(ImageView)findViewById(R.id.vr_mode);
			vrModeButton.setOnClickListener(pnjVrClick);
			
			setTwoScreenOriginalRatio(true);
			setTwoScreenPlay(twoScreenPlaying);

		}
		else if (AppConfig.productName == "JET_JAT_ULTRA" || AppConfig.productName == "YXIANG_WIFI") {
			sideLayout=(LinearLayout)findViewById(R.id.start_stop_buttons);
			// The left and right spacers are Space views and the middle one is a LinearLayout. The
			// casts must match the layout or they throw ClassCastException. The widths 6/15 + 3/15
			// + 6/15 add up to the full screen width; on 1500 px that is 600 + 300 + 600.
			View space=(Space)findViewById(R.id.start_stop_buttons_left_space);
			LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams)space.getLayoutParams();
			lp.width=6 * screenWidth / 15;
			space=(LinearLayout)findViewById(R.id.start_stop_buttons_middle_space);
			lp=(LinearLayout.LayoutParams)space.getLayoutParams();
			lp.width=3  * screenWidth / 15;
			
			space=(Space)findViewById(R.id.start_stop_buttons_right_space);
			lp=(LinearLayout.LayoutParams)space.getLayoutParams();
			lp.width=6 * screenWidth / 15;

			sideButtonLeft = (ImageView)findViewById(R.id.take_off);
			if (sideButtonLeft != null)
			sideButtonLeft.setOnClickListener(takeOffClick);

			landingButton = (ImageView)findViewById(R.id.landing);
			if (landingButton != null)
			landingButton.setOnClickListener(landingClick);

			setBottomPanelVisible(flightStarted);

			if (flightStarted) {
				controlActive = false;
			}
			else {
				controlActive = false;
			}


		} else if (AppConfig.productName == "CX_70WIFI") {
			ViewGroup startStopButtons = (ViewGroup) findViewById(R.id.start_stop_buttons);
			ViewGroup.LayoutParams lp = startStopButtons.getLayoutParams();
			RelativeLayout.LayoutParams lp22 = (RelativeLayout.LayoutParams) lp;
			// A width of 1/15 with a 7/15 left margin leaves 7/15 on the right, which centres the
			// group. On 1500 px it is 100 wide and starts at 700.
			lp22.width = screenWidth * 1 / 15;
			lp22.leftMargin = screenWidth * 7 / 15;
			startStopButtons.setLayoutParams(lp22);


		} else if (AppConfig.productName == "CX_17DS") {
			sideButtonLeft = (ImageView)findViewById(R.id.take_off);
			sideButtonLeft.setOnClickListener(takeOffClick);

			landingButton = (ImageView)findViewById(R.id.landing);
			landingButton.setOnClickListener(landingClick);

			int width = 148 * screenWidth / 800;
			int height = 94 * screenHeight / 480;
			int leftPos = 326 * screenWidth / 800;

			RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) landingButton.getLayoutParams();
			lp1.width = width;
			lp1.setMargins(leftPos, 0, 0, height);
			landingButton.setLayoutParams(lp1);

			width = 148*screenWidth / 800;
			height = 120*screenHeight / 480;
			leftPos = 326 * screenWidth / 800;

			RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) sideButtonLeft.getLayoutParams();
			lp2.width = width;
			lp2.setMargins(leftPos, height, 0, 0);
			sideButtonLeft.setLayoutParams(lp2);


			setBottomPanelVisible(flightStarted);

			if (flightStarted) {
				controlActive = false;
			}
			else {
				controlActive = false;
			}

		}

		// Shared setup for all products. Listeners set here replace any set above for the same
		// view. Wherever their views exist, take-off, landing, emergency stop, start, calibration,
		// mode and keep-high end up with takeOffClick, landingClick, emergencyClick, startClick,
		// calibrationClick, turnRoundClick and keepHighClick, whatever a product branch attached
		// before.
		setTwoScreenOriginalRatio(true);
        overlayLayout = (LinearLayout) findViewById(R.id.two_screen_background);

		// Split-screen toggle
		twoScreenSwitch = (ImageView)findViewById(R.id.two_screen_switch);
		// The switch is shown for every layout that has it, including those whose branch above
		// already set it up.
		if (twoScreenSwitch != null) {
			twoScreenSwitch.setVisibility(View.VISIBLE);
			twoScreenSwitch.setOnClickListener(twoScreenClick);
		}

		// VR mode button
		vrModeButton = (ImageView) findViewById(R.id.vr_mode);
		if (vrModeButton != null)
		vrModeButton.setOnClickListener(vrModeClick);

		vrModeButton2 = (ImageView) findViewById(R.id.vr_mode2);
		if (vrModeButton2 != null) {
			vrModeButton2.setOnClickListener(vrModeClick2);

			// A quarter of the screen height minus 100 px. A height of 720 gives 80, and any
			// height under 400 gives a negative top margin; 360 gives -10.
			int marginTop = screenHeight / 4 - 100;
			layoutParams = (RelativeLayout.LayoutParams) vrModeButton2.getLayoutParams();
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			layoutParams.setMargins(0, marginTop, 0, 0);
			vrModeButton2.setLayoutParams(layoutParams);
		}

		overlayLayout = (LinearLayout) findViewById(R.id.two_screen_background);

		// VR模式布局初始化
		vrTopLayout = (LinearLayout) findViewById(R.id.lw_ufo_toppos_vr);
		
		vrLwButton = (ImageView) findViewById(R.id.vr_mode_lw);
		vrModeLw2 = (ImageView) findViewById(R.id.vr_mode_lw2);
		vrModeLw3 = (ImageView) findViewById(R.id.vr_mode_lw3);
		photoButtonVr = (ImageView)findViewById(R.id.lw_ufo_photo_vr);
		videoButtonVr = (ImageView) findViewById(R.id.lw_ufo_video_vr);
		reviewButtonVr = (ImageView) findViewById(R.id.lw_ufo_review_vr);
		
		photoButtonVr2 = (ImageView)findViewById(R.id.lw_ufo_photo_vr2);
		videoButtonVr2 = (ImageView) findViewById(R.id.lw_ufo_video_vr2);
		reviewButtonVr2 = (ImageView) findViewById(R.id.lw_ufo_review_vr2);


		if (vrLwButton != null)
		vrLwButton.setOnClickListener(vrLwClickListener);
		if (vrModeLw2 != null)
		vrModeLw2.setOnClickListener(vrLwClickListener);
		if (vrModeLw3 != null)
		vrModeLw3.setOnClickListener(vrLwClickListener);
		
		if (photoButtonVr != null)
			photoButtonVr.setOnClickListener(photoClick);
		if (photoButtonVr2 != null)
			photoButtonVr2.setOnClickListener(photoClick);
		
		if (reviewButtonVr != null)
			reviewButtonVr.setOnClickListener(reviewClick);
		if (reviewButtonVr2 != null)
			reviewButtonVr2.setOnClickListener(reviewClick);
		
		if (videoButtonVr != null)
			videoButtonVr.setOnClickListener(videoClick);
		if (videoButtonVr2 != null)
			videoButtonVr2.setOnClickListener(videoClick);

		sideLayout=(ViewGroup)findViewById(R.id.start_stop_buttons);

		// This is the same 6/15, 3/15, 6/15 split as above, applied to whichever spacers the
		// layout has.
		Space space=(Space)findViewById(R.id.start_stop_buttons_left_space);
		if (space != null) {
			ViewGroup.LayoutParams lp = space.getLayoutParams();
			lp.width = 6 * screenWidth / 15;
		}
		LinearLayout lspace=(LinearLayout)findViewById(R.id.start_stop_buttons_middle_space);
		if (lspace != null) {
			ViewGroup.LayoutParams lp = lspace.getLayoutParams();
			lp.width = 3 * screenWidth / 15;
		}
			
			space=(Space)findViewById(R.id.start_stop_buttons_right_space);
			if (space != null) {
				ViewGroup.LayoutParams lp = space.getLayoutParams();
				lp.width = 6 * screenWidth / 15;
			}

			sideButtonLeft = (ImageView)findViewById(R.id.take_off);

			if(sideButtonLeft!=null)
			sideButtonLeft.setOnClickListener(takeOffClick);

			landingButton = (ImageView)findViewById(R.id.landing);
			if(landingButton!=null)
			landingButton.setOnClickListener(landingClick);

			emergencyStopButton = (ImageView)findViewById(R.id.emergency_stop);
			if(emergencyStopButton!=null)
			emergencyStopButton.setOnClickListener(emergencyClick);

			frontLight = (ImageView) findViewById(R.id.start_and_loading);
			if (frontLight != null)
			frontLight.setOnClickListener(startClick);

			// The bottom panel follows flightStarted. controlActive ends false either way,
			// including for branches above that set it true.
			setBottomPanelVisible(flightStarted);

			if (flightStarted) {
				controlActive = false;

			} else {
				controlActive = false;
			}

			calibrationButton=(ImageView)findViewById(R.id.calibration);
			if(calibrationButton!=null)
			calibrationButton.setOnClickListener(calibrationClick);

			modeIcon = (ImageView)findViewById(R.id.turnround);
			if(modeIcon!=null)
			modeIcon.setOnClickListener(turnRoundClick);



		setTwoScreenOriginalRatio(true);
		Space topMargin = (Space) findViewById(R.id.two_screen_background_top_margin);
		Space bottomMargin = (Space) findViewById(R.id.two_screen_background_bottom_margin);
		// The spacers are shown only when the layout has both of them.
		if (bottomMargin != null && topMargin != null) {
			bottomMargin.setVisibility(View.VISIBLE);
			topMargin.setVisibility(View.VISIBLE);
		}
		trackControlSwitch = (ImageView)findViewById(R.id.track_control_switch);
		if (trackControlSwitch != null)
		trackControlSwitch.setOnClickListener(trackClickListener);
		trackPaintView=(TrackControlPaintView) findViewById(R.id.track_control_view);
		// This is used without a null check, so the layout must contain track_control_view.
		trackPaintView.setTrackColor(Color.RED);


		gravityIcon=(ImageView)findViewById(R.id.track_control_grade);
		if (gravityIcon != null) {
			gravityIcon.setOnClickListener(trackGradeClick);
			ViewGroup.LayoutParams lp = gravityIcon.getLayoutParams();
			// The icon is sized from batteryLevel2, pitchLevel and heightLevel, which must already
			// be set. With batteryLevel2 = 120, pitchLevel = 40 and heightLevel = 30, it gets
			// width 60, height 40 + 20 = 60 and left margin 30 + 30 = 60. If all three are 0, the
			// icon has zero size.
			lp.width = batteryLevel2 / 2;
			lp.height = pitchLevel + pitchLevel / 2;
			int marginStart = heightLevel + lp.width / 2;
			((ViewGroup.MarginLayoutParams) lp).setMargins(marginStart, 0, 0, 0);
			gravityIcon.setLayoutParams(lp);
		}

		trackControlShown=false;
		// The track control starts hidden on every call.
		setTrackControlUi(trackControlShown);

		keepHighButton = (ImageView) findViewById(R.id.keep_high);
		if (keepHighButton != null)
		keepHighButton.setOnClickListener(keepHighClick);




		expandButton = (ImageView) findViewById(R.id.expand_buttons);
		if (expandButton != null) {

			expandPopupView = getLayoutInflater().inflate(R.layout.expand_buttons_popupwindow, null);
			// The constructor's focusable flag is turned off again just below. The popup therefore
			// does not take focus from the screen, while its content view can still take focus in
			// touch mode.
			expandPopup = new PopupWindow(expandPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			expandPopup.setTouchable(true);
			expandPopup.setOutsideTouchable(false);
			expandPopup.setFocusable(false);
			// A BitmapDrawable with no bitmap gives the popup an empty background.
			expandPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
			expandPopup.setOnDismissListener(new SettingPopupDismissListener(this));
			expandPopup.getContentView().setFocusableInTouchMode(true);
			expandPopup.getContentView().setFocusable(true);

			expandSecondPopupView = getLayoutInflater().inflate(R.layout.expand_buttons_popupwindow2, null);
			expandSecondPopup = new PopupWindow(expandSecondPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			expandSecondPopup.setTouchable(true);
			expandSecondPopup.setOutsideTouchable(false);
			expandSecondPopup.setFocusable(false);
			expandSecondPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
			expandSecondPopup.setOnDismissListener(new SettingPopupDismissListenerAlt(this));
			expandSecondPopup.getContentView().setFocusableInTouchMode(true);
			expandSecondPopup.getContentView().setFocusable(true);

			expandButton.setOnClickListener(expandClick);


			expandButton.getViewTreeObserver().addOnGlobalLayoutListener(new PopupSizeLayoutListener(this));


			// This runs only when the expand button exists, after both popup views are inflated.
			bindViews();
		}

		wifiInfo = MyWiFiInfo.getInstance();

		GXWiFiManager.setContext(this);
		wifiManager = GXWiFiManager.getInstance();
		wifiManager.setListener(new WiFiStateListener(this));
		
		toggleUiPanels();
		// The rudder mode is reset to 0 on every call.
		rudder.modeIndex = 0;
		// This runs last, after all visibility changes above.
		adjustCameraHeight();
	}

}
