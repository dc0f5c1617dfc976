package com.milerix;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.media.AudioTrack;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.telnotra.WiFiDeviceRecognition;
import com.gx_Wifi.GXWiFiManager;
import com.telrero.media.Media;
import com.util.PhotographSettingPopupWindow;
import com.util.TrackControlPaintView;
import com.util.gx_Rudder;
import com.util.language.StringsFollowLanguage;
import com.util.serial.SerialOutputData;

public class gxSelectUFOActivity extends Activity
implements SensorEventListener, SurfaceHolder.Callback,
View.OnTouchListener{

	private ImageView shutterButton = null;
	private View expandPopupView;
	private View expandSecondPopupView;

	LinearLayout leftPanel = null;
	LinearLayout bottomBar = null;
	ImageView backButton = null;
	ImageView photoButton = null;
	ImageView recordButton = null;
	private ImageView reviewButton = null;
	ImageView graButton = null;
	ImageView flipButton = null;
	private ImageView flipButton2 = null;

	private ImageView cameraView=null;
	private ImageView topLeftIcon=null;
	private ImageView topMiddleIcon=null;
	private ImageView topRightIcon=null;

	private ViewGroup sideLayout;

	ImageView sideButtonLeft;

	ImageView landingButton;

	ImageView frontLight = null;

	private ImageView emergencyStopButton = null;

	ImageView calibrationButton;

	ImageView vrModeButton;
	ImageView vrLwButton;
	ImageView asrSwitch;

	public ImageView trackControlSwitch;
	private LinearLayout trackControlPanel;
	public TrackControlPaintView trackPaintView;
	public ImageView gravityIcon;

	private ImageView eyeView;

	boolean controlActive;
	boolean flightStarted;
	boolean reverseControl;
	boolean sdCardReady;
	boolean videoMode;
	boolean gestureEnabled;
	boolean formatTriggered;
	boolean lowBattery;

	public enum AKeyStartOrStop {
		A_KEY_START_FLAG,
		A_KEY_STOP_FLAG
	}

	gx_Rudder rudder;

	public static int userID, isPlayBack;
	// 显示器宽高
	private int overlayX;
	private int overlayY;
	private int overlayHeight;

	private int orientation;
	public static Context context;
	private int gravityCount;
	public final int baseHeight;

	public final int gridRows;

	public Handler delayHandler;

	TextView timerText;

	private ImageView compassView, armIcon, centerIcon, altitudeIcon, bottomRightIcon,
			lowerLeftIcon, lowerRightIcon
			;
	ImageView focusButton, batteryIconA, batteryIconB;

	private boolean fullscreen;
	boolean recording;
	AlertDialog.Builder dialogBuilder;
	AlertDialog formatDialogInstance;
	Handler formatRetryHandler;
	private boolean returningFromSettings;
	private boolean flashOn;
	boolean shutterBusy;
	boolean recording2;
	private boolean timelapse;
	Runnable formatRunnable;

	boolean wifiConnected;
	boolean autoFocus;

	private boolean gridVisible;

	boolean photoTaking;

	boolean trackControlMode;
	boolean connected;
	final boolean hdMode;
	public boolean tracking;
	public boolean surfaceReady;
	public boolean previewVisible;
	boolean calibrating;

	public Handler statusHandler;
	public Handler uiHandler;
	public Handler mainHandler;
	public Handler videoHandler;
	private View.OnClickListener eyeClickListener;
	private View.OnClickListener asrClickListener;
	private View.OnClickListener vrClickListener;
	private View.OnClickListener trackClickListener;
	private View.OnClickListener vrLwClickListener;
	private View.OnClickListener calibrationClick;
	private View.OnClickListener adClick;
	private View.OnTouchListener videoTouchListener;
	private View.OnClickListener focusClickListener;
	ImageView adButton;
	private ImageView extraButton;

	PhotographSettingPopupWindow photographPopup;
	public int pitchLevel, rollLevel, modeLevel, gearLevel, heightLevel, batteryLevel, batteryLevel2;
	public int screenScale;

	protected static AudioTrack audioTrack;
	SerialOutputData serialOutput;
	Handler modeHandler;

	GXWiFiManager wifiManager;
	Media media;
	public BitmapHandler bitmapHandler;

	AKeyStartOrStop aKeyState;
	AKeyStartOrStop lastAKeyState;

	/**
	 * Each lookup is guarded by a null check, so calling this again only binds controls that are
	 * still missing. Several ids are tried in expandPopupView first and then in
	 * expandSecondPopupView.
	 */
	private void bindViews() {
		if (cameraView == null) {
			cameraView = ((ImageView) ((View) this.expandPopupView)
					.findViewById(com.guanxu.technology.ppl_hd_drone.R.id.expand_turnround));
			if (cameraView != null) {
				cameraView.setOnClickListener(new ConnectClickListener());
			}
		}

		if (adButton == null) {
			adButton = ((ImageView) this.expandPopupView
					.findViewById(com.guanxu.technology.ppl_hd_drone.R.id.ufo_ad));
			if (adButton != null) {
				adButton.setOnClickListener(adClick);
			}
		}

		if (calibrationButton == null) {
			calibrationButton = ((ImageView) this.expandPopupView
					.findViewById(com.guanxu.technology.ppl_hd_drone.R.id.calibration));

			if (calibrationButton == null) {
				calibrationButton = ((ImageView) this.expandSecondPopupView
						.findViewById(com.guanxu.technology.ppl_hd_drone.R.id.calibration));
			}

			if (calibrationButton != null) {
				calibrationButton.setOnClickListener(calibrationClick);
			}
		}

    	if(vrModeButton == null) {
    		vrModeButton = ((ImageView)this.expandPopupView.findViewById(com.guanxu.technology.ppl_hd_drone.R.id.vr_mode));
    		if (vrModeButton != null) {
    			vrModeButton.setOnClickListener(vrClickListener);
    		}
    	}
    	if(trackControlSwitch == null) {
    		trackControlSwitch = ((ImageView)this.expandPopupView.findViewById(com.guanxu.technology.ppl_hd_drone.R.id.track_control_switch));
    		if(trackControlSwitch != null) {
    			trackControlSwitch.setOnClickListener(trackClickListener);
    		}
    	}

    	if(vrLwButton == null) {
    		vrLwButton = ((ImageView)this.expandPopupView.findViewById(com.guanxu.technology.ppl_hd_drone.R.id.vr_mode_lw));
    		if (vrLwButton != null) {
    			vrLwButton.setOnClickListener(vrLwClickListener);
    		}
    	}

		// This runs only when expand_turnround was not found above, and it falls back to the
		// manual turnround id.
		if (cameraView == null) {
			cameraView = ((ImageView)this.expandPopupView.findViewById(com.guanxu.technology.ppl_hd_drone.R.id.lw_ufo_manualturnround));
			cameraView.setVisibility(View.VISIBLE);
			cameraView.setOnClickListener(new ConnectClickListener());
		}

    	if(asrSwitch == null) {
    		asrSwitch = ((ImageView)this.expandPopupView.findViewById(com.guanxu.technology.ppl_hd_drone.R.id.asr_switch));
    		if(asrSwitch == null){
				asrSwitch = ((ImageView) this.expandSecondPopupView
						.findViewById(com.guanxu.technology.ppl_hd_drone.R.id.asr_switch));
			}
    		if (asrSwitch != null) {
    			asrSwitch.setOnClickListener(asrClickListener);
    		}
    	}

		// Unlike the other controls, eyeView is looked up again on every call. It stays visible
		// only for device type 8.
		eyeView = ((ImageView) this.expandPopupView
				.findViewById(com.guanxu.technology.ppl_hd_drone.R.id.eye_view));

		if (eyeView == null) {
			eyeView = ((ImageView) this.expandSecondPopupView
					.findViewById(com.guanxu.technology.ppl_hd_drone.R.id.eye_view));
		}
		if (eyeView != null) {
			eyeView.setOnClickListener(eyeClickListener);
			if (WiFiDeviceRecognition.getCurrentDevType() != 8)
				eyeView.setVisibility(View.GONE);
		}
}

	final void setTrackControlUi(boolean enabled) {
		if (enabled) {
			// Orientation 1 uses batteryIconA and every other value uses batteryIconB. Only the
			// icon matching the current orientation is toggled.
			if (orientation == 1) {
				batteryIconA.setVisibility(View.GONE);
			} else {
				batteryIconB.setVisibility(View.GONE);
			}
			topRightIcon.setVisibility(View.GONE);
			// The literal 8 is the value of View.GONE, so these lines hide the same way as the
			// View.GONE lines above.
			topLeftIcon.setVisibility(8);
			topMiddleIcon.setVisibility(8);
			centerIcon.setVisibility(8);
			armIcon.setVisibility(8);
			bottomRightIcon.setVisibility(8);
			lowerLeftIcon.setVisibility(8);
			altitudeIcon.setVisibility(8);
			lowerRightIcon.setVisibility(8);

			if (gravityIcon != null) {
				gravityIcon.setVisibility(View.VISIBLE);
			}
			if (trackControlPanel != null) {
				trackControlPanel.setVisibility(View.GONE);
			}
			if (trackControlSwitch != null) {
				trackControlSwitch.setImageResource(com.guanxu.technology.ppl_hd_drone.R.drawable.track_control_modeen);
			}
		} else {
			if (orientation == 1) {
				batteryIconA.setVisibility(View.VISIBLE);
			} else {
				batteryIconB.setVisibility(View.VISIBLE);
			}
			topRightIcon.setVisibility(View.VISIBLE);
			topLeftIcon.setVisibility(View.VISIBLE);
			topMiddleIcon.setVisibility(View.VISIBLE);
			centerIcon.setVisibility(View.VISIBLE);
			armIcon.setVisibility(View.VISIBLE);
			bottomRightIcon.setVisibility(View.VISIBLE);
			lowerLeftIcon.setVisibility(View.VISIBLE);
			altitudeIcon.setVisibility(View.VISIBLE);
			lowerRightIcon.setVisibility(View.VISIBLE);
			if (gravityIcon != null) {
				gravityIcon.setVisibility(8);
			}
			if (trackControlPanel != null) {
				trackControlPanel.setVisibility(View.VISIBLE);
			}
			if (trackControlSwitch != null) {
				trackControlSwitch.setImageResource(com.guanxu.technology.ppl_hd_drone.R.drawable.track_control_selecor);
			}
		}
		// The rudder is told the mode after the icons change, in both branches.
		rudder.setTrackControlMode(enabled);
	}


	public boolean getRecording() {
		return recording2;
	}


	/**
	 * Shows or hides the side controls; showing them also recenters the throttle.
	 */
	final void setBottomPanelVisible(boolean visible) {
		if (visible) {
			// When sideLayout exists, it stands in for the four individual buttons and they are
			// not touched.
			if (sideLayout != null) {
				sideLayout.setVisibility(View.VISIBLE);
			} else {
				if (sideButtonLeft != null)
					sideButtonLeft.setVisibility(View.VISIBLE);
				if (landingButton != null)
					landingButton.setVisibility(View.VISIBLE);
				if (frontLight != null)
					frontLight.setVisibility(View.VISIBLE);
				if (emergencyStopButton != null)
					emergencyStopButton.setVisibility(View.VISIBLE);
			}
			rudder.throttleStick = 128;
			rudder.updateThrottleY();
		} else {
			if (sideLayout != null) {
				sideLayout.setVisibility(View.GONE);
			} else {
				if (sideButtonLeft != null)
					sideButtonLeft.setVisibility(View.GONE);
				if (landingButton != null)
					landingButton.setVisibility(View.GONE);
				if (frontLight != null)
					frontLight.setVisibility(View.GONE);
				if (emergencyStopButton != null)
					emergencyStopButton.setVisibility(View.GONE);
			}
		}
	}

	
	
	public boolean getPhotoMode() {
		return controlActive;
	}

	public boolean getVideoMode() {
		return videoMode;
	}

	public boolean getShutterBusy() {
		return shutterBusy;
	}

	public boolean getWifiConnected() {
		return wifiConnected;
	}

	public boolean getTrackControlEnabled() {
		return trackControlMode;
	}

	public boolean getGestureEnabled() {
		return gestureEnabled;
	}

	public boolean getFullscreen() {
		return fullscreen;
	}

	public void setFullscreen(boolean fullscreenEnabled) {
		fullscreen = fullscreenEnabled;
	}

	public boolean getAutoFocus() {
		return autoFocus;
	}

	public void setAutoFocus(boolean autoFocusEnabled) {
		autoFocus = autoFocusEnabled;
	}
	
	public boolean getSdCardReady() {
		return sdCardReady;
	}

	public void setSdCardReady(boolean sdCardState) {
		sdCardReady = sdCardState;
	}

	public AKeyStartOrStop getAKeyState() {
		return aKeyState;
	}

	public void setAKeyState(AKeyStartOrStop aKeyStartOrStop) {
		this.aKeyState = aKeyStartOrStop;
	}

	public boolean getFlashOn() {
		return flashOn;
	}

	public void setFlashOn(boolean flashOnState) {
		flashOn = flashOnState;
	}
	 public AKeyStartOrStop getLastAKeyState(){
		 return lastAKeyState;
	 }

	public boolean getTimelapse() {
		return timelapse;
	}

	public void setTimelapse(boolean timelapseEnabled) {
		timelapse = timelapseEnabled;
	}

	public boolean getGridVisible() {
		return gridVisible;
	}

	public void setGridVisible(boolean gridVisibleState) {
		gridVisible = gridVisibleState;
	}

	public boolean getSerialEnabled() {
		return flightStarted;
	}

	public void setSerialEnabled(boolean serialEnabled) {
		// The auto-hover setting of SerialOutputData follows this flag only through this setter.
		// Writing flightStarted directly leaves the two out of step.
		flightStarted = serialEnabled;
		SerialOutputData instance = SerialOutputData.getInstance();
		instance.setAutoHoverEnabled(flightStarted);
	}
	
	public boolean getReverseControl() {
		return reverseControl;
	}
	
	public void setReverseControl(boolean reverseControlState) {
		reverseControl = reverseControlState;
	}

	public boolean getLowBattery() {
		return lowBattery;
	}

	public void setLowBattery(boolean lowBattery) {
		this.lowBattery = lowBattery;
	}


	/**
	 * 按偏移量调整指示圆圈的大小和左边距.
	 * @param paramInt 偏移量
	 */
	private void updateIndicatorLayout(int paramInt)
	{
		int j = overlayY;
		int l = overlayHeight;
		// The indicator side is one third of overlayHeight plus overlayY minus the offset. The
		// left margin centres it on overlayX. For example, overlayHeight 1200, overlayY 600,
		// offset 100 and overlayX 960 give a side of 400 + 500 = 900 and a margin of 960 - 450 =
		// 510.
		int k = l * 4 / 12;
		int i1 = j - paramInt + 0;
		int i = k + i1;
		int i2 = overlayX;
		int m = i2 - i / 2;
		RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)compassView.getLayoutParams();
		localLayoutParams.setMargins(m, 0, 0, 0);
		localLayoutParams.width = i;
		localLayoutParams.height = i;
		compassView.setLayoutParams(localLayoutParams);
	}

	public void stopStreaming() {
		this.wifiManager.startListening();
	}

	public class BitmapHandler extends Handler
	{
		@Override
		public void handleMessage(Message message)
		{
			// Only what == 1 is handled, and its obj must be a Bitmap. Every other message is
			// passed on unchanged.
			switch (message.what)
			{
				default:
					break;
				case 1:
					drawBitmapToSurface((Bitmap)message.obj);
					break;
			}
			super.handleMessage(message);
		}
	}

	private void bindClickListeners() {

		backButton.setOnClickListener(new UfoButtonListener());

		photoButton.setOnClickListener(new UfoButtonListener());

		recordButton.setOnClickListener(new UfoButtonListener());

		reviewButton.setOnClickListener(new UfoButtonListener());

		graButton.setOnClickListener(new UfoButtonListener());

		flipButton.setOnClickListener(new UfoButtonListener());

		flipButton2.setOnClickListener(new UfoButtonListener());

		if (focusButton != null) {
			focusButton.setOnClickListener(focusClickListener);
		}

		photoButton.setOnTouchListener(videoTouchListener);
	}

	 private class ConnectClickListener implements View.OnClickListener {
		public ConnectClickListener()
		{
		}

		@Override
		public void onClick(View view)
		{
			// A click disconnects unless the device is connected and a pointer is on the rudder at
			// the same time.
			if ((!gxSelectUFOActivity.this.wifiManager.deviceConnected) ||
					(!gxSelectUFOActivity.this.rudder.isPointerTouching())) {
				gxSelectUFOActivity.this.wifiManager.disconnect();
			}
		}

	}

	class ElapsedTimerHandler extends Handler {
		TextView timerView;
		long startTime = System.currentTimeMillis();
		int seconds = 0;
		long now = 0L;
		long delay = 1000L;

		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			if (!((gxSelectUFOActivity) gxSelectUFOActivity.appContext).recording) {
				timerView.setText("00:00");
			} else {
				timerView = message.obj == null ? ((gxSelectUFOActivity) gxSelectUFOActivity.appContext).timerText : (TextView) message.obj;
				// The label is built digit by digit from the elapsed seconds. For example, 75
				// seconds gives 0, 1, 1, 5 and reads "01:15". From 100 minutes on, the minute tens
				// value passes 9, so 6000 seconds reads "100:00".
				int minuteTens = seconds / 60 / 10;
				int minuteOnes = seconds / 60 % 10;
				int secondTens = seconds % 60 / 10;
				int secondOnes = seconds % 60 % 10;
				timerView.setText("" + minuteTens + minuteOnes + ":" + secondTens + secondOnes);
				seconds++;
				// startTime is fixed when the handler is built, so each toggle that starts
				// recording creates a fresh handler and a fresh clock. Nothing is rescheduled once
				// recording is false, so the tick loop ends on the next message after a stop.
				now = System.currentTimeMillis();
				// 以开始时间为基准计算下一次刷新，避免误差累积
				delay = startTime + seconds * 1000 - now;
				sendEmptyMessageDelayed(1, delay);
			}
		}
	}

	class RssiMonitorThread extends Thread {
		private boolean stopped = false;

		public void stopMonitoring() {
			stopped = true;
		}

		@Override
		public void run() {
			// The flag is cleared when the thread starts, so calling stopMonitoring before start
			// has no effect. An interrupt only cuts one sleep short and the loop goes on.
			stopped = false;
			while (!stopped) {
				// The RSSI is sent as a positive number in the message's what field, about once
				// per second. After the loop ends, a final 0 is sent.
				int rssi = Math.abs(((WifiManager) gxSelectUFOActivity.this.getSystemService("wifi")).getConnectionInfo()
						.getRssi());
				gxSelectUFOActivity.this.rssiHandler.sendEmptyMessage(rssi);
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			gxSelectUFOActivity.this.rssiHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * 提示SD卡未格式化.
	 */
	private void showFormatSdDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("是否进行格式化？");
		builder.setTitle("SD未格式化");
		builder.setPositiveButton("格式化", new DialogPositiveListener(this));
		builder.setNegativeButton("取消", new DialogDismissListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * 检查SD卡.
	 */
	public boolean checkSdCard() {
		int state = getSdState(userID);
		// Only 2 counts as ready. States 0 and 1 open the formatting dialog and set
		// formatTriggered. State 3 only shows a toast. Any other value returns false with no UI.
		switch (state) {
		case 0:
		case 1:
            showFormattingDialog();
            formatTriggered = true;
			break;

		case 2:
			return true;

		case 3:
			Toast.makeText(context, "Sd card is formatting.", 0).show();
			break;
		}
		return false;
	}

	/**
	 * 格式化中.
	 */
	final void showFormattingDialog() {
		 dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setMessage("格式化SD卡中，请勿退出。。。");
		dialogBuilder.setTitle("格式化");
		dialogBuilder.setCancelable(false);
		formatDialogInstance = dialogBuilder.create();
		
		formatDialogInstance.show();
		
		// The retry runnable is scheduled only while video is running. Otherwise the dialog stays
		// up and a failure toast is shown. The dialog cannot be cancelled by the user.
		if (wifiManager.isVideoRunning()) {
			formatRetryHandler.postDelayed(this.formatRunnable, 1000L);
		} else {
			Toast.makeText(this, "SD format failed!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 未找到SD卡提示.
	 */
	private void showSdMissingDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("请检查你的SD卡并确认安装正确");
		builder.setTitle("未找到SD卡");
		builder.setPositiveButton("确认", new DialogDismissListenerAlt(this));
		builder.setNegativeButton("不再提示", new DialogFlagResetListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	private void handlePhotographMode() {
		PhotographSettingPopupWindow.PhotographMode mode = photographPopup.getMode();
		// The mode is mapped through its ordinal. Modes 1 and 2 send the shot count as the
		// message's what field. Mode 3 starts after getDelayValue milliseconds. Every other mode
		// does nothing.
		switch (getPhotoModeSwitchMap()[mode.ordinal()]) {
		case 1:
		case 2:
			int shotCount = photographPopup.getShotCount();
			modeHandler.sendEmptyMessage(shotCount);
			return;

		case 3:
			int delayValue = photographPopup.getDelayValue();
			uiHandler.postDelayed(new DelayedStartTask(this), delayValue);
			return;

		default:
			return;
		}
	}

	private void exitApp() {
		// Exit is ignored while a pointer is on the rudder.
		if (!rudder.isPointerTouching()) {
		if (recording) {
			recording = false;
		}
			this.wifiManager.close();
			navigateTo(HomeActivity.class);
			// When isPlayBack is 1, the audio track and the native serial, talk, network and video
			// parts are shut down in order. Any other value ends the process outright.
			if (1 == isPlayBack) {
				// audioTrack is static, so it is stopped, released and then set to null, which
				// keeps a second exit from touching the released track.
				if (audioTrack != null) {
					audioTrack.stop();
					audioTrack.release();
					audioTrack = null;
				}
				stopSerial(userID);
				stopTalkThread();
				nativeQuit();
				closeNetworkANYKA();
				quitVideoPlay();

			} else {
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
	}

	@Override
	protected void onActivityResult(int i, int j, Intent intent) {
		// The request and result codes are ignored. Video display is turned back on after any
		// returning activity.
		if(returningFromSettings){
			setBackgroundVisible(false);
			((ViewGroup) findViewById(com.guanxu.technology.ppl_hd_drone.R.id.screen)).setVisibility(View.VISIBLE);
			rudder.setVisibility(View.VISIBLE);
		}
		isDisplayVideo(true);
	}

	public void showPreview() {
		setBackgroundVisible(true);
		((ViewGroup) findViewById(com.guanxu.technology.ppl_hd_drone.R.id.screen)).setVisibility(View.VISIBLE);
		rudder.setVisibility(View.VISIBLE);
	}

	public void takePhoto2() {
		int i = WiFiDeviceRecognition.getCurrentDevType();
		// The photo button is disabled for 400 ms, even when no device is connected, so repeated
		// taps are dropped.
		photoButton.setClickable(false);
		
		uiHandler.postDelayed(new EnableClickTask(this), 400L);
		
		if(wifiManager.deviceConnected){
			// Device types 8 and 5 take the photo on a background thread. Other types only raise
			// photoTaking for 300 ms and report success at once.
			if (i == 8 || i == 5) {
				new Thread(new TakePhotoTask(this)).start();
			} else {
				photoTaking = true;
				uiHandler.postDelayed(new ClearPhotoFlagTask(this), 300L);
				Toast.makeText(this, StringsFollowLanguage.getString(com.guanxu.technology.ppl_hd_drone.R.string.take_photo_success), Toast.LENGTH_SHORT)
						.show();
			}
			
			// One Media instance is created on first use and reused for later shutter sounds.
			if (media == null) {
			media = new Media(this.getApplicationContext());
			}
			media.play();
		} else {
			Toast.makeText(this, StringsFollowLanguage.getString(com.guanxu.technology.ppl_hd_drone.R.string.connect_wifi_prompt), 
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Starts or stops video recording; devices of type 8 and 5 record through the device.
	 */
	public void toggleVideoRecording() {
		int i = WiFiDeviceRecognition.getCurrentDevType();

		if (wifiManager.deviceConnected) {
			// For device types other than 8 and 5, recordTogglePending stays raised for 800 ms
			// after each toggle.
			if (i != 8 && i != 5) {
				recordTogglePending = true;
				uiHandler.postDelayed(new ClearRecordToggleFlagTask(this), 800L);
			}

			if (!recording) {
				if (i == 8 || i == 5) {
					// SD status 2 is the same ready value used by checkSdCard. Only then does
					// recording on the device start and set recordStarted.
					if (2 == wifiManager.getSdStatus()) {
						wifiManager.start();
						recordStarted = true;
						wifiManager.startVideo();
					} else {
						// The missing-card toast is shown once, and then sdWarningShown is
						// cleared.
						if (wifiManager.isSdMissing() && sdWarningShown) {
							Toast.makeText(this,
									StringsFollowLanguage.getString(com.guanxu.technology.ppl_hd_drone.R.string.sd_not_found),
									Toast.LENGTH_LONG).show();
							sdWarningShown = false;
						}
						wifiManager.startVideo();
					}
				}

				recording = true;
				// The record icon depends on whether device recording was started.
				if (recordStarted) {
					recordButton.setImageResource(com.guanxu.technology.ppl_hd_drone.R.drawable.video_carden);
				} else {
					recordButton.setImageResource(com.guanxu.technology.ppl_hd_drone.R.drawable.videoen);
				}
				timerText.setVisibility(View.VISIBLE);
				recordingFlag = true;
				ElapsedTimerHandler timerHandler = new ElapsedTimerHandler();
				timerHandler.sendEmptyMessage(1);

			} else {
				if (i == 8 || i == 5) {
					if (recordStarted) {
						wifiManager.stop();
						wifiManager.stopVideo();
					} else {
						wifiManager.stopVideo();
					}
				}

				// After a stop, the record button stays disabled for 1000 ms.
				recordButton.setClickable(false);
				new Handler().postDelayed(new EnableRecordButtonTask(this), 1000L);

				recording = false;
				recordButton.setImageResource(com.guanxu.technology.ppl_hd_drone.R.drawable.videodis);
				timerText.setVisibility(View.GONE);
				recordingFlag = false;
			}

		} else {
			Toast.makeText(this,
					StringsFollowLanguage.getString(com.guanxu.technology.ppl_hd_drone.R.string.connect_wifi_prompt),
					Toast.LENGTH_SHORT).show();
		}
	}
	public void takeRemotePhoto() {
		if (wifiManager.deviceConnected) {
			photoTaking = true;

			photoButton.setClickable(false);
			uiHandler.postDelayed(new ResetPhotoButtonTask(this), 300L);
			new Thread(new TakePhotoResultTask(this)).start();
			// Unlike takePhoto2, a new Media with the shutter resource is created on every call.
			media = new Media(context, com.guanxu.technology.ppl_hd_drone.R.drawable.shutter);
			media.play();
		} else {
			Toast.makeText(this, StringsFollowLanguage.getString(com.guanxu.technology.ppl_hd_drone.R.string.connect_wifi_prompt), 
					Toast.LENGTH_SHORT).show();
		}
	}

}
