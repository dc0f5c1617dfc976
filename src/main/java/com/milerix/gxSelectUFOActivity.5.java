package com.milerix;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.media.AudioTrack;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.telnotra.AppConfig;
import com.guanxu.technology.ppl_hd_drone.R;
import com.gx_Wifi.GXWiFiManager;
import com.util.gx_Rudder;
import com.util.language.StringsFollowLanguage;
import com.util.serial.ControlParameterRange;

/**
 * Flight control screen. It handles video recording, speed modes, gravity control and showing or
 * hiding the on-screen controls.
 */
public class gxSelectUFOActivity extends Activity implements
		SensorEventListener, SurfaceHolder.Callback,
		android.view.View.OnTouchListener {
	protected static AudioTrack audioTrack;
	public Handler uiHandler;
	public Handler messageHandler;
	private ControlParameterRange speedRange;
	int speedLevel;

	public int previewHeightOffset;
	private ViewGroup controlViews;
	public int controlMode;

	int cameraToggleCount;
	private int controlFlags;
	boolean recording;
	TextView timerText;
	private boolean recordingFlag;
	public BitmapHandler bitmapHandler;

	public ImageView trackControlSwitch;
	public ImageView gravityIcon;
	private boolean gravityEnabled;
	private int gravityCount;

	private int menuStep;
	int screenHeight;

	ViewGroup cameraView2;
	ImageView frontLight = null;
	private ImageView armIcon;
	ImageView sideButtonLeft;
	private ImageView emergencyStopButton = null;
	ImageView landingButton;

	ImageView batteryIconA;
	ImageView batteryIconB;
	private ImageView centerIcon;
	private ImageView lowerPanelView;
	private ImageView altitudeIcon;
	private ImageView lowerIndicatorView;

	private ImageView bottomRightIcon;
	private ImageView topIndicatorView = null;
	private ImageView topPanelView = null;
	private ImageView topStatusView = null;
	private ImageView compassView;

	gx_Rudder rudder;

	public static int isPlayBack;
	private int orientation;

	private ViewGroup sideLayout;

	public int batteryLevel;
	public int leftStickX;

	public int leftOuterX;

	private float scale;

	boolean recordToggled;

	boolean sensorControlActive;

	int frequencyMode;

	MySharedPreferences prefs;
	public boolean connected;

	RelativeLayout.LayoutParams layoutParams;
	private ImageView flipButton2 = null;

	boolean flightStarted;

	boolean recordStarted;

	public final int keyPrimaryCode;

	public final int keyQuaternaryCode;

	boolean sdWarningShown;

	TextView altitudeText = null;
	TextView speedText = null;
	TextView batteryText = null;
	TextView distanceText = null;
	TextView signalText = null;

	ImageView recordButton = null;// 录像按钮
	ImageView graButton = null;// 重力模式按钮
	ImageView flipButton = null;

	GXWiFiManager wifiManager;

	class RssiMonitorThread extends Thread {
		private boolean stopRequested = false;

		public void requestStop() {
			stopRequested = true;
		}

		@Override
		public void run() {
			// The flag is cleared when the thread starts, so a requestStop made before the thread
			// runs has no effect.
			stopRequested = false;
			while (!stopRequested) {

				WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
				// getRssi is a negative dBm value, so it is sent as its absolute value in the
				// message's what field. For example, -65 is sent as 65.
				int signalLevel = Math.abs(wifiManager.getConnectionInfo()
						.getRssi());

				signalHandler.sendEmptyMessage(signalLevel);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					// An interrupt only cuts the sleep short; the loop still runs until
					// requestStop is called.
					e.printStackTrace();
				}

			}
			// A final 0 is sent after the loop ends, once stop has been requested.
			signalHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * Updates the recording time label about once a second while recording is on.
	 */
	class ElapsedTimerHandler extends Handler {
		long startTime = 0;
		int elapsedSeconds = 0;
		long lastTick = 0;
		long delay = 0;
		TextView timeLabel;

		ElapsedTimerHandler() {
			this.startTime = System.currentTimeMillis();
			this.lastTick = 0;
			this.delay = 1000;
			this.elapsedSeconds = 0;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// When recording is off, the label is reset and no further message is sent, so the
			// tick chain ends. Each new recording creates a new handler that counts from zero.
			if (!((gxSelectUFOActivity) gxSelectUFOActivity.appContext).recording) {
				this.timeLabel.setText("00:00");
				return;
			} else {

				// A label passed in msg.obj takes priority; otherwise the activity's timerText is
				// used.
				this.timeLabel = msg.obj == null ? ((gxSelectUFOActivity) gxSelectUFOActivity.appContext).timerText
						: (TextView) msg.obj;

				// Splits the count into two minute digits and two second digits. 125 seconds shows
				// as "02:05". Past 99 minutes the tens value goes above 9, so 6000 seconds shows
				// as "100:00".
				int minutesTens = (this.elapsedSeconds / 60) / 10;
				int minutesOnes = (this.elapsedSeconds / 60) % 10;
				int secondsTens = (this.elapsedSeconds % 60) / 10;
				int secondsOnes = (this.elapsedSeconds % 60) % 10;

				this.timeLabel.setText("" + minutesTens + minutesOnes + ":"
						+ secondsTens + secondsOnes);

				this.elapsedSeconds++;
				this.lastTick = System.currentTimeMillis();
				// schedule the next tick against the start time so the delay does not drift
				this.delay = this.startTime + this.elapsedSeconds * 1000
						- this.lastTick;
				// The next delay is measured from the fixed start time, not from this tick. If the
				// handler starts at 0 ms and the fourth tick runs at 3040 ms, elapsedSeconds
				// becomes 4, so the delay is 4000 - 3040 = 960 ms and the late tick is absorbed.
				sendEmptyMessageDelayed(1, this.delay);

				return;
			}
		}
	}

	/* 录像按钮事件 */
	public void toggleVideoRecord() {
		if (this.wifiManager.deviceConnected) {

			this.recordToggled = true;
			// recordToggled stays true until the task posted here runs 800 ms later.
			this.uiHandler.postDelayed(new RecordToggleDelayTask(this), 800L);
			if (!this.recording) {
				// An SD status of 2 starts device-side recording before video. Any other status
				// only starts video and shows the missing-card toast once, while sdWarningShown is
				// set.
				if (2 == this.wifiManager.getSdStatus()) {
					if (AppConfig.productName == "ABE_720P_UFO") {
						if (this.wifiManager.isConnected() == false) {
							this.wifiManager.start();
							this.recordStarted = true;
						}
					} else {
						this.wifiManager.start();
						this.recordStarted = true;
					}

					this.wifiManager.startVideo();
				} else {
					if ((this.wifiManager.isVideoOn()) && (this.sdWarningShown)) {
						Toast.makeText(
								this,
								StringsFollowLanguage
								.getString(R.string.sd_not_found), 1)
								.show();
						this.sdWarningShown = false;
					}
					this.wifiManager.startVideo();
				}
				this.recording = true;

				if (this.recordStarted) {
					this.recordButton
					.setImageResource(R.drawable.video_carden);
				} else {
					this.recordButton
					.setImageResource(R.drawable.videoen);
				}
				RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) this.timerText
						.getLayoutParams();
				this.timerText.getWidth();
				this.recordButton
						.getWidth();
				int[] location = new int[2];
				this.recordButton
						.getLocationOnScreen(location);
				// The timer label is moved to the record button's x position on screen so it sits
				// over the button.
				param.setMargins(location[0], 0, 0, 0);

				this.timerText.setLayoutParams(param);
				// 0 is View.VISIBLE; 8, used on stop, is View.GONE.
				this.timerText.setVisibility(0);
				this.recordingFlag = true;

				new ElapsedTimerHandler().sendEmptyMessage(1);
			} else {
				if (this.recordStarted) {
					this.wifiManager.stop();
					this.wifiManager.stopVideo();
				} else {
					this.wifiManager.stopVideo();
				}
				// The button stays unclickable until the task posted here runs one second later,
				// so rapid presses cannot stop and restart at once.
				this.recordButton.setClickable(false);
				new Handler().postDelayed(new RecordButtonEnableTask(this), 1000L);
				this.recording = false;
				this.recordButton
				.setImageResource(R.drawable.videodis);
				this.timerText.setVisibility(8);
				this.recordingFlag = false;
			}
		} else {
			Toast.makeText(
					this,
					StringsFollowLanguage
					.getString(R.string.connect_wifi_prompt), 0)
					.show();
		}
	}

	public ControlParameterRange getSpeedRange() {
		return this.speedRange;
	}

	/* 调节速度模式 */
	public void cycleSpeedMode() {
		// menuStep starts from its stored value and cycles modulo 3. From 0, presses go 1 (100), 2
		// (30), 0 (60), 1 (100). Only menuStep % 3 is saved.
		this.menuStep++;
		if (this.menuStep % 3 == 1) {
			if ((AppConfig.productName != "ANYKA_WIFI_CAM") && (AppConfig.productName != "HISKY_FPV")
					&& (AppConfig.productName != "MDL") && (AppConfig.productName != "ESCALADE")
					&& (AppConfig.productName != "GX_WIFIUFO")&& (AppConfig.productName != "XK_INNOVATE"))
			{
				if (this.frequencyMode == 2)
					this.flipButton2.setImageResource(R.drawable.bai_fre);
				else
					this.flipButton2.setImageResource(R.drawable.bai);
			}
			else if (this.frequencyMode == 2)
				this.flipButton2.setImageResource(R.drawable.bai_selector_fre);
			else {
				this.flipButton2.setImageResource(R.drawable.bai_selector);
			}

			this.scale = 1.05F;
			// Masking with 0xf7 clears bit 3 and also drops every bit above the low eight.
			this.controlFlags &= 0xf7;
			this.speedRange = ControlParameterRange.HUNDRED;
		} else if (this.menuStep % 3 == 0)
		{
			if ((AppConfig.productName != "ANYKA_WIFI_CAM") && (AppConfig.productName != "HISKY_FPV")
					&& (AppConfig.productName != "MDL") && (AppConfig.productName != "ESCALADE")
					&& (AppConfig.productName != "GX_WIFIUFO")&& (AppConfig.productName != "XK_INNOVATE"))
			{
				if (this.frequencyMode == 2)
					this.flipButton2.setImageResource(R.drawable.liu_fre);
				else
					this.flipButton2.setImageResource(R.drawable.liu);
			}
			else if (this.frequencyMode == 2)
				this.flipButton2.setImageResource(R.drawable.liu_selector_fre);
			else {
				this.flipButton2.setImageResource(R.drawable.liu_selector);
			}
			this.scale = 0.8F;
			this.controlFlags &= 0xf7;
			this.speedRange = ControlParameterRange.SIXTY;
		} else {
			if ((AppConfig.productName != "ANYKA_WIFI_CAM") && (AppConfig.productName != "HISKY_FPV")
					&& (AppConfig.productName != "MDL") && (AppConfig.productName != "ESCALADE")
					&& (AppConfig.productName != "GX_WIFIUFO") && (AppConfig.productName != "XK_INNOVATE"))
			{
				if (this.frequencyMode == 2)
					this.flipButton2.setImageResource(R.drawable.san_fre);
				else
					this.flipButton2.setImageResource(R.drawable.san);
			}
			else if (this.frequencyMode == 2)
				this.flipButton2.setImageResource(R.drawable.san_selector_fre);
			else
				this.flipButton2.setImageResource(R.drawable.san_selector);
			this.scale = 0.5F;
			// Bit 3 is set only in the slowest (30) mode; the other two modes clear it.
			this.controlFlags |= 8;
			this.speedRange = ControlParameterRange.THIRTY;
		}

		if ((AppConfig.productName != "LS_UFO") && (AppConfig.productName != "BP_TECH")
				&& (AppConfig.productName != "QIMMIQ")&& (AppConfig.productName != "HYBRID") && (AppConfig.productName != "HIMOTO")) {
			// Some products skip this block and keep their rudder sensitivity. Trims are rescaled
			// only while a pointer is down.
			this.rudder.setSensitivity(this.scale);
			if (this.rudder.isPointerTouching()) {
				this.rudder.scaleTrimsByFactor(this.scale);
			}
		}

		this.prefs.saveSpeedMode(this.menuStep % 3);
	}

	private void resetLayoutPending() {
	}

	/* 重力模式按钮事件 */

	public void toggleGravity() {

		// In orientation 1 each press advances the rudder's mode index; in any other orientation
		// the index is reset to 0.
		if (this.orientation == 1)
			this.rudder.modeIndex += 1;
		else {
			this.rudder.modeIndex = 0;
		}
		if (this.gravityEnabled) {
			this.gravityEnabled = false;
			if ((AppConfig.productName == "GX_WIFIUFO") || (AppConfig.productName == "EXPLORATION_UFO")
					|| (AppConfig.productName == "E_DRONE") || (AppConfig.productName == "HISKY_FPV")
					|| (AppConfig.productName == "MINI_ORION")|| (AppConfig.productName == "GD_WIFIUFO"))
				this.graButton
				.setImageResource(R.drawable.gravity_selector);
			else
				this.graButton
				.setImageResource(R.drawable.gravitydis);
			this.sensorControlActive = false;
			// Sensors are unregistered only when gravityCount is even; with an odd count they are
			// left registered.
			if (this.gravityCount % 2 == 1)
				;
			else {
				unregisterSensors();
			}
			// Control mode 1 is used with gravity off and mode 2 with gravity on.
			this.rudder.setControlMode(1);
		} else {
			this.gravityEnabled = true;
			this.graButton
			.setImageResource(R.drawable.gravityen);
			if ((AppConfig.productName == "GX_WIFIUFO") || (AppConfig.productName == "EXPLORATION_UFO")
					|| (AppConfig.productName == "E_DRONE") || (AppConfig.productName == "ABE_720P_UFO")
					|| (AppConfig.productName == "HISKY_FPV") || (AppConfig.productName == "MINI_ORION") || (AppConfig.productName == "GD_WIFIUFO"))
				set360Mode(false);
			registerSensors();
			this.sensorControlActive = true;
			this.rudder.setControlMode(2);
		}

		if (this.gravityIcon != null)
			setViewDimmed(this.trackControlSwitch, this.gravityEnabled);
	}

	/**
	 * A dimmed view is drawn at half alpha and stops taking clicks; an undimmed view is drawn
	 * fully opaque and clickable.
	 */
	private void setViewDimmed(ImageView paramImageView, boolean paramBoolean) {
		if (paramImageView != null) {
			float f = 1.0F;
			if (paramBoolean)
				f = 0.5F;
			paramImageView.setAlpha(f);
			boolean bool = !paramBoolean;
			paramImageView.setClickable(bool);
		}
	}

	/* 从控制界面返回图库按钮事件 */

	final void returnToAlbum() {
		// Leaving is refused while a finger is on the rudder.
		if (this.rudder.isPointerTouching()) {
			return;
		}

		if (this.recording) {
			this.recording = false;
		}

		this.wifiManager.close();

		Intent localIntent = new Intent();
		localIntent.setClass(getApplicationContext(), AlbumSelectActivity.class);
		startActivity(localIntent);

		finish();

		// Outside playback mode the whole process is killed, so nothing runs after this in that
		// branch.
		if (1 == isPlayBack) {
			if (audioTrack != null) {
				audioTrack.stop();
				audioTrack.release();
				audioTrack = null;
			}
			stopTalkThread();

			closeNetworkANYKA();
			quitVideoPlay();
		} else {
			int pid = android.os.Process.myPid();
			android.os.Process.killProcess(pid);
		}
	}

	/* 切换操控界面的显示 */

	final void toggleUiPanels() {
		// The counter is increased before the touch check, so a press ignored during a touch still
		// flips which branch the next press takes.
		this.cameraToggleCount += 1;
		if (this.rudder.isPointerTouching()) {
			return;
		}
		int j;
		// Odd counts hide the controls, reverse the stream and set touch mode 0. Even counts show
		// the controls, undo the reversal and set touch mode 1.
		if (this.cameraToggleCount % 2 == 1) {
			this.wifiManager.setReversed(true);

			if ((AppConfig.productName != "ANYKA_WIFI_CAM") && (AppConfig.productName != "TRND_LABS")
					&& (AppConfig.productName != "HISKY_FPV") && (AppConfig.productName != "MDL")
					&& (AppConfig.productName != "ESCALADE") && (AppConfig.productName != "GX_WIFIUFO")&& (AppConfig.productName != "XK_INNOVATE"))
			{
				if (this.frequencyMode == 2)
					this.flipButton.setImageResource(R.drawable.off_icon_fre);
				else
					this.flipButton.setImageResource(R.drawable.off_icon);
			}
			else if (this.frequencyMode == 2)
				this.flipButton.setImageResource(R.drawable.off_icon_selector_fre);
			else {
				this.flipButton.setImageResource(R.drawable.off_icon_selector);
			}
			j = 0;

			this.wifiManager.setReversed(true);

			// When a single container holds the controls, only that container is toggled;
			// otherwise each view is handled one by one per product.
			if (this.controlViews != null) {
				this.controlViews.setVisibility(View.GONE);
			} else {
				this.batteryIconA.setVisibility(View.GONE);
				this.batteryIconB.setVisibility(View.INVISIBLE);
				this.topPanelView.setVisibility(View.INVISIBLE);
				this.topIndicatorView.setVisibility(View.INVISIBLE);
				this.topStatusView.setVisibility(View.INVISIBLE);
				this.centerIcon.setVisibility(View.INVISIBLE);
				this.armIcon.setVisibility(View.INVISIBLE);
				this.bottomRightIcon.setVisibility(View.INVISIBLE);

				if ((AppConfig.productName != "EXPLORATION_UFO") && (AppConfig.productName != "MINI_ORION")) {
					this.lowerPanelView.setVisibility(View.INVISIBLE);
					this.altitudeIcon.setVisibility(View.INVISIBLE);
					this.lowerIndicatorView.setVisibility(View.INVISIBLE);
				}

				if ((AppConfig.productName == "EXPLORATION_UFO") || (AppConfig.productName == "MINI_ORION")) {
					ViewGroup localViewGroup1 = (ViewGroup) findViewById(R.id.control_cam_launch_stop);
					localViewGroup1.setVisibility(View.INVISIBLE);
				}

				if ((AppConfig.productName == "ABE_UFO") || (AppConfig.productName == "HISKY_FPV")) {
					this.emergencyStopButton.setVisibility(View.INVISIBLE);
					this.frontLight.setVisibility(View.INVISIBLE);
				}
				if (((AppConfig.productName == "JJRC_UFO") || (AppConfig.productName == "XINAO_UFO")
						|| (AppConfig.productName == "GX_UFO"))
						&& (this.flightStarted)) {
					this.sideButtonLeft.setVisibility(View.INVISIBLE);
					this.landingButton.setVisibility(View.INVISIBLE);
				}

				if ((AppConfig.productName == "CX_37") || (AppConfig.productName == "DARK_CAVALIER")) {
					this.sideButtonLeft.setVisibility(View.INVISIBLE);
					this.landingButton.setVisibility(View.INVISIBLE);
				}

				if (AppConfig.productName == "CX_10WIFI") {
					this.sideButtonLeft.setVisibility(View.INVISIBLE);
					this.landingButton.setVisibility(View.INVISIBLE);
				}

				if (AppConfig.productName == "RASTAR_WIFIUFO")
					this.compassView.setVisibility(View.INVISIBLE);
				if (getSerialEnabled())
				{
					if (this.sideLayout != null) {
						this.sideLayout.setVisibility(View.INVISIBLE);
					} else {
						if (this.sideButtonLeft != null) {
							this.sideButtonLeft.setVisibility(View.INVISIBLE);
						}
						if (this.landingButton != null) {
							this.landingButton.setVisibility(View.INVISIBLE);
						}
						if (this.emergencyStopButton != null) {
							this.emergencyStopButton.setVisibility(View.INVISIBLE);
						}
						if (this.frontLight != null)
							this.frontLight.setVisibility(View.INVISIBLE);
					}
				}
			}

		} else {

			if ((AppConfig.productName != "ANYKA_WIFI_CAM") && (AppConfig.productName != "TRND_LABS")
					&& (AppConfig.productName != "HISKY_FPV") && (AppConfig.productName != "MDL")
					&& (AppConfig.productName != "ESCALADE") && (AppConfig.productName != "GX_WIFIUFO")&& (AppConfig.productName != "XK_INNOVATE"))
			{	
				if (this.frequencyMode == 2)
					this.flipButton.setImageResource(R.drawable.on_icon_fre);
				else
					this.flipButton.setImageResource(R.drawable.on_icon);
			}
			else if (this.frequencyMode == 2)
				this.flipButton.setImageResource(R.drawable.on_icon_selector_fre);
			else
				this.flipButton.setImageResource(R.drawable.on_icon_selector);
			j = 1;

			this.wifiManager.setReversed(false);

			if (this.controlViews != null) {
				this.controlViews.setVisibility(View.VISIBLE);
			} else {
				if ((AppConfig.productName != "EXPLORATION_UFO") && (AppConfig.productName != "MINI_ORION")) {
					this.batteryIconA.setVisibility(View.VISIBLE);
					this.batteryIconB.setVisibility(View.VISIBLE);
				}

				this.topPanelView.setVisibility(View.VISIBLE);
				this.topIndicatorView.setVisibility(View.VISIBLE);
				this.topStatusView.setVisibility(View.VISIBLE);
				this.centerIcon.setVisibility(View.VISIBLE);
				this.armIcon.setVisibility(View.VISIBLE);
				this.bottomRightIcon.setVisibility(View.VISIBLE);

				if ((AppConfig.productName != "EXPLORATION_UFO") && (AppConfig.productName != "MINI_ORION")) {
					this.lowerPanelView.setVisibility(View.VISIBLE);
					this.altitudeIcon.setVisibility(View.VISIBLE);
					this.lowerIndicatorView.setVisibility(View.VISIBLE);
				}

				if ((AppConfig.productName == "ABE_UFO") || (AppConfig.productName == "HISKY_FPV")) {
					this.emergencyStopButton.setVisibility(View.VISIBLE);
					this.frontLight.setVisibility(View.VISIBLE);
				}

				if (((AppConfig.productName == "JJRC_UFO") || (AppConfig.productName == "XINAO_UFO")
						|| (AppConfig.productName == "GX_UFO"))
						&& (this.flightStarted)) {
					this.sideButtonLeft.setVisibility(View.VISIBLE);
					this.landingButton.setVisibility(View.VISIBLE);
				}

				if ((AppConfig.productName == "EXPLORATION_UFO") || (AppConfig.productName == "MINI_ORION")) {
					ViewGroup localViewGroup2 = (ViewGroup) findViewById(R.id.control_cam_launch_stop);
					localViewGroup2.setVisibility(View.VISIBLE);
				}

				if ((AppConfig.productName == "CX_37") || (AppConfig.productName == "DARK_CAVALIER")) {
					this.sideButtonLeft.setVisibility(View.VISIBLE);
					this.landingButton.setVisibility(View.VISIBLE);
				}

				if (AppConfig.productName == "CX_10WIFI") {
					if (getSerialEnabled()) {
						this.sideButtonLeft.setVisibility(View.VISIBLE);
						this.landingButton.setVisibility(View.VISIBLE);
					}
				}
				if (getSerialEnabled()) {
					if (this.sideLayout != null) {
						this.sideLayout.setVisibility(View.VISIBLE);
					} else {
						if (this.sideButtonLeft != null) {
							this.sideButtonLeft.setVisibility(View.VISIBLE);
						}
						if (this.landingButton != null) {
							this.landingButton.setVisibility(View.VISIBLE);
						}
						if (this.emergencyStopButton != null) {
							this.emergencyStopButton.setVisibility(View.VISIBLE);
						}
						if (this.frontLight != null) {
							this.frontLight.setVisibility(View.VISIBLE);
						}
					}
				}

				if (AppConfig.productName == "RASTAR_WIFIUFO")
					this.compassView.setVisibility(View.VISIBLE);
			}
		}
		this.rudder.setTouchMode(j);
	}

	/* 调整camera高度 */

	private void adjustCameraHeight() {
		if ((AppConfig.productName == "GX_WIFIUFO")
				|| (AppConfig.productName == "SM_UFO") || (AppConfig.productName == "KY_UFO")
				|| (AppConfig.productName == "PNJ_DRONE")
				|| (AppConfig.productName == "PNJ_FLY") || (AppConfig.productName == "SJ_RC")
				|| (AppConfig.productName == "GX_SD_UFO")
				|| (AppConfig.productName == "LRP_UFO") || (AppConfig.productName == "TOYLIBRC")
				|| (AppConfig.productName == "TW_UFO")
				|| (AppConfig.productName == "EXPLORATION_UFO")
				|| (AppConfig.productName == "ABE_UFO") || (AppConfig.productName == "E_DRONE")
				|| (AppConfig.productName == "ANYKA_WIFI_CAM") || (AppConfig.productName == "VIVITAR_UFO")
				|| (AppConfig.productName == "CX_36") || (AppConfig.productName == "HQ_FPV")
				|| (AppConfig.productName == "CX_37")
				|| (AppConfig.productName == "HISKY_FPV")
				|| (AppConfig.productName == "GX_UFO") || (AppConfig.productName == "CX_10D")
				|| (AppConfig.productName == "XINXUN_FPV")
				|| (AppConfig.productName == "FLT_UFO") || (AppConfig.productName == "MDL")
				|| (AppConfig.productName == "JET_JAT_LIVE_W") || (AppConfig.productName == "NERF_DRONE")
				|| (AppConfig.productName == "ESCALADE") || (AppConfig.productName == "JET_JAT_ULTRA")
				|| (AppConfig.productName == "MINI_ORION") || (AppConfig.productName == "DARK_CAVALIER")
				|| (AppConfig.productName == "GD_WIFIUFO") || (AppConfig.productName == "VISOR_VR")
				|| (AppConfig.productName == "YXIANG_WIFI")) {
			this.layoutParams = ((RelativeLayout.LayoutParams) this.cameraView2
					.getLayoutParams());

			// The height is scaled from a 480-pixel reference, multiplying before dividing to keep
			// integer precision. A 1080-pixel screen gives 1080 * 60 / 480 = 135.
			this.layoutParams.height = screenHeight * 60 / 480;

			this.cameraView2.setLayoutParams(this.layoutParams);
		}

		// The mode icon is updated for every product, including those whose camera height is left
		// unchanged.
		updateModeIcon();
	}

}
