/*
 * Runs the drone camera and flight-control screen. The native libraries decode and draw video on a
 * SurfaceView, while the Java side lays out the stick ranges and trim buttons, routes button
 * clicks and sensor tilt to the gx_Rudder view, and records or photographs through GXWiFiManager.
 * onCreate picks one of three screens; on the live screen initViews finds views per productName,
 * computeLayoutMetrics and the layout methods position the trims, and toggleUiPanels sets the
 * starting visibility. surfaceChanged starts the native play thread, which calls back through
 * static methods and the static activityInstance and appContext fields. Much state is static and
 * is overwritten by each new instance, so the order of assignments in onCreate matters.
 */
package com.milerix;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioTrack;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.opengles.EyeViewLayout;
import com.gx_Wifi.GXWiFiManager;
import com.gx_Wifi.MyWiFiInfo;
import com.telrero.media.Media;
import com.util.PhotographSettingPopupWindow;
import com.util.WiFiHandlerFH;
import com.util.TrackControlPaintView;
import com.util.gx_Rudder;
import com.util.serial.ControlParameterRange;
import com.util.serial.SerialOutputData;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.Space;
import android.widget.Toast;
import com.guanxu.technology.ppl_hd_drone.R;
import com.telnotra.AppConfig;
import com.telnotra.WiFiDeviceRecognition;
import com.ui.UiLayout;
import com.util.language.StringsFollowLanguage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Registered as the sensor listener, surface callback and touch listener, so the overrides for
 * those three interfaces are on this activity.
 *
 * Hosts three screens in one activity, chosen in onCreate: playback of a single recording when an
 * intent extra names one, the playback screen when isPlayBack is 1, and otherwise the live
 * flight-control screen whose layout depends on the product and stored preferences.
 *
 * Flight-control screen. Many views exist only in some product layouts, so their lookups can
 * return null and are checked before use.
 *
 * Flight control screen. It handles video recording, speed modes, gravity control and showing or
 * hiding the on-screen controls.
 *
 * Activity that positions the control overlay views. Two sets of layout methods place the same
 * views. One set works from the metrics in computeLayoutMetrics; the ...OnGrid set works in an
 * 800x480 reference frame.
 *
 * Control screen with a live mode (isPlayBack 0) and a playback mode (isPlayBack 1). It lays out
 * the two stick views, reads the accelerometer for tilt control and auto-rotation, and times
 * recordings. Much of its state is static, so it outlives a single instance.
 *
 * Flight-control screen that also receives sensor, surface and touch callbacks. The static view
 * and context fields are shared with the static nested classes, so they hold whatever was assigned
 * to them last, not necessarily this instance's views.
 */
public class gxSelectUFOActivity extends Activity implements
		SensorEventListener, SurfaceHolder.Callback, View.OnTouchListener {

	/**
	 * Two states of the one-key start toggle. aKeyState and lastAKeyState both begin at
	 * A_KEY_STOP_FLAG. aKeyState2 has no initializer, so it stays null until some code assigns it.
	 */
	public enum AKeyStartOrStop {
		A_KEY_START_FLAG, A_KEY_STOP_FLAG
	};

	/**
	 * draw Bitmap
	 *
	 */
	public class BitmapHandler extends Handler {

		/**
		 * Draws frames for device type 7, the only case where surfaceCreated builds this handler.
		 * A message with what 1 carries the Bitmap in obj and is scaled onto the surface; any
		 * other what is ignored. The handler is tied to the looper of the thread that constructs
		 * it.
		 */
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The cast throws ClassCastException if obj is not a Bitmap. A null obj passes the
				// cast, and drawBitmapToSurface then does nothing.
				drawBitmapToSurface((Bitmap) msg.obj);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	}

	/* Polls the Wi-Fi signal strength once per second and reports it to signalHandler */
	class RssiMonitorThread extends Thread {
		/**
		 * Stop request for the polling loop. abort sets it, and the loop sees it at the top of its
		 * next pass, so stopping can lag by up to the one-second sleep.
		 */
		private boolean flag = false;

		public void abort() {
			flag = true;
		}

		@Override
		public void run() {
			// Cleared on entry, so an abort called before start is forgotten and the thread runs
			// until abort is called again.
			flag = false;
			int sig = 0;
			while (!flag) {
				WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				// getRssi gives the level in dBm as a negative number, so the absolute value turns
				// -65 dBm into 65, and a stronger signal gives a smaller number. The manager and
				// the connection info are fetched again on each pass.
				sig = Math.abs(wifiInfo.getRssi());
				try {
					// The level travels to signalHandler, an ImageLevelHandler bound to this
					// activity, as the message's what code with no object attached.
					signalHandler.sendEmptyMessage(sig);
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// On exit the handler gets what 0 once more, the same code a zero reading would
			// produce.
			signalHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * Same text as the CALL_FROM_ACTIVITY extra, which the TW_UFO swipe in onTouchEvent writes as
	 * a literal.
	 */
	public static final String ACTIVITY_FLAG = "gxSelectUFOActivity";
	/**
	 * The *_def values equal the literals that initPreferences writes. initPreferences does not
	 * read these constants, so a change here has to be copied there by hand.
	 */
	public static final String Brightness_def = "0";
	public static final String Contrast_def = "0";
	public static final String DevPassword_def = "12345678";
	public static final String DevSSID_def = "fh8610cam";
	public static final String FIRST_RUN = "FirstRun";
	public static final String FilePath_def = "/MyVideo";
	/**
	 * The ID_ values index CfgInfo: ID_BRIGHTNESS 0 gives Brightness, ID_SSID 4 gives DevSSID and
	 * ID_FILE_PATH 6 gives FilePath.
	 */
	public static final int ID_BRIGHTNESS = 0;
	public static final int ID_CONTRAST = 1;
	public static final int ID_FILE_PATH = 6;
	public static final int ID_PASSWORD = 5;
	public static final int ID_SATURATION = 2;
	public static final int ID_SHARPNESS = 3;
	public static final int ID_SSID = 4;
	public static final String IP_def = "172.16.10.1";
	public static final String SD_STATE_ACTIVITY_FLAG = "GXSELECTUFOACTIVITY_ACTIVITY_FLAG";
	public static final String Saturation_def = "0";
	public static final String Sharpness_def = "0";
	public static final String UserName_def = "admin";
	public static final String UserPwd_def = "admin";

	/**
	 * The hidden edit field the native side asks for. ShowTextInputTask creates it on first use
	 * and NativeMessageHandler command 3 hides it. It is static so those static classes can reach
	 * it.
	 */
	protected static View textInputView;
	/**
	 * Parent of the video surface, set at the end of onCreate. ShowTextInputTask adds the edit
	 * field to it.
	 */
	protected static ViewGroup rootContainer;
	/**
	 * Chosen in onCreate by SDK level and used by the static handleJoystickMotionEvent and
	 * pollInputDevices. Each new activity replaces it.
	 */
	protected static JoystickHandler joystickHandler;
	/**
	 * The native play thread started in surfaceChanged. Null means not started: surfaceChanged
	 * starts one only then, handleNativeExit clears it, and onDestroy joins it before clearing it.
	 */
	protected static Thread playThread;
	protected static Thread audioThread;
	/**
	 * Holds an object created with new in onCreate, not the activity the system runs. The live
	 * activity is in activityInstance, appContext and context.
	 */
	protected static gxSelectUFOActivity instance;
	/**
	 * initDisplay sets both to 1, and surfaceChanged sets them to the surface width and height in
	 * pixels.
	 */
	protected static float scaleX;
	protected static float scaleY;
	static SharedPreferences configPrefs;
	static SharedPreferences filePrefs;
	static final int ACTION_1 = 0x01;
	static final int ACTION_2 = 0x02;
	static final int ACTION_3 = 0x03;
	protected static final int BUFFER_SIZE = 32768;
	/**
	 * The activity that last ran onCreate. The SD card dialogs and the format toast are built on
	 * it.
	 */
	public static Context context;
	private static final int MODE_0 = 0;
	private static final int MODE_1 = 1;
	private static final int MODE_2 = 2;
	private static final int MODE_3 = 3;
	private static final int OPTION_1 = 1;
	private static final int OPTION_2 = 2;
	private static final int OPTION_3 = 3;
	private static final int KEY_0 = 0;
	private static final int KEY_1 = 1;
	private static final int KEY_2 = 2;
	private static final int KEY_3 = 3;
	private static final int KEY_4 = 4;
	private static final int KEY_7 = 7;
	private static final int KEY_8 = 8;
	private static final int KEY_9 = 9;
	private static final int KEY_10 = 10;
	/**
	 * 0x2710 is 10000, so ten seconds.
	 */
	private static final int TIMEOUT_MS = 0x2710;
	private static final String SDL_TAG = "SDL";
	static SurfaceView holder;
	static TextView debugText;
	private static final int FLAG_0 = 0x00;
	private static final int FLAG_1 = 0x01;
	private static final int FLAG_2 = 0x02;
	private static int[] indexBuffer;

	public static final int offsetAtHandMode = 13;
	/**
	 * Static, so every instance and all the layout code share the last measured size. onCreate
	 * fills these from DisplayMetrics and then again from the default display in updateScreenSize;
	 * onConfigurationChanged refreshes them.
	 */
	public static int screenHeight;
	public static int screenWidth;
	public static int udpPort;
	public static boolean firstConnected = false;
	/**
	 * Set only when onCreate runs on the main thread. The native callbacks and ElapsedTimerHandler
	 * cast it back to gxSelectUFOActivity, so it must be that activity when they run.
	 */
	static Context appContext = null;

	/**
	 * Added to 800-wide reference x positions for CX_10WIFI before scaling. In
	 * layoutRollTrimPanelOnGrid at width 1280 this gives (465 + 45) * 1280 / 800 = 816 instead of
	 * 744.
	 */
	public static int lw_ufo_right_offset_x = 45;
	/**
	 * mIsPaused, mIsSurfaceReady and mHasFocus gate the native pause and resume. handleResume
	 * resumes only a paused, ready surface in a focused window, and handlePause pauses only a
	 * running, ready one, so repeated calls issue one native call each way.
	 */
	public static boolean mIsPaused = false;
	public static boolean mIsSurfaceReady = false;
	public static boolean mHasFocus = true;
	/**
	 * False on create. Set true once onDestroy starts tearing down, before the logout and the join
	 * of playThread.
	 */
	public static boolean mExitCalledFromJava = false;
	/**
	 * Passed as the connect flag to the native calls here that take one: getSdState, logout,
	 * setShotOn, stopSerial and reversalVideoCasually.
	 */
	public static int userID = 0;
	public static int isUDP = 0;
	/**
	 * Static screen selector read in onCreate, onPause, onKeyDown, surfaceChanged and the exit
	 * paths. 1 is the playback screen and 0 the live control screen.
	 */
	public static int isPlayBack = 0;
	public static int isRemotePlayBack = 0;
	public static int PBChan = -1;
	public static int PBRecType = 0;
	static long startTimestamp = 0;
	/**
	 * The AudioRecorder started by startTalkThread; stopTalkThread stops it and clears the field.
	 */
	private static AudioRecorder talkThread = null;
	/**
	 * Refreshed from getRealAudioState each time menu item 2 is chosen. A positive value leads to
	 * closeAudio, zero to openAudio, and a negative value to neither.
	 */
	public static int isOpened = 0;
	public static int isTalkOpened = 0;
	public static int isPBOpened = 0;
	/**
	 * initApi sets transMode 1, talkSample 1 and talkFormat 0 after the native API is initialized.
	 */
	public static int transMode = 0;
	public static int talkSample = 0;
	public static int talkFormat = 0;

	/**
	 * Indexed by pbSpeedIndex, so the valid range is 0 to 10. Indices 1 to 4 are the multiples x2 to
	 * x16 and 7 to 10 are the fractions 1/2 to 1/16. Indices 0, 5 and 6 give an empty label.
	 */
	static String[] pbSpeedLabels = { "", "x2", "x4", "x8", "x16", "", "", "1/2",
			"1/4", "1/8", "1/16" };
	static int pbSpeedIndex = 0;
	static boolean flagP = false;
	static boolean flagQ = false;
	static boolean flagR = false;
	private static boolean flagS = false;
	/**
	 * Menu item 2 passes audioArgs[0], which is 0, as the connect flag to openAudio and
	 * closeAudio.
	 */
	static final int[] audioArgs = { 0, 1 };

	public static String playRecFile = "";
	public static int remotePlayBackIndex = -1;
	public static long currentTime = 0;
	public static int devType = 0x00;

	static {
		// Runs once when the class is initialized, before any onCreate. The libraries load in the
		// listed order. If one is missing, loadLibrary throws UnsatisfiedLinkError, the class
		// cannot be initialized and the activity cannot start.
		System.loadLibrary("pocketsphinx_jni");
		System.loadLibrary("RTSPPlayerCodec");
		System.loadLibrary("Queue");
		System.loadLibrary("H264ToMp4");
		System.loadLibrary("SDL");
		System.loadLibrary("FHDEV_Discover");
		System.loadLibrary("FHDEV_Net");
		System.loadLibrary("GX720P_Net");
		System.loadLibrary("EyeViewJni");
		System.loadLibrary("main");
	}

	/**
	 * Preference keys in the order the ID_ constants index; initPreferences writes all seven by
	 * index.
	 */
	public static final String[] CfgInfo = { 
		"Brightness", 
		"Contrast",	
		"Saturation", 
		"Sharpness", 
		"DevSSID",
		"DevPassword", 
		"FilePath" 
	};

	/**
	 * configPrefs opens defaultCfg. initPreferences and getFilePath open prefsName for the second
	 * file, not filePrefsName.
	 */
	static String configPrefsName = "defaultCfg";
	static String filePrefsName = "settingCfg";

	public int touchLeft;
	public int touchTop;
	public int frontBackStep;
	public int leftRightStep;
	public int upDownStep;
	public int brushWidth;
	public int brushHeight;
	public int crossWidth;
	public int crossHeight;
	public int vrLeftWindowX;
	public int vrWindowTop;
	public int vrRightWindowX;
	public int frontBackLeftX;
	public int frontBackLeftY;
	public int upDownRightX;
	public int frontBackRightY;
	public int panLeftX;
	public int rowGap;
	public int panRightX;
	public int upDownRightY;
	public int upDownLeftX;
	public int triangleWidth;
	public int triangleHeight;
	public int keySwitchX;
	public int keySwitchY;
	public int keySwitchOffset;

	SerialOutputData serialOutput;
	ImageView flip360Button;
	public int rightViewY;
	float touchDownX;
	EyeViewLayout eyeViewLayout;
	private LinearLayout eyeDomButton;
	private LinearLayout vrDomPhotoButton;
	int cameraSlot2;
	private int slotCount2;
	ImageView bottomMenuLeft;
	PopupWindow popupLeft;
	PopupWindow popupRight;
	private View bottomMenuView;
	private View bottomMenuView2;
	int refreshCount;
	private LinearLayout trackLayout;
	ImageView rangeIcon;
	private RssiMonitorThread rssiThread;
	private ImageView leftBackdrop;
	ImageView cornerIcon;
	ImageView asrSwitch;
	ImageView rollIcon;
	ProgressBar progressBar;
	private ImageView eyeView;
	ImageView gyroIcon;
	MyWiFiInfo wifiInfo;
	private int cellX;
	private int cellY;
	private int rightY;
	private int leftX;
	private int leftY;
	private int rightX;
	ImageView videoButtonVr2;
	private ImageView reviewButtonVr2;
	private ImageView photoButtonVr;
	private ImageView photoButtonVr2;
	ImageView videoButtonVr3;
	private ImageView vrModeLw2;
	private ImageView vrModeLw3;
	LinearLayout redPointHolder;
	private TextView leftTipText;
	private TextView rightTipText;
	ImageView keepHighButton;
	PhotographSettingPopupWindow photographPopup;
	private ViewGroup controlViews;
	/**
	 * Created only on the live control branch of onCreate, so it is null on both playback screens.
	 * onPause writes to it only when isPlayBack is 0 and no record is playing.
	 */
	MySharedPreferences prefs;
	int language;
	/**
	 * Read from prefs and compared with two platform constants. initViews, setTrackControlUi and
	 * toggleGravity compare it with Configuration.ORIENTATION_PORTRAIT, which is 1. The layout
	 * methods compare it with ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, which is 0. So 1 selects
	 * the portrait branches and 0 the landscape ones.
	 */
	private int orientation;
	private ImageView reviewButtonVr;
	public TrackControlPaintView trackPaintView;
	public ImageView gravityIcon;
	TextView timeText;
	TextView speedText2;
	private TextView altitudeText2;
	RelativeLayout stateLayout;
	static long playbackPosition;
	private int playbackDuration;
	private long playStartTime;
	Handler messageHandler2;
	Handler keyHandler;
	private MediaController mediaController;
	SeekBar playbackSeekBar;
	TextView playbackTimeText;
	TextView playbackLengthText;
	ImageView playPauseButton;
	private ImageView playbackBackButton;
	private ImageView playbackFastButton;
	private ImageView playbackSlowButton;
	private ImageView playbackPrevButton;
	private ImageView playbackNextButton;
	public ImageView trackControlSwitch;
	/**
	 * Built in surfaceCreated only for device type 7; null otherwise.
	 */
	public BitmapHandler bitmapHandler;
	/**
	 * The throttleTrim*, trimRow*, trimPanelWidth and yawTrimWidth fields are pixel positions and
	 * sizes written by computeLayoutMetrics. initViews sizes gravityIcon from three of them.
	 */
	public int throttleTrimDecLeft;
	public int throttleTrimPanelLeft;
	public int throttleTrimIncLeft;
	public int throttleTrimRowRight;
	public int trimRowTop;
	public int trimRowBottom;
	public int trimRowHeight;
	public int trimPanelWidth;
	public int yawTrimWidth;
	public int rollTrimDecLeft;
	public Lock stateLock = new ReentrantLock();
	private ImageView shutterButton = null;
	LinearLayout leftPanel = null;
	LinearLayout bottomBar = null;
	TextView altitudeText = null;
	TextView speedText = null;
	TextView batteryText = null;
	TextView digitalZoomText = null;
	TextView distanceText = null;
	TextView statusText = null;
	TextView signalText = null;
	ImageView bottomBarView = null;
	ImageView bkLeftView = null;
	ImageView photoButton = null;
	private ImageView emergencyStopButton = null;
	private ImageView srkRightView = null;
	ImageView recordButton = null;
	ImageView graButton = null;
	private ImageView bjRightView = null;
	private ImageView reviewButton = null;
	ImageView flipButton = null;
	private ImageView flipButton2 = null;
	LinearLayout overlayLayout = null;
	private ImageView ctTopView = null;
	private ImageView centerIcon2 = null;
	ImageView compassButton = null;
	private ImageView modeIcon = null;
	ImageView camUpButton = null;
	ImageView camDownButton = null;
	int alphaValue = 128;
	private int maxLevel;
	ImageView lockIcon;
	boolean locked;
	private RelativeLayout leftBottomLayout;
	ImageView throttleTrimPanel;
	ImageView throttleTrimIncButton;
	TextView batteryText2;
	private ImageView aKeyStartStopButton2;
	ImageView vrModeButton;
	ImageView vrModeButton2;
	ImageView throttleTrimDecButton;
	private ImageView cornerIcon2;
	ImageView KeyMoveFront;
	ImageView KeyMoveBack;
	private ViewGroup navigationLayout;
	ImageView leftIcon;
	ImageView leftIcon2;
	ImageView recordSdIcon;
	ViewGroup cameraView2;
	private RelativeLayout midDomLayout;
	private RelativeLayout crossLayout;
	/**
	 * The stick view that reads the trim geometry and sends stick values. It is looked up in
	 * initViews and used without null checks afterwards.
	 */
	gx_Rudder rudder;
	/**
	 * Shared scratch field. Each layout method replaces it with new or fetched parameters before
	 * use, so no value carries from one method to the next.
	 */
	RelativeLayout.LayoutParams layoutParams;
	int screenWidth2;
	int screenHeight2;
	private int cellLeft;
	private int cellTop;
	private int surfaceWidth;
	private int surfaceHeight;
	GXWiFiManager wifiManager;
	private RelativeLayout midPosLayout;
	boolean recording2;
	/**
	 * True while tilt control is on. toggleGravity flips it. While it is set, onSensorChanged
	 * sends tilt angles to the rudder and skips its auto-rotation.
	 */
	boolean gravityEnabled;
	private long lastSampleTime;
	private int touchSlopX;
	private int touchSlopY;
	private int sensorRate;
	private int sensorCount;
	private int sensorOffset;
	private SensorManager sensorManager;
	Media media;
	/**
	 * Bit 3 (value 8) is set in the slowest speed mode, where scale is 0.5, and cleared with the
	 * mask 0xf7 in the other two modes.
	 */
	private int controlFlags;
	/**
	 * Counts speed-mode presses, and the mode is menuStep % 3. updateModeIcon sets it to 2 at
	 * start, and cycleSpeedMode increments it before taking the remainder.
	 */
	int menuStep;
	private int currentOrientation;
	private int pendingDelay;
	private int pendingCount;
	private int leftRightX;
	private ImageView bignView;
	private ImageView smallView;
	private ImageView bkTopView2;
	private RelativeLayout rudderLayout;
	private ImageView bkTopView3;
	private ImageView pitchTrimPanel;
	private ImageView pitchTrimBottomButton;
	ImageView vrTopRightButton;
	boolean hasPreview;
	private ImageView vrTopButton;
	private RelativeLayout bottomTopsLayout;
	private int trimButtonRadius;
	private int[] layoutOffsets;
	/**
	 * Stick sensitivity for the current speed mode. Both methods use 1.05 and 0.5; for mode 0,
	 * cycleSpeedMode uses 0.8 while updateModeIcon uses 0.75.
	 */
	private float scale;
	private int lastActivity;
	/**
	 * Set on the live branch of onCreate. onActivityResult then hides the background and shows the
	 * screen view and the rudder again.
	 */
	boolean returningFromSettings;
	public boolean tracking;
	boolean recordingFlag;
	boolean pendingReset;
	private boolean dirtyFlag;
	boolean navVisible;
	ImageView trackIcon;
	ImageView hoveringIcon;
	boolean vrDualEye;
	boolean vrSingleEye;
	boolean vrGridMode;
	boolean lowSpeedMode;
	boolean rollEnabled;
	boolean speedUpMode;
	private boolean hasHandMode;
	private ImageView zoomIcon;
	private TextView zoomText;
	int rowSpanOffset;
	private boolean panoramaActive;
	private String recordPath;
	private boolean videoStarted;
	private boolean exitPending;
	public boolean isReady;
	public Handler updateHandler;
	Handler timerHandler = new Handler();
	/**
	 * True while video is recording. ElapsedTimerHandler reads it through appContext on every tick
	 * and ends its chain once it is false; every exit path clears it.
	 */
	boolean recording;
	private SensorEventListener sensorListener;
	private View.OnTouchListener primaryTouch;
	private View.OnClickListener hdClick;
	boolean turnRoundActive;
	boolean calibrating;
	private boolean calibrated;
	View.OnTouchListener secondaryTouch;
	/**
	 * Attached to the rudder only when productName is TW_UFO.
	 */
	View.OnTouchListener rudderTouch = new SwipeToPictureListener(this);
	private View.OnTouchListener rightRudderTouch;
	private View.OnClickListener gridClick;
	private View.OnClickListener rotateClick;
	private View.OnClickListener zoomClick;
	private View.OnClickListener helpClick;
	private View.OnClickListener rollClick;
	boolean keepHigh;
	private View.OnClickListener headlessClick;
	boolean gravitySensing;
	boolean headlessMode;
	boolean rollMode;
	private View.OnClickListener camUpListener;
	private View.OnClickListener camDownListener;
	private View.OnTouchListener flipTouch;
	private boolean flipping;
	private View.OnClickListener flip2Listener;
	private View.OnClickListener flipListener;
	private View.OnClickListener gra2Listener;
	private boolean gra2On;
	boolean lightOn;
	boolean aKeyStarted;
	boolean photoTaking;
	boolean srkOn;
	private View.OnClickListener lightListener;
	private View.OnClickListener aKeyStartListener;
	private boolean aKeyPressed;
	private View.OnClickListener photoListener;
	AKeyStartOrStop aKeyState2;
	private View.OnClickListener recordListener;
	private boolean srkActive;
	private View.OnClickListener srkListener;
	private boolean record2Active;
	boolean video2Recording;
	boolean hmOn;
	private View.OnClickListener record2Listener;
	boolean videoActive;
	private View.OnClickListener video2Listener;
	private View.OnClickListener hmListener;
	private View.OnClickListener trimListener;
	private View.OnClickListener yawLeftListener;
	private View.OnClickListener yawRightListener;
	private View.OnClickListener resetTrimListener;
	private View.OnTouchListener launchTouch;
	boolean launching;
	private View.OnClickListener launchListener;
	boolean fastMode;
	boolean trimRepeating;
	Handler trimHandler;
	private int trimMax;
	Runnable trimRunnable;
	AlertDialog.Builder dialogBuilder;
	AlertDialog dialog;
	Handler sendHandler;
	boolean sending;
	private ControlParameterRange parameterRange;
	private int sendInterval;
	private int sendCount;
	private int pitchTrim;
	private int rollTrim;
	private int yawValue;
	private int throttleValue;
	private int pitchValue;
	private int rollValue;
	private Runnable sendRunnable;
	private float[] accelValues;
	private float[] magneticValues;
	float azimuth;
	private float rollAngle;
	public long PBStartTime;
	public long PBStopTime;
	long PBVideoLen;
	long playbackOffset;
	private ImageView playbackSpeedIcon;
	int playbackState;
	private float touchStartX;
	private float touchStartY;
	static boolean seeking;
	public Handler playbackHandler;
	private View.OnClickListener playbackPlayListener;
	private View.OnClickListener playbackStopListener;
	Runnable progressRunnable;
	Runnable hideRunnable;
	private SeekBar.OnSeekBarChangeListener seekBarListener;
	private View.OnClickListener fastForwardListener;
	private View.OnClickListener slowListener;
	private View.OnClickListener prevListener;
	private View.OnClickListener nextListener;
	private View.OnTouchListener surfaceTouch;
	float touchSlop;
	Handler frameHandler;
	Handler snapshotHandler;
	Paint debugPaint;
	private Thread drawThread;
	Canvas canvas;
	Bitmap bitmapCache;
	boolean bitmapDrawEnabled;
	/**
	 * One row of four ints per top-bar button, filled by allocateTrackBounds and saveTrackBounds.
	 */
	public int[][] segmentTable;
	public int keyPrimaryCode;
	public int keySecondaryCode;
	public int keyTertiaryCode;
	public int keyQuaternaryCode;
	public int baseWidth;
	public int baseHeight;
	public int baseStride;
	/**
	 * Receives commands from sendTaggedMessage, with the command in arg1. It is created with the
	 * activity object, so it runs on the main looper.
	 */
	public Handler messageHandler = new NativeMessageHandler();
  private static final int STATE_OFF = 0;
  private static final int STATE_ON = 1;
  static long lastTickTime;
  ImageView vrLwButton;
  private long lastTimeStamp;
  private Handler secondaryHandler;
  TextView currentTimeText;
  TextView stopTimeText;

  ImageView playButton;
  private ImageView playbackIconA;
  private ImageView speedDownButton;
  private ImageView speedUpButton;
  private ImageView playbackIconB;
  private ImageView playbackIconC;
  private final int defaultLevel = 5;
  ImageView lockSwitch = null;
  ImageView leftStickRange = null;
  ImageView rightStickRange = null;
  TextView timerText = null;
  private ImageView compassView = null;
  ImageView focusButton = null;
  private ImageView launchAKeyButton = null;
  ImageView sideButtonLeft = null;
  ImageView landingButton = null;
  private ViewGroup sideLayout = null;


  private long lastSensorTime = 0L;
  private int pendingIndex = 0;
  private int sampleCount = 0;
  private int frameCount = 0;
  private int holdTicks = 0;

  /**
   * Counts toggleUiPanels calls, and an odd count means the controls are hidden. initViews calls
   * it once at the end, so a fresh screen reaches 1 with the controls hidden and control sending
   * paused, unless a pointer is already on the rudder.
   */
  int cameraToggleCount = 0;
  private int zoomLevel = 0;
  private int lastZoomLevel = 0;
  private ImageView pitchTrimTopButton = null;
  ImageView calibrationButton = null;
  boolean photoPending = false;
  /**
   * Copied from the stored cursorPosition[1]. An odd value turns on auto-rotation in
   * onSensorChanged, keeps the accelerometer registered when gravity control is turned off, and
   * greys out cameraView in initPhotoButton.
   */
  private int gravityCount = 0;
  /**
   * Replaced on the live screen by the ten stored values from prefs. updateCursorPosition writes
   * slots 0 and 1 back.
   */
  private int[] cursorPosition = new int[10];


  boolean inProgress = false;
  final boolean debugMode = true;
  public boolean connected = true;
  boolean is360Active = false;
  boolean accelerometerDisabled = false;

  ImageView adButton = null;
  ImageView flyBackButton = null;
  boolean menuOpen = false;
  boolean settingsOpen = false;
  boolean helpOpen = false;
  boolean trimOpen = false;
  boolean speedOpen = false;
  boolean twoScreenPlaying = false;
  private boolean reverseOrientation = false;
  private int speedIndex = 0;
  private ImageView wifiLogo = null;
  private TextView speedLabel = null;
  /**
   * Set from the stored speed level only for builds that use the gx_ufo_total layouts. The value 2
   * selects the _fre layout and the _fre drawables; -1 means it was never read.
   */
  int layoutLanguage = -1;
  private boolean remotePlayback = false;
  /**
   * Created with the activity object, so posted tasks run on the main thread. The native callbacks
   * post their UI work here.
   */
  public Handler uiHandler = new Handler();
  private boolean controlsEnabled = true;
  private static final String TAG = "SDL";
  public Handler cameraHandler = new ToastHandler(this);
  public Handler toastMessageHandler = new ToastMessageHandler(this);

  public Handler mainHandler = new ConnectPromptHandler(this);
  Handler progressHandler = new ProgressHandler(this);

  boolean flipPending = false;

  private SensorEventListener compassListener = new CompassSensorListener(this);

  private View.OnClickListener lightenToggleListener = new LightenToggleListener(this);

  private View.OnClickListener eyeClickListener = new PanelCloseListener(this);

  private View.OnClickListener asrClickListener = new SpeechRecognitionListener(this);

  edu.cmu.pocketsphinx.demo.RecognitionListener asrResultListener = new AsrResultListener(this);

  private View.OnTouchListener buttonTouchListener = new ButtonTouchListener(this);

  private View.OnClickListener languageSwitchListener = new LanguageSwitchListener(this);

  private View.OnClickListener hd720ToggleClick = new Hd720ToggleClick(this);

  private View.OnClickListener instructionRestartClick = new InstructionRestartClick(this);

  /**
   * Receives the RSSI level from RssiMonitorThread as the message's what.
   */
  private Handler signalHandler = new ImageLevelHandler(this);
  private View.OnClickListener popupToggleClick = new PopupToggleClick(this);

  private View.OnClickListener vrClickListener = new InstructionShowClick(this);
  private View.OnClickListener expandClick = new SettingPopupClick(this);
  private View.OnClickListener photoClick = new TakePhotoClick(this);
  private View.OnClickListener reviewClick = new ReturnToAlbumClick(this);

  private View.OnClickListener videoClick = new VideoMarginClick(this);

  private View.OnClickListener trackClickListener = new TrackToggleClick(this);
  private View.OnClickListener trackGradeClick = new TrackGradeClick(this);
  boolean videoRecording = false;
  private View.OnClickListener throttleClick = new ThrottleClick(this);
  boolean throttleFlag = false;
  private boolean throttleActive;
  private View.OnClickListener vrModeClick = new InstructionShowExtraClick(this);
  private View.OnClickListener vrModeHideClick = new InstructionHideClick(this);
  private View.OnClickListener twoScreenToggleClick = new TwoScreenToggleClick(this);
  private View.OnClickListener controlVisibilityClick = new ControlVisibilityClick(this);
  View.OnTouchListener secondaryViewTouch = new SecondaryViewTouch(this);
  View.OnTouchListener primaryViewTouch = new PrimaryViewTouch(this);
  View.OnTouchListener rudderTouchListener = new ControlVisibilityTouch(this);
  private View.OnClickListener turnRoundClick = new TurnRoundClick(this);
  private View.OnClickListener calibrationClick2 = new CalibrationClick(this);

  private View.OnClickListener vrLwClickListener = new ViewModeClickListener(this);

  private View.OnClickListener twoScreenClick = new TwoScreenClickListener(this);

  private View.OnClickListener playbackToggleClick = new PlaybackToggleClickListener(this);

  private View.OnClickListener startStopOnOffClick = new StartStopClickListener(this);

  private View.OnClickListener takeOffClick = new TakeOffClickListener(this);

  private View.OnClickListener landingClick = new LandingClickListener(this);
  private View.OnClickListener keepHighClick = new FlightModeClickListener(this);
  boolean keyPressFlag = false;

  Handler keyRepeatHandler = new KeyRepeatHandler(this);
  boolean videoMode = false;
  boolean shutterBusy = false;
  private View.OnTouchListener camTouch = new UpDownTouchListener(this);
  private View.OnClickListener increaseSpeedClick = new IncreaseSpeedClickListener(this);
  private View.OnClickListener decreaseSpeedClick = new DecreaseSpeedClickListener(this);
  private View.OnTouchListener viewTouch = new ButtonPressTouchListener(this);

  private boolean touchEnabled = true;
  private View.OnClickListener calibrationClick = new CalibrationClickListener(this);

  private View.OnClickListener timedFlagClick = new TimedFlagClickListener(this);

  private View.OnClickListener lockSwitchClick = new LockToggleClickListener(this);
  private boolean fullscreen = false;
  boolean autoFocus = false;
  boolean sdCardReady = false;
  boolean trackControlEnabled = false;
  boolean gestureEnabled = false;
  AKeyStartOrStop aKeyState = AKeyStartOrStop.A_KEY_STOP_FLAG;

  private View.OnClickListener startClick = new AutoTakeOffClickListener(this);

  private View.OnClickListener emergencyClick = new AutoStopClickListener(this);
  private boolean flashOn = false;

  private View.OnClickListener compassClick = new CompassToggleClickListener(this);

  AKeyStartOrStop lastAKeyState = AKeyStartOrStop.A_KEY_STOP_FLAG;
  private View.OnClickListener aKeyClick = new LaunchToggleClickListener(this);
  private boolean timelapse = false;

  private View.OnClickListener stopClick = new StopClickListener(this);
  private boolean gridVisible = false;

  boolean reverseControl = false;

  private View.OnClickListener keepHighSdClick = new KeepHighSdClickListener(this);
  boolean lowBattery = false;

  private View.OnClickListener launchAKeyClick = new LaunchAKeyClickListener(this);
  private View.OnClickListener adClick = new AdToggleClickListener(this);

  private View.OnClickListener settingClick = new SettingsRestartClickListener(this);
  private View.OnClickListener flyBackClick = new FlyBackListener(this);
  /**
   * Reference-grid offset added to 730 for the CX_10WIFI pitch trims: at width 800, (730 + 25) *
   * 800 / 800 = 755. offsetY keeps its default of 0 unless it is set, so it adds nothing.
   */
  private int offsetX = 25;

  /** True on Samsung SM-G92x devices connected to one of the drone's Wi-Fi gateways. */
  public boolean isG92WifiDevice() {
    // Build.MODEL is tested first, so on other models the gateway is never read. contains matches
    // any gateway string that includes one of the three values.
    return (Build.MODEL.contains("SM-G92")) && ((MyWiFiInfo.getInstance().getGateway().contains("172.16.10.1")) || (MyWiFiInfo.getInstance().getGateway().contains("172.17.10.1")) || (MyWiFiInfo.getInstance().getGateway().contains("172.18.10.1")));
  }

  /**
   * Copies the native local-record progress into the seek bar. In the local-record branch of
   * onCreate the bar's max is 100, and SeekBar clamps any value outside 0 to max.
   */
  private void updateRecordProgress()
  {
    this.playbackSeekBar.setProgress(getLocalRecordProgressANYKA());
  }

  /**
   * Order matters here. A content view is set before any findViewById. initViews runs before
   * bindClickListeners and stopStreaming because it looks up the buttons and obtains wifiManager.
   * surfaceView must be non-null on every branch before rootContainer and the holder callback are
   * set at the end.
   */
  @Override
  public void onCreate(Bundle paramBundle) {
    // appContext is only assigned when onCreate runs on the main thread; on any other thread it
    // keeps its earlier value.
    if (Looper.myLooper() == Looper.getMainLooper())
      appContext = this;
    super.onCreate(paramBundle);

    // FEATURE_NO_TITLE has to be requested before any setContentView
    // call below.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // FLAG_KEEP_SCREEN_ON and FLAG_FULLSCREEN: the screen stays lit and the
    // status bar is hidden while this activity is shown.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    // Static; replaced by every activity instance that runs onCreate.
    context = this;
    // MyWiFiInfo reads the network through this context, and isG92WifiDevice asks it below.
    GXWiFiManager.setContext(this);
    instance = new gxSelectUFOActivity();

    Log.e("gxselectufoactivity", Looper.myLooper().getThread().toString());

    // When both extras are present, PLAY_REMOTE_RECORD wins and LOCAL_RECORD_PATH is ignored.
    this.recordPath = getIntent().getStringExtra("PLAY_REMOTE_RECORD");
    String str = getIntent().getStringExtra("LOCAL_RECORD_PATH");
    // Either extra selects the single-record screen and sets remotePlayback. That makes onPause
    // skip the live-screen work and keeps the playback refresh task below from being posted.
    if ((this.recordPath != null) || (str != null)) {
      this.remotePlayback = true;
      setContentView(com.guanxu.technology.ppl_hd_drone.R.layout.play_remote_record);
      TextView localTextView = (TextView)findViewById(com.guanxu.technology.ppl_hd_drone.R.id.file_name);
      RelativeLayout localRelativeLayout = (RelativeLayout)findViewById(com.guanxu.technology.ppl_hd_drone.R.id.control);
      this.playbackSeekBar = ((SeekBar)findViewById(com.guanxu.technology.ppl_hd_drone.R.id.seekBarProgress));
      ImageView localImageView = (ImageView)findViewById(com.guanxu.technology.ppl_hd_drone.R.id.btnPBPlay);
      this.surfaceView = ((SurfaceView)findViewById(com.guanxu.technology.ppl_hd_drone.R.id.surfaceViewPB));
      // Both listeners are built, but only the one matching the record source is attached to the
      // surface below.
      TextToggleTouchListener textToggleTouchListener = new TextToggleTouchListener(this, localTextView);
      LayoutToggleTouchListener showHideTouchListener = new LayoutToggleTouchListener(this, localRelativeLayout);

      if (this.recordPath != null)
      {
        localTextView.setText(this.recordPath);
        this.surfaceView.setOnTouchListener(textToggleTouchListener);
        // Remote records are only played; no seek bar listener or progress thread is set up for
        // them.
        playRecordANYKA(this.recordPath);
      }
      else
      {
        localTextView.setText(str);
        // The file name is hidden for local records; the surface touch listener toggles the
        // control layout instead.
        localTextView.setVisibility(View.GONE);
        this.surfaceView.setOnTouchListener(showHideTouchListener);
        playLocalRecordANYKA(str);
        localImageView.setOnClickListener(new LocalRecordPlayListener(this, localImageView));
        // A 0-to-100 scale, matching updateRecordProgress. The progress thread is started without
        // keeping a reference to it.
        this.playbackSeekBar.setMax(100);
        this.playbackSeekBar.setOnSeekBarChangeListener(new LocalRecordSeekListener(this));
        new LocalRecordProgressThread(this).start();
      }
      // Video display is turned on at once, except on the devices isG92WifiDevice matches.
      if (!isG92WifiDevice())
        isDisplayVideo(true);
    }
    else
    {
      // A static isPlayBack of 1 selects the playback screen.
      if (1 == isPlayBack) {
        setTitle("Playback");
        setContentView(com.guanxu.technology.ppl_hd_drone.R.layout.playback_video);

        this.surfaceView = ((SurfaceView)findViewById(com.guanxu.technology.ppl_hd_drone.R.id.surfaceViewPB));
        this.surfaceView.setOnTouchListener(this);

        this.playbackSeekBar = ((SeekBar)findViewById(com.guanxu.technology.ppl_hd_drone.R.id.seekBarProgress));
        // The bar has 10000 steps, so a progress of 2500 marks a quarter of the recording.
        this.playbackSeekBar.setMax(10000);
        this.playbackSeekBar.setOnSeekBarChangeListener(this.playbackSeekListener);
        this.currentTimeText = ((TextView)findViewById(com.guanxu.technology.ppl_hd_drone.R.id.pbCurrentTime));
        this.stopTimeText = ((TextView)findViewById(com.guanxu.technology.ppl_hd_drone.R.id.pbStopTime));
        this.speedText2 = ((TextView)findViewById(com.guanxu.technology.ppl_hd_drone.R.id.tvPBSpeed));
        this.playButton = ((ImageView)findViewById(com.guanxu.technology.ppl_hd_drone.R.id.btnPBPlay));
        this.speedDownButton = ((ImageView)findViewById(com.guanxu.technology.ppl_hd_drone.R.id.btnPBSpeedDown));
        this.speedUpButton = ((ImageView)findViewById(com.guanxu.technology.ppl_hd_drone.R.id.btnPBSpeedUp));
        this.playButton.setOnClickListener(this.playbackPlayPauseClick);
        this.speedDownButton.setOnClickListener(this.playbackSpeedDownClick);
        this.speedUpButton.setOnClickListener(this.playbackSpeedUpClick);
        this.controlLayout = ((RelativeLayout)findViewById(com.guanxu.technology.ppl_hd_drone.R.id.control));

        // The two-screen button is hidden here but still wired, so any code that shows it gets a
        // working toggle.
        this.twoScreenButton = ((ImageView)findViewById(com.guanxu.technology.ppl_hd_drone.R.id.btnTwoScrren));
        this.twoScreenButton.setVisibility(View.GONE);
        this.twoScreenButton.setOnClickListener(this.playbackToggleClick);
        if (!isG92WifiDevice()) {
          isDisplayVideo(true);
        }
      }
      else
      {
        returningFromSettings = true;
        prefs = new MySharedPreferences(this);
        // Stored settings are read before any layout is chosen. The CX_10WIFI layout depends on
        // flightStarted, and the other layouts depend on the stored speed level.
        this.cursorPosition = this.prefs.getCursorPositions();
        this.gravityCount = this.cursorPosition[1];
        this.orientation = this.prefs.getOrientation();
        this.layoutValue = this.prefs.getLayoutValue();
        this.language = this.prefs.getSpeedLevel();
        this.flightStarted = this.prefs.isFlightStarted();
        // The serial output's auto-hover setting follows the stored start state from the outset.
        SerialOutputData.getInstance().setAutoHoverEnabled(this.flightStarted);
        this.twoScreenPlaying = this.prefs.isTwoScreenPlaying();
        this.reverseOrientation = this.prefs.isReverseOrientation();
        this.layoutMode = this.prefs.getReplacementHandState();

        this.serialOutput = SerialOutputData.getInstance();
        if (AppConfig.productName == "CX_10WIFI"){
          // The high_limit layout is used when the stored flight state is on.
          if (flightStarted == true) {
            setContentView(com.guanxu.technology.ppl_hd_drone.R.layout.gx_ufo_cx_10wifi_high_limit);
          }
          else{
            setContentView(com.guanxu.technology.ppl_hd_drone.R.layout.gx_ufo_cx_10wifi);
          }


        }else
        if ((AppConfig.productName == "EXPLORATION_UFO") || (AppConfig.productName == "MINI_ORION")) {
          setContentView(com.guanxu.technology.ppl_hd_drone.R.layout.gx_ufo_jxd);
        } else {
          // layoutLanguage is read from the same stored language as the language field, and the
          // value 2 (French) selects the _fre layout. For other products it stays at -1.
          this.layoutLanguage = this.prefs.getSpeedLevel();
          if (this.layoutLanguage == 2) {
            setContentView(com.guanxu.technology.ppl_hd_drone.R.layout.gx_ufo_total_fre);
          }
          else {
            setContentView(com.guanxu.technology.ppl_hd_drone.R.layout.gx_ufo_total);
          }

        }

        // These writes go to the static screen size fields. updateScreenSize, just below,
        // overwrites them with the default display's size.
        DisplayMetrics localDisplayMetrics = getResources().getDisplayMetrics();
        this.screenWidth = localDisplayMetrics.widthPixels;
        this.screenHeight = localDisplayMetrics.heightPixels;

        updateScreenSize();
        // Posted with a one-second delay, so the task runs after onCreate has returned and
        // initViews has found the views.
        Runnable uiReadyTask = new MediaInitTask(this);

        this.uiHandler.postDelayed(uiReadyTask, 1000L);

        // initViews must come first: bindClickListeners uses the back, photo, record, review and
        // gravity buttons and the two flip buttons without null checks.
        initViews();
        bindClickListeners();
        // The eye view is added on top of the inflated layout and fills it.
        this.eyeViewLayout = new EyeViewLayout(this);
        addContentView(this.eyeViewLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Quitting the eye view brings the video surface back.
        this.eyeViewLayout.setOnVisibleListen(v -> surfaceView.setVisibility(v == View.VISIBLE ? View.GONE : View.VISIBLE));
        // The static YUV callback now feeds this activity's eye view renderer. Each new activity
        // replaces it.
        WiFiHandlerFH.yuvDataCallBack = this.eyeViewLayout.renderer.yuvDataCallBack;
        // Writes index 0 to the private preference file named save, synchronously through commit.
        saveIndex(0);
        this.surfaceView = ((SurfaceView)findViewById(com.guanxu.technology.ppl_hd_drone.R.id.surfaceView1));
        this.debugText = (TextView) findViewById(com.guanxu.technology.ppl_hd_drone.R.id.tvForBUG);

        // stopStreaming relies on wifiManager, which initViews obtained.
        stopStreaming();
        if (AppConfig.productName=="SJ_RC") {
          this.rudder.setSensitivity(1f);
        }
        if (isG92WifiDevice()) {
          // On the devices isG92WifiDevice matches, ConnectionCheckTask runs on its own thread and
          // video display is not turned on here. Other devices display video at once.
          new Thread(new ConnectionCheckTask(this)).start();
        } else {
          isDisplayVideo(true);
        }
      }
    }
    // Runs for all three screens, so screenWidth and screenHeight are current before the native
    // side is called.
    updateScreenSize();
    nativeCallBack();
    // Static handle used by getContext, setActivityTitle, sendMessage and showTextInput.
    activityInstance = this;
    // The native side shows its text input field in the surface's container.
    rootContainer = (ViewGroup) this.surfaceView.getParent();


    // From here on, the surface callbacks come to this activity; surfaceChanged is what starts the
    // native play thread.
    this.surfaceView.getHolder().addCallback(this);

    // When isPlayBack is not 1, this handler is replaced by a plain Handler just below. When
    // isPlayBack is 1 it stays, and refreshTask is posted only when no single record is playing.
    this.statusHandler = new PlaybackProgressHandler(this);

    if (1 == isPlayBack) {
      if (!this.remotePlayback) {
        this.playbackHandler = new Handler();
        this.playbackHandler.post(this.refreshTask);
      }
    } else {
      this.statusHandler = new Handler();
    }

    this.mExitCalledFromJava = false;

    // API level 12 or higher gets JoystickHandlerApi12. The static field is then used by
    // handleJoystickMotionEvent and pollInputDevices.
    if (Build.VERSION.SDK_INT >= 12)
      this.joystickHandler = new JoystickHandlerApi12();
    else
      this.joystickHandler = new JoystickHandler();
  }

  /**
   * Sets up cameraView, the manual-reverse button, according to gravityCount. cameraView may be
   * null on layouts without that view, and then nothing is done.
   */
  private void initPhotoButton()
  {
    // Below API level 9 a message dialog is shown and the button is left untouched.
    if (Build.VERSION.SDK_INT < 9) {
      AlertDialog.Builder dbuilder = new AlertDialog.Builder(this);
      dbuilder.setTitle("").setMessage("该版本不支持此功能!").setPositiveButton(android.R.string.ok, null);
      dbuilder.show();
    }
    else if(cameraView != null){
      // An odd gravityCount greys cameraView to half opacity and makes it unclickable. For
      // example, gravityCount 3 dims it, while 4 shows it with the reverse-video click.
      if ((this.gravityCount % 2) != 0) {
        cameraView.setClickable(false);
        cameraView.setAlpha(0.5f);
      } else if (cameraView != null) {
        cameraView.setVisibility(ImageView.VISIBLE);
        cameraView.setOnClickListener(new ReverseVideoClickListener());
      }
    }

  }

  /**
   * Accelerometer events go to this activity's own onSensorChanged. Nothing is registered when
   * accelerometerDisabled is set or when the device reports no accelerometer.
   */
  private void registerSensors()
  {
    if (!this.accelerometerDisabled) {
      this.sensorManager = ((SensorManager)getSystemService(SENSOR_SERVICE));
      List<Sensor> sensorList = this.sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
      if ((sensorList == null) || (sensorList.size() == 0))
        return;
      for (Sensor listedSensor : sensorList)
      {
        Sensor localSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // Each pass registers the default accelerometer and not the
        // listed sensor, so the same pair is registered as many times as sensors are listed.
        this.sensorManager.registerListener(this, localSensor, SensorManager.SENSOR_DELAY_GAME);
      }
    }
  }
  /**
   * Orientation readings go to compassListener and not to this activity, so they
   * stay apart from the accelerometer handling.
   */
  private void registerOrientationListener() {
    // Called only for ABE_UFO, from onResume; onPause undoes it through
    // unregisterOrientationListener.
    this.sensorManager = ((SensorManager)getSystemService(SENSOR_SERVICE));
    Sensor localSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

    this.sensorManager.registerListener(this.compassListener, localSensor, SensorManager.SENSOR_DELAY_GAME);
  }
  private void unregisterOrientationListener() {
    this.sensorManager = ((SensorManager)getSystemService(SENSOR_SERVICE));
    Sensor localSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

    this.sensorManager.unregisterListener(this.compassListener, localSensor);
  }

  /**
   * Removes only this activity's accelerometer listener; compassListener stays registered. Returns
   * early on devices with no accelerometer, as registerSensors does.
   */
  private void unregisterSensors()
  {
    this.sensorManager = ((SensorManager)getSystemService(SENSOR_SERVICE));
    List sensorList = this.sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
    if ((sensorList == null) || (sensorList.size() == 0))
      return;

    Sensor localSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

    this.sensorManager.unregisterListener(this, localSensor);
  }

	static ImageView backgroundView = null;

	// region Expand buttons popups
	ImageView expandButton;
	PopupWindow expandPopup;
	PopupWindow expandSecondPopup;
	private View expandPopupView;
	private View expandSecondPopupView;
	// endregion


	// region VR mode views
	ImageView videoButtonVr;
	LinearLayout vrTopLayout;
	// endregion

	// region Left-side icon views
	ImageView backButton = null;
	// endregion

	private ImageView settingButton = null;

	/** A-key start/stop button */
	ImageView aKeyStartStopButton = null;
	private ImageView aKeyEmergencyStopButton = null;

	// region Bottom start/emergency buttons
	ImageView frontLight = null;
	// endregion

	private ImageView ledImageView;

	// region Two-screen / split-mode views
	ImageView twoScreenSwitch;
	// endregion

	boolean trackControlShown;


	// region Click and touch listeners
	boolean controlActive;
	/**
	 * The stored start state. setSerialEnabled copies each change into the serial output's
	 * auto-hover setting, and getSerialEnabled returns it.
	 */
	boolean flightStarted;
	private View.OnClickListener flip360Click = new Turn360ToggleListener(this);
	private View.OnClickListener flip360ClickAlt = new Turn360PressListener(this);
	// endregion

	private void initViews() {

		// On the devices isG92WifiDevice matches, the screen view starts invisible;
		// onActivityResult and showPreview make it visible.
		if (isG92WifiDevice())
			findViewById(R.id.screen).setVisibility(View.INVISIBLE);

		// When the layout has this group, toggleUiPanels hides or shows it whole instead of each
		// trim view.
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
		// Looked up before initPhotoButton, which reads it.
		cameraView = (ImageView) findViewById(R.id.lw_ufo_manualturnround);
		initPhotoButton();
		// 360 roll button
		if (AppConfig.productName == "GX_WIFIUFO" || AppConfig.productName == "GD_WIFIUFO"
				|| AppConfig.productName == "E_DRONE" || AppConfig.productName == "ABE_UFO"
				|| AppConfig.productName == "ABE_720P_UFO"|| AppConfig.productName == "HISKY_FPV"
				|| AppConfig.productName == "MINI_ORION" || AppConfig.productName == "EXPLORATION_UFO"
				|| AppConfig.productName == "YXIANG_WIFI"|| AppConfig.productName == "XK_INNOVATE"
				) {

			// Every build for which toggleGravity calls set360Mode is in this list, so
			// flip360Button is set before set360Mode uses it.
			flip360Button = (ImageView) findViewById(R.id.lw_ufo_360);
			flip360Button.setVisibility(View.VISIBLE);
			// These two builds use the press listener; the others use the toggle listener.
			if (AppConfig.productName == "EXPLORATION_UFO" || AppConfig.productName == "MINI_ORION")
				flip360Button.setOnClickListener(flip360ClickAlt);
			else
				flip360Button.setOnClickListener(flip360Click);
		}

		backgroundView = (ImageView) findViewById(R.id.lw_ufo_bg);

		if (timerText == null)
			timerText = (TextView) findViewById(R.id.lw_ufo_time);

		leftStickRange = (ImageView) findViewById(R.id.lw_ufo_left);
		rightStickRange = (ImageView) findViewById(R.id.lw_ufo_right);

		// Runs on each global layout pass of the record button.
		recordButton.getViewTreeObserver().addOnGlobalLayoutListener(new VideoViewPositionListener(this));

		cameraView2 = (ViewGroup) findViewById(R.id.lw_ufo_toppos);
		// Runs on each global layout pass of the top bar group.
		cameraView2.getViewTreeObserver().addOnGlobalLayoutListener(new BottomLayoutListener(this));

		bottomTopsLayout = (RelativeLayout) findViewById(R.id.lw_ufo_bottomtops);
		rollTrimPanel = (ImageView) findViewById(R.id.lw_ufo_wt_bg);
		rollTrimDecButton = (ImageView) findViewById(R.id.lw_ufo_wt_left);
		rollTrimIncButton = (ImageView) findViewById(R.id.lw_ufo_wt_right);

		midDomLayout = (RelativeLayout)findViewById(R.id.lw_ufo_middom);
		pitchTrimTopButton = (ImageView) findViewById(R.id.lw_ufo_middom_left);
		pitchTrimBottomButton = (ImageView) findViewById(R.id.lw_ufo_middom_right);
		pitchTrimPanel = (ImageView) findViewById(R.id.lw_ufo_middom_bg);

		leftBottomLayout = (RelativeLayout)findViewById(R.id.lw_ufo_left_bottom);
		throttleTrimPanel = (ImageView) findViewById(R.id.lw_ufo_leftbottom_bg);
		throttleTrimIncButton = (ImageView) findViewById(R.id.lw_ufo_leftbottom_right);
		throttleTrimDecButton = (ImageView) findViewById(R.id.lw_ufo_leftbottom_left);

		midPosLayout = (RelativeLayout)findViewById(R.id.lw_ufo_midpos);
		stateLayout = (RelativeLayout)findViewById(R.id.lw_ufo_state);
		if (stateLayout !=null)
			stateLayout.setVisibility(View.GONE);

		rudderLayout = (RelativeLayout) findViewById(R.id.lw_ufo_rudder_layout);

		// Must follow the lookups above. It reads the trim views and their three parent layouts,
		// and moves each view into its parent with new parameters.
		layoutAllControls();

		rudder = (gx_Rudder)findViewById(R.id.lw_ufo_rudder);
		// Reads the audio-adjust setting from the MySharedPreferences singleton, not from the
		// prefs field.
		rudder.setAdjustAudioEnable(MySharedPreferences.getInstance().isAdjustAudioEnabled());
		rudder.setReverseOrientionMode(reverseOrientation);
		if (isG92WifiDevice())
			rudder.setVisibility(View.INVISIBLE);

		if (AppConfig.productName == "TW_UFO")
			rudder.setOnTouchListener(rudderTouch);

		ledImageView = (ImageView) findViewById(R.id.led_image_view);

		recordSdIcon = (ImageView) findViewById(R.id.record_sd_icon);

		focusButton = (ImageView) findViewById(R.id.record_sd);

		if (focusButton != null)
		focusButton.getViewTreeObserver().addOnGlobalLayoutListener(new VideoWidthLayoutListener(this));

		// At 800 x 480 the launch button gets width 50, a bottom margin of 2 and a left margin of
		// 350, or 400 when orientation is portrait (1). height is used only as the bottom margin.
		if (AppConfig.productName == "GX_SD_UFO") {

			//定高
			keepHighButton = (ImageView) findViewById(R.id.keep_high);
			launchAKeyButton = (ImageView) findViewById(R.id.launch_a_key);

			keepHighButton.setOnClickListener(keepHighSdClick);
			launchAKeyButton.setOnClickListener(launchAKeyClick);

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
			aKeyStartStopButton.setOnClickListener(aKeyClick);

			aKeyEmergencyStopButton = (ImageView) findViewById(R.id.emergency_stop);
			aKeyEmergencyStopButton.setOnClickListener(stopClick);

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

			// Positions for ABE_UFO only. At 1280 x 720 both buttons get width 236 and left margin
			// 480; the start button gets a bottom margin of 111 and the stop button a top margin
			// of 150.
			if (AppConfig.productName == "ABE_UFO") {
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
			calibrationButton.setOnClickListener(timedFlagClick);

			frontLight = (ImageView) findViewById(R.id.start_and_loading);
			frontLight.setOnClickListener(startClick);

			emergencyStopButton = (ImageView) findViewById(R.id.emergency_stop);
			emergencyStopButton.setOnClickListener(emergencyClick);


			// At 800 x 480 both buttons are 148 wide at left 320, or 355 in portrait. The start
			// button sits 94 above the bottom and the stop button 120 below the top.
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
			// The stored state is replaced with true for this build, so the visible branch below
			// is the one taken and the throttle is set to 128.
			flightStarted = true;
			SerialOutputData.getInstance().setAutoHoverEnabled(flightStarted);

			if (flightStarted) {
				frontLight.setVisibility(View.VISIBLE);
				emergencyStopButton.setVisibility(View.VISIBLE);
				flightStarted = true;
				SerialOutputData.getInstance().setAutoHoverEnabled(flightStarted);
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
			// CX_10WIFI: the take-off and landing buttons show only when flight is started.
			// Otherwise they are invisible and the throttle is set to 0, and setSignalIconVisible
			// shows modeIcon under the same condition.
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


			// Re-applies the stored state so the serial output's auto-hover matches it.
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

			// In portrait the two range images are assigned the other way round.
			if(Configuration.ORIENTATION_PORTRAIT==orientation)
			{
				leftStickRange.setImageResource(R.drawable.flywaycontrolrange);
				rightStickRange.setImageResource(R.drawable.flywaycontrolrange2);
			}
			else
			{
				leftStickRange.setImageResource(R.drawable.flywaycontrolrange2);
				rightStickRange.setImageResource(R.drawable.flywaycontrolrange);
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

			// Full view is forced and the native side is told, whatever was stored.
			twoScreenPlaying = false;
			setTwoScreenPlay(twoScreenPlaying);
			twoScreenSwitch = (ImageView)findViewById(R.id.two_screen_switch);
			twoScreenSwitch.setOnClickListener(twoScreenClick);

			((ImageView)findViewById(R.id.start_stop_on_off)).setOnClickListener(startStopOnOffClick);

			sideButtonLeft = (ImageView)findViewById(R.id.take_off);
			sideButtonLeft.setOnClickListener(takeOffClick);

			landingButton = (ImageView)findViewById(R.id.landing);
			landingButton.setOnClickListener(landingClick);

			// At 800 x 480 both buttons are 148 wide at left 300; landing sits 74 above the bottom
			// and take-off 100 below the top.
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

			// JJRC and XINAO: with flight started both buttons show and the throttle goes to 128;
			// otherwise both are removed and the throttle goes to 0. The auto-hover setting is
			// re-sent in both cases.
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
				leftStickRange.setImageResource(R.drawable.flywaycontrolrange);
				rightStickRange.setImageResource(R.drawable.flywaycontrolrange2);
			}
			Log.e("", "type " + WiFiDeviceRecognition.getCurrentDevType());
			// Device type 8 shows the review and panel-toggle buttons; any other type removes
			// them.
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
				leftStickRange.setImageResource(R.drawable.flywaycontrolrange);
				rightStickRange.setImageResource(R.drawable.flywaycontrolrange2);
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
				leftStickRange.setImageResource(R.drawable.flywaycontrolrange);
				rightStickRange.setImageResource(R.drawable.flywaycontrolrange2);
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
			vrModeButton.setOnClickListener(twoScreenToggleClick);

			setTwoScreenOriginalRatio(true);
			setTwoScreenPlay(twoScreenPlaying);

		}
		else if (AppConfig.productName == "JET_JAT_ULTRA" || AppConfig.productName == "YXIANG_WIFI") {
			// The left, middle and right spaces take 6/15, 3/15 and 6/15 of the width, which fills
			// it: at 1280 that is 512, 256 and 512. The parameters are changed in place before the
			// first layout pass.
			sideLayout=(LinearLayout)findViewById(R.id.start_stop_buttons);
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
			// The start/stop group is 1/15 of the width at left 7/15, so its centre is at 7/15 +
			// 1/30 = 1/2 of the screen.
			ViewGroup startStopButtons = (ViewGroup) findViewById(R.id.start_stop_buttons);
			ViewGroup.LayoutParams lp = startStopButtons.getLayoutParams();
			RelativeLayout.LayoutParams lp22 = (RelativeLayout.LayoutParams) lp;
			lp22.width = screenWidth * 1 / 15;
			lp22.leftMargin = screenWidth * 7 / 15;
			startStopButtons.setLayoutParams(lp22);


		} else if (AppConfig.productName == "CX_17DS") {
			sideButtonLeft = (ImageView)findViewById(R.id.take_off);
			sideButtonLeft.setOnClickListener(takeOffClick);

			landingButton = (ImageView)findViewById(R.id.landing);
			landingButton.setOnClickListener(landingClick);

			// At 800 x 480 both buttons are 148 wide at left 326; landing sits 94 above the bottom
			// and take-off 120 below the top.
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

		// From here on the code runs for every build, so each lookup is null-checked, because a
		// view exists only in the layouts that declare it. Listeners set here replace any that the
		// product branches set on the same view.
		setTwoScreenOriginalRatio(true);
        overlayLayout = (LinearLayout) findViewById(R.id.two_screen_background);

		// Split-screen toggle
		twoScreenSwitch = (ImageView)findViewById(R.id.two_screen_switch);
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
			vrModeButton2.setOnClickListener(vrModeHideClick);

			// The margin can be negative on short screens: at height 360 it is 90 - 100 = -10, and
			// at 480 it is 20.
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

		// Overwrites any sideLayout set above. It is null when the layout has no
		// start_stop_buttons, and then setBottomPanelVisible shows or hides each button instead.
		sideLayout=(ViewGroup)findViewById(R.id.start_stop_buttons);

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

			// Runs for every build after the product branches, so it decides the final visibility
			// of the side buttons, and with flight started it also sets the throttle to 128. For
			// example, CX_10WIFI's invisible buttons become GONE when flight is off and no
			// start_stop_buttons group exists.
			setBottomPanelVisible(flightStarted);

			// Both branches leave controlActive false, so every build, HISKY_FPV included, ends
			// initViews with it false. getPhotoMode returns it.
			if (flightStarted) {
				controlActive = false;

			} else {
				controlActive = false;
			}

			// Looked up again for every build and given calibrationClick. On CX_36, CX_10D, CX_37
			// and DARK_CAVALIER this replaces calibrationClick2 when the view exists.
			calibrationButton=(ImageView)findViewById(R.id.calibration);
			if(calibrationButton!=null)
			calibrationButton.setOnClickListener(calibrationClick);

			modeIcon = (ImageView)findViewById(R.id.turnround);
			if(modeIcon!=null)
			modeIcon.setOnClickListener(turnRoundClick);

			settingButton = (ImageView)findViewById(R.id.setting);
			if(settingButton!=null)
			settingButton.setOnClickListener(settingClick);
			// The instructions button is the group beside the settings button.
			View instructionsButton = findViewById(R.id.buttons_instructions);
			if (instructionsButton != null)
			instructionsButton.setOnClickListener(instructionRestartClick);

		setTwoScreenOriginalRatio(true);
		Space topMargin = (Space) findViewById(R.id.two_screen_background_top_margin);
		Space bottomMargin = (Space) findViewById(R.id.two_screen_background_bottom_margin);
		if (bottomMargin != null && topMargin != null) {
			bottomMargin.setVisibility(View.VISIBLE);
			topMargin.setVisibility(View.VISIBLE);
		}
		trackControlSwitch = (ImageView)findViewById(R.id.track_control_switch);
		if (trackControlSwitch != null)
		trackControlSwitch.setOnClickListener(trackClickListener);
		trackPaintView=(TrackControlPaintView) findViewById(R.id.track_control_view);
		// Used without a null check, so every control layout must contain track_control_view.
		trackPaintView.setTrackColor(Color.RED);


		gravityIcon=(ImageView)findViewById(R.id.track_control_grade);
		if (gravityIcon != null) {
			gravityIcon.setOnClickListener(trackGradeClick);
			ViewGroup.LayoutParams lp = gravityIcon.getLayoutParams();
			// The icon is sized from throttleTrimIncLeft, throttleTrimRowRight and
			// throttleTrimPanelLeft, which must already be set. With throttleTrimIncLeft = 120,
			// throttleTrimRowRight = 40 and throttleTrimPanelLeft = 30, it gets
			// width 60, height 40 + 20 = 60 and left margin 30 + 30 = 60. If all three are 0, the
			// icon has zero size.
			lp.width = throttleTrimIncLeft / 2;
			lp.height = throttleTrimRowRight + throttleTrimRowRight / 2;
			int marginStart = throttleTrimPanelLeft + lp.width / 2;
			((ViewGroup.MarginLayoutParams) lp).setMargins(marginStart, 0, 0, 0);
			gravityIcon.setLayoutParams(lp);
		}

		// Track control starts off: the trim views show and gravityIcon is hidden.
		trackControlShown=false;
		setTrackControlUi(trackControlShown);

		// Given keepHighClick for every build, which replaces GX_SD_UFO's keepHighSdClick on the
		// same view.
		keepHighButton = (ImageView) findViewById(R.id.keep_high);
		if (keepHighButton != null)
		keepHighButton.setOnClickListener(keepHighClick);

		// Photo mode (single, burst, timer) is chosen in this popup; the photo button follows it.
		photographPopup = new PhotographSettingPopupWindow(this, screenWidth / 4, screenHeight / 2, true);
		popupAnchor = findViewById(R.id.photograph_switch);
		if (popupAnchor != null)
		popupAnchor.setOnClickListener(popupToggleClick);

		expandButton = (ImageView) findViewById(R.id.expand_buttons);
		if (expandButton != null) {

			// The popups are touchable but take neither outside touches nor window focus, while
			// their content views can take focus in touch mode. Each popup has its own dismiss
			// listener.
			expandPopupView = getLayoutInflater().inflate(R.layout.expand_buttons_popupwindow, null);
			expandPopup = new PopupWindow(expandPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			expandPopup.setTouchable(true);
			expandPopup.setOutsideTouchable(false);
			expandPopup.setFocusable(false);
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


			// Runs only when expandButton exists, since it reads expandPopupView, which is
			// inflated just above.
			bindViews();
		}

		wifiInfo = MyWiFiInfo.getInstance();

		GXWiFiManager.setContext(this);
		wifiManager = GXWiFiManager.getInstance();
		// The listener receives Wi-Fi state changes and forwards them to this activity.
		wifiManager.setListener(new WiFiStateListener(this));

		// With cameraToggleCount at 0 this makes it 1, so the screen opens with the controls
		// hidden and control frames paused, unless a pointer is already on the rudder.
		toggleUiPanels();
		rudder.modeIndex = 0;
		// Also runs updateModeIcon, which sets the starting speed mode.
		adjustCameraHeight();
	}

	/**
	 * Field initializers run when the object is built, before onCreate, so initViews finds these
	 * null.
	 */
	private ImageView cameraView=null;
	private ImageView rollTrimDecButton=null;
	private ImageView rollTrimIncButton=null;
	private ImageView rollTrimPanel=null;

	private LinearLayout trackControlPanel;


	boolean formatRequested;

	// 显示器宽高
	private int overlayX;
	private int overlayY;
	private int overlayHeight;


	public int gridRows;

	public Handler delayHandler = new Handler();

	AlertDialog formatDialog;
	Handler formatHandler = new Handler();
	/**
	 * Posted one second after a format starts.
	 */
	Runnable formatRunnable = new SdFormatCheckTask(this);

	boolean trackControlMode;
	boolean hdMode;
	public boolean surfaceReady;
	public boolean previewVisible;

	public Handler statusHandler;
	public Handler videoHandler;
	private View.OnTouchListener videoTouchListener = new CameraTouchListener(this);
	private View.OnClickListener focusClickListener = new VideoRecordListener(this);
	private ImageView extraButton;


	/**
	 * Receives the shot count from handlePhotographMode as the message's what.
	 */
	Handler modeHandler = new CountdownHandler(this);

	/**
	 * Fills only the fields still null after initViews: from the expand popup, and for
	 * calibration, asr and the eye view also from the second popup. A button already found in the
	 * main layout keeps its listener. eyeView is always looked up again.
	 */
	private void bindViews() {
		if (cameraView == null) {
			cameraView = ((ImageView) this.expandPopupView
					.findViewById(com.guanxu.technology.ppl_hd_drone.R.id.expand_turnround));
			if (cameraView != null) {
				cameraView.setOnClickListener(new ReverseVideoClickListener());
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

		// Reached only when expand_turnround was not found above. This lookup is not null-checked,
		// so in that case the popup must contain lw_ufo_manualturnround.
		if (cameraView == null) {
			cameraView = ((ImageView)this.expandPopupView.findViewById(com.guanxu.technology.ppl_hd_drone.R.id.lw_ufo_manualturnround));
			cameraView.setVisibility(View.VISIBLE);
			cameraView.setOnClickListener(new ReverseVideoClickListener());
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

		eyeView = ((ImageView) this.expandPopupView
				.findViewById(com.guanxu.technology.ppl_hd_drone.R.id.eye_view));

		if (eyeView == null) {
			eyeView = ((ImageView) this.expandSecondPopupView
					.findViewById(com.guanxu.technology.ppl_hd_drone.R.id.eye_view));
		}
		if (eyeView != null) {
			eyeView.setOnClickListener(eyeClickListener);
			// Only device type 8 keeps the eye view button visible.
			if (WiFiDeviceRecognition.getCurrentDevType() != 8)
				eyeView.setVisibility(View.GONE);
		}
}

	/**
	 * Switches the bottom controls between trims and track control. Enabled hides the nine trim
	 * views and one stick range and shows gravityIcon; disabled does the reverse. The rudder is
	 * told last, and the trim and range views are used without null checks.
	 */
	final void setTrackControlUi(boolean enabled) {
		if (enabled) {
			// Orientation 1 uses leftStickRange and every other value uses rightStickRange. Only the
			// icon matching the current orientation is toggled.
			if (orientation == 1) {
				leftStickRange.setVisibility(View.GONE);
			} else {
				rightStickRange.setVisibility(View.GONE);
			}
			rollTrimPanel.setVisibility(View.GONE);
			rollTrimDecButton.setVisibility(View.GONE);
			rollTrimIncButton.setVisibility(View.GONE);
			pitchTrimPanel.setVisibility(View.GONE);
			pitchTrimTopButton.setVisibility(View.GONE);
			pitchTrimBottomButton.setVisibility(View.GONE);
			throttleTrimPanel.setVisibility(View.GONE);
			throttleTrimDecButton.setVisibility(View.GONE);
			throttleTrimIncButton.setVisibility(View.GONE);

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
				leftStickRange.setVisibility(View.VISIBLE);
			} else {
				rightStickRange.setVisibility(View.VISIBLE);
			}
			rollTrimPanel.setVisibility(View.VISIBLE);
			rollTrimDecButton.setVisibility(View.VISIBLE);
			rollTrimIncButton.setVisibility(View.VISIBLE);
			pitchTrimPanel.setVisibility(View.VISIBLE);
			pitchTrimTopButton.setVisibility(View.VISIBLE);
			pitchTrimBottomButton.setVisibility(View.VISIBLE);
			throttleTrimPanel.setVisibility(View.VISIBLE);
			throttleTrimDecButton.setVisibility(View.VISIBLE);
			throttleTrimIncButton.setVisibility(View.VISIBLE);
			if (gravityIcon != null) {
				gravityIcon.setVisibility(View.GONE);
			}
			if (trackControlPanel != null) {
				trackControlPanel.setVisibility(View.VISIBLE);
			}
			if (trackControlSwitch != null) {
				trackControlSwitch.setImageResource(com.guanxu.technology.ppl_hd_drone.R.drawable.track_control_selecor);
			}
		}
		rudder.setTrackControlMode(enabled);
	}


	public boolean getRecording() {
		return recording;
	}


	/**
	 * Shows or hides the side controls; showing them also recenters the throttle.
	 */
	final void setBottomPanelVisible(boolean visible) {
		if (visible) {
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

	/**
	 * Returns controlActive, which initViews leaves false.
	 */
	public boolean getPhotoMode() {
		return controlActive;
	}

	public boolean getVideoMode() {
		return videoMode;
	}

	public boolean getShutterBusy() {
		return shutterBusy;
	}

	public boolean isLocked() {
		return locked;
	}

	/**
	 * Returns trackControlMode, not the trackControlEnabled field.
	 */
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

	/**
	 * Every change is copied into the serial output's auto-hover setting.
	 */
	public void setSerialEnabled(boolean serialEnabled) {
		flightStarted = serialEnabled;
		SerialOutputData.getInstance().setAutoHoverEnabled(flightStarted);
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
		// Sizes compassView from the stick range geometry that layoutOverlayViews stored. With
		// overlayHeight 306, overlayY 100, overlayX 400 and paramInt 40, the size is 306 * 4 / 12
		// + 100 - 40 = 162 and the left margin is 400 - 81 = 319. Before layoutOverlayViews has
		// run, those fields are 0 and the size is -paramInt.
		int j = overlayY;
		int l = overlayHeight;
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

	/**
	 * Despite its name, this calls wifiManager.startListening.
	 */
	public void stopStreaming() {
		this.wifiManager.startListening();
	}


	private void bindClickListeners() {

		// Each of the seven main buttons gets its own UfoButtonListener, which switches on the
		// view id. The touch listener set on photoButton below replaces the viewTouch that
		// initViews sets for ABE_720P_UFO, since this method runs later.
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

	 /**
	  * Asks the Wi-Fi manager to flip the video on click; initViews and bindViews attach it to
	  * cameraView.
	  */
	 private class ReverseVideoClickListener implements View.OnClickListener {
		public ReverseVideoClickListener()
		{
		}

		@Override
		public void onClick(View view)
		{
			// A click reverses the video unless the device is connected and a pointer is on the rudder at
			// the same time.
			if ((!gxSelectUFOActivity.this.wifiManager.deviceConnected) ||
					(!gxSelectUFOActivity.this.rudder.isPointerTouching())) {
				gxSelectUFOActivity.this.wifiManager.reverseVideo();
			}
		}

	}

	/**
	 * 提示SD卡未格式化.
	 */
	private void showFormatSdDialog() {
		// Built on the static context, the last activity that ran onCreate. Both buttons get
		// listeners bound to this activity.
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
		// userID is the connect flag for the native query.
		int state = getSdState(userID);
		// Only 2 counts as ready. States 0 and 1 open the formatting dialog and set
		// formatRequested. State 3 only shows a toast. Any other value returns false with no UI.
		switch (state) {
		case 0:
		case 1:
            showFormattingDialog();
            formatRequested = true;
			break;

		case 2:
			return true;

		case 3:
			Toast.makeText(context, "Sd card is formatting.", Toast.LENGTH_SHORT).show();
			break;
		}
		return false;
	}

	/**
	 * 格式化中.
	 */
	final void showFormattingDialog() {
		 // The dialog is shown before the format request, so it is on screen whether the request
		 // succeeds or fails.
		 dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setMessage("格式化SD卡中，请勿退出。。。");
		dialogBuilder.setTitle("格式化");
		dialogBuilder.setCancelable(false);
		formatDialog = dialogBuilder.create();

		formatDialog.show();

		// The retry runnable is scheduled only when the format starts. Otherwise the dialog stays
		// up and a failure toast is shown. The dialog cannot be cancelled by the user.
		if (wifiManager.startSdFormat()) {
			formatHandler.postDelayed(this.formatRunnable, 1000L);
		} else {
			Toast.makeText(this, "SD format failed!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 未找到SD卡提示.
	 */
	private void showSdMissingDialog() {
		// Built like the format prompt. The negative button clears dialogShowing through
		// DialogFlagResetListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("请检查你的SD卡并确认安装正确");
		builder.setTitle("未找到SD卡");
		builder.setPositiveButton("确认", new DialogDismissListenerAlt(this));
		builder.setNegativeButton("不再提示", new DialogFlagResetListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Modes are mapped through getPhotoModeSwitchMap. Single and burst both send the shot count to
	 * modeHandler as what, so a burst of 3 sends 3. Timer mode posts DelayedPhotoTask after
	 * delayValue milliseconds. A mode missing from the map reads 0 and does nothing.
	 */
	private void handlePhotographMode() {
		PhotographSettingPopupWindow.PhotographMode mode = photographPopup.getMode();
		switch (getPhotoModeSwitchMap()[mode.ordinal()]) {
		case 1:
		case 2:
			int shotCount = photographPopup.getShotCount();
			modeHandler.sendEmptyMessage(shotCount);
			return;

		case 3:
			int delayValue = photographPopup.getDelayValue();
			uiHandler.postDelayed(new DelayedPhotoTask(this), delayValue);
			return;

		default:
			return;
		}
	}

	/**
	 * Does nothing while a pointer is on the rudder. Otherwise it closes Wi-Fi, starts
	 * HomeActivity and finishes. On the playback screen it then frees audio and the native player;
	 * on the live screen it kills the process right after starting HomeActivity.
	 */
	private void exitApp() {
		if (!rudder.isPointerTouching()) {
		if (recording) {
			recording = false;
		}
			this.wifiManager.close();
			switchToActivity(HomeActivity.class);
			if (1 == isPlayBack) {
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

	/**
	 * Runs for any request and result code. When returningFromSettings is set, the preview
	 * background is hidden and the screen view and rudder are shown; video display is turned on in
	 * every case.
	 */
	@Override
	protected void onActivityResult(int i, int j, Intent intent) {
		if(returningFromSettings){
			setBackgdVisible(false);
			findViewById(com.guanxu.technology.ppl_hd_drone.R.id.screen).setVisibility(View.VISIBLE);
			rudder.setVisibility(View.VISIBLE);
		}
		isDisplayVideo(true);
	}

	/**
	 * Unlike onActivityResult, shows the background as well as the screen view and the rudder.
	 */
	public void showPreview() {
		setBackgdVisible(true);
		findViewById(com.guanxu.technology.ppl_hd_drone.R.id.screen).setVisibility(View.VISIBLE);
		rudder.setVisibility(View.VISIBLE);
	}

	/**
	 * Disables the photo button for 400 ms. Device types 8 and 5 take the photo on a worker
	 * thread; other types only raise photoTaking for 300 ms and show the success toast. The
	 * shutter sound plays whenever the device is connected, and the Media object is reused.
	 */
	public void takePhoto2() {
		int i = WiFiDeviceRecognition.getCurrentDevType();
		photoButton.setClickable(false);

		uiHandler.postDelayed(new EnableClickTask(this), 400L);

		if(wifiManager.deviceConnected){
			if (i == 8 || i == 5) {
				new Thread(new TakePhotoTask(this)).start();
			} else {
				photoTaking = true;
				uiHandler.postDelayed(new ClearPhotoBusyTask(this), 300L);
				Toast.makeText(this, StringsFollowLanguage.getString(com.guanxu.technology.ppl_hd_drone.R.string.take_photo_success), Toast.LENGTH_SHORT)
						.show();
			}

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
			// For device types other than 8 and 5, recordToggled stays raised for 800 ms
			// after each toggle.
			if (i != 8 && i != 5) {
				recordToggled = true;
				uiHandler.postDelayed(new ClearRecordBusyTask(this), 800L);
			}

			if (!recording) {
				if (i == 8 || i == 5) {
					if (2 == wifiManager.getSdStatus()) {
						wifiManager.startDeviceRecording();
						recordStarted = true;
						wifiManager.startVideo();
					} else {
						// The warning needs sdWarningShown to be true and clears it, so it appears
						// once until the flag is set again; startVideo runs either way.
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
				if (recordStarted) {
					recordButton.setImageResource(com.guanxu.technology.ppl_hd_drone.R.drawable.video_carden);
				} else {
					recordButton.setImageResource(com.guanxu.technology.ppl_hd_drone.R.drawable.videoen);
				}
				timerText.setVisibility(View.VISIBLE);
				recordingFlag = true;
				// Each start creates a new timer handler on the calling thread, with its own start
				// time.
				new ElapsedTimerHandler().sendEmptyMessage(1);

			} else {
				if (i == 8 || i == 5) {
					if (recordStarted) {
						wifiManager.stopDeviceRecording();
						recordStarted = false;
						wifiManager.stopVideo();
					} else {
						wifiManager.stopVideo();
					}
				}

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
	/**
	 * Disables the photo button for 300 ms, runs the capture on a worker thread and plays the
	 * shutter sound from a new Media object on each call.
	 */
	public void takeRemotePhoto() {
		if (wifiManager.deviceConnected) {
			photoTaking = true;

			photoButton.setClickable(false);
			uiHandler.postDelayed(new ResetPhotoButtonTask(this), 300L);
			new Thread(new TakePhotoResultTask(this)).start();
			media = new Media(context, com.guanxu.technology.ppl_hd_drone.R.drawable.shutter);
			media.play();
		} else {
			Toast.makeText(this, StringsFollowLanguage.getString(com.guanxu.technology.ppl_hd_drone.R.string.connect_wifi_prompt), 
					Toast.LENGTH_SHORT).show();
		}
	}

	protected static AudioTrack audioTrack;
	private ControlParameterRange speedRange;

	public int rollTrimIncLeft;
	public int rollTrimRowRight;

	public int rollTrimPanelLeft;


	boolean recordToggled;

	boolean sensorControlActive;

	boolean recordStarted;

	boolean sdWarningShown;

	/**
	 * Recording clock. Each message shows the elapsed time as mm:ss and schedules the next tick.
	 * The chain ends on the first message handled after recording turns false, which writes 00:00
	 * to the label.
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

			if (!((gxSelectUFOActivity) gxSelectUFOActivity.appContext).recording) {
				this.timeLabel.setText("00:00");
				return;
			} else {

				// A TextView passed in obj is used as the label; otherwise the appContext
				// activity's timerText is used.
				this.timeLabel = msg.obj == null ? ((gxSelectUFOActivity) gxSelectUFOActivity.appContext).timerText
						: (TextView) msg.obj;

				// With elapsedSeconds 754 the digits are 1, 2, 3 and 4, giving 12:34. Past 99
				// minutes minutesTens exceeds 9, so 6000 seconds shows as 100:00.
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
				// If tick 5 runs at startTime + 5030 ms, the next delay is startTime + 6000 -
				// (startTime + 5030) = 970 ms. A tick more than a second late gives a negative
				// delay, which Handler treats as 0.
				sendEmptyMessageDelayed(1, this.delay);

				return;
			}
		}
	}

	/* 录像按钮事件 */
	public void toggleVideoRecord() {
		// Like toggleVideoRecording but with no device type check, so the device calls run for
		// every type. ABE_720P_UFO starts device recording only if it is not already recording,
		// and the timer is moved under the record button.
		if (this.wifiManager.deviceConnected) {

			this.recordToggled = true;
			this.uiHandler.postDelayed(new ClearRecordBusyAltTask(this), 800L);
			if (!this.recording) {
				if (2 == this.wifiManager.getSdStatus()) {
					if (AppConfig.productName == "ABE_720P_UFO") {
						if (this.wifiManager.isDeviceRecording() == false) {
							this.wifiManager.startDeviceRecording();
							this.recordStarted = true;
						}
					} else {
						this.wifiManager.startDeviceRecording();
						this.recordStarted = true;
					}

					this.wifiManager.startVideo();
				} else {
					if ((this.wifiManager.recordsToSdCard()) && (this.sdWarningShown)) {
						Toast.makeText(
								this,
								StringsFollowLanguage
								.getString(R.string.sd_not_found), Toast.LENGTH_LONG)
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
				// The timer's left margin becomes the record button's x on screen, which lines the
				// two up when the timer's parent starts at screen x 0.
				RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) this.timerText
						.getLayoutParams();
				this.timerText.getWidth();
				this.recordButton
						.getWidth();
				int[] location = new int[2];
				this.recordButton
						.getLocationOnScreen(location);
				param.setMargins(location[0], 0, 0, 0);

				this.timerText.setLayoutParams(param);
				this.timerText.setVisibility(View.VISIBLE);
				this.recordingFlag = true;

				new ElapsedTimerHandler().sendEmptyMessage(1);
			} else {
				if (this.recordStarted) {
					this.wifiManager.stopDeviceRecording();
					this.recordStarted = false;
					this.wifiManager.stopVideo();
				} else {
					this.wifiManager.stopVideo();
				}
				this.recordButton.setClickable(false);
				// The record button stays unclickable for one second after recording stops.
				new Handler().postDelayed(new EnableRecordButtonAltTask(this), 1000L);
				this.recording = false;
				this.recordButton
				.setImageResource(R.drawable.videodis);
				this.timerText.setVisibility(View.GONE);
				this.recordingFlag = false;
			}
		} else {
			Toast.makeText(
					this,
					StringsFollowLanguage
					.getString(R.string.connect_wifi_prompt), Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Null until cycleSpeedMode runs; updateModeIcon does not set it.
	 */
	public ControlParameterRange getSpeedRange() {
		return this.speedRange;
	}

	/* 调节速度模式 */
	public void cycleSpeedMode() {
		// After updateModeIcon sets menuStep to 2, presses take it to 3, 4 and 5, giving
		// remainders 0, 1 and 2. That is SIXTY with scale 0.8, then HUNDRED with 1.05, then THIRTY
		// with 0.5 and flag bit 8, and the cycle repeats.
		this.menuStep++;
		if (this.menuStep % 3 == 1) {
			// These builds use the selector drawables and the rest use plain images;
			// layoutLanguage 2 picks the _fre variant of either.
			if ((AppConfig.productName != "ANYKA_WIFI_CAM") && (AppConfig.productName != "HISKY_FPV")
					&& (AppConfig.productName != "MDL") && (AppConfig.productName != "ESCALADE")
					&& (AppConfig.productName != "GX_WIFIUFO")&& (AppConfig.productName != "XK_INNOVATE"))
			{
				if (this.layoutLanguage == 2)
					this.flipButton2.setImageResource(R.drawable.bai_fre);
				else
					this.flipButton2.setImageResource(R.drawable.bai);
			}
			else if (this.layoutLanguage == 2)
				this.flipButton2.setImageResource(R.drawable.bai_selector_fre);
			else {
				this.flipButton2.setImageResource(R.drawable.bai_selector);
			}

			this.scale = 1.05F;
			this.controlFlags &= 0xf7;
			this.speedRange = ControlParameterRange.HUNDRED;
		} else if (this.menuStep % 3 == 0)
		{
			if ((AppConfig.productName != "ANYKA_WIFI_CAM") && (AppConfig.productName != "HISKY_FPV")
					&& (AppConfig.productName != "MDL") && (AppConfig.productName != "ESCALADE")
					&& (AppConfig.productName != "GX_WIFIUFO")&& (AppConfig.productName != "XK_INNOVATE"))
			{
				if (this.layoutLanguage == 2)
					this.flipButton2.setImageResource(R.drawable.liu_fre);
				else
					this.flipButton2.setImageResource(R.drawable.liu);
			}
			else if (this.layoutLanguage == 2)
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
				if (this.layoutLanguage == 2)
					this.flipButton2.setImageResource(R.drawable.san_fre);
				else
					this.flipButton2.setImageResource(R.drawable.san);
			}
			else if (this.layoutLanguage == 2)
				this.flipButton2.setImageResource(R.drawable.san_selector_fre);
			else
				this.flipButton2.setImageResource(R.drawable.san_selector);
			this.scale = 0.5F;
			this.controlFlags |= 8;
			this.speedRange = ControlParameterRange.THIRTY;
		}

		// These five builds keep the sensitivity of 1.05 that updateModeIcon gave them.
		if ((AppConfig.productName != "LS_UFO") && (AppConfig.productName != "BP_TECH")
				&& (AppConfig.productName != "QIMMIQ")&& (AppConfig.productName != "HYBRID") && (AppConfig.productName != "HIMOTO")) {
			this.rudder.setSensitivity(this.scale);
			// Trims are rescaled only while a pointer is down on the rudder.
			if (this.rudder.isPointerTouching()) {
				this.rudder.scaleTrimsByFactor(this.scale);
			}
		}

		// Saves the remainder, 0 to 2, not the raw count.
		this.prefs.saveSpeedMode(this.menuStep % 3);
	}

	private void resetLayoutPending() {
	}

	/* 重力模式按钮事件 */

	public void toggleGravity() {

		// In orientation 1 each call advances the rudder's mode index, so getRudderGear alternates
		// 1, 0, 1 and so on; any other orientation resets it to 0.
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
			// With an odd gravityCount the accelerometer stays registered for auto-rotation.
			if (this.gravityCount % 2 == 1)
				;
			else {
				unregisterSensors();
			}
			// Mode 1 when off and 2 when on, the same values onSensorChanged sets on each reading.
			this.rudder.setControlMode(1);
		} else {
			this.gravityEnabled = true;
			this.graButton
			.setImageResource(R.drawable.gravityen);
			// For these builds, turning tilt control on also turns 360 mode off.
			if ((AppConfig.productName == "GX_WIFIUFO") || (AppConfig.productName == "EXPLORATION_UFO")
					|| (AppConfig.productName == "E_DRONE") || (AppConfig.productName == "ABE_720P_UFO")
					|| (AppConfig.productName == "HISKY_FPV") || (AppConfig.productName == "MINI_ORION") || (AppConfig.productName == "GD_WIFIUFO"))
				set360Mode(false);
			registerSensors();
			this.sensorControlActive = true;
			this.rudder.setControlMode(2);
		}

		// The test is on gravityIcon, but the view dimmed is trackControlSwitch; setViewDimmed
		// ignores a null view.
		if (this.gravityIcon != null)
			setViewDimmed(this.trackControlSwitch, this.gravityEnabled);
	}

	/**
	 * Dimmed means half opacity and not clickable; undimmed restores full opacity and clicks.
	 */
	private void setViewDimmed(ImageView view, boolean dimmed) {
		if (view != null) {
			float alpha = 1.0F;
			if (dimmed)
				alpha = 0.5F;
			view.setAlpha(alpha);
			view.setClickable(!dimmed);
		}
	}

	/* 从控制界面返回图库按钮事件 */

	final void returnToAlbum() {
		// Does nothing while a pointer is on the rudder, so the screen cannot be left while a
		// stick is in use.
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

		// finish comes before the cleanup. On the live screen the process is killed afterwards, so
		// nothing after that point runs there.
		finish();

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
		// The count rises even when the early return below is taken, so a press during a touch
		// still changes which branch the next press takes.
		this.cameraToggleCount += 1;
		if (this.rudder.isPointerTouching()) {
			return;
		}
		int touchMode;
		// Odd counts hide the controls, pause the control frames and set touch mode 0. Even counts
		// show the controls, send the control frames again and set touch mode 1.
		if (this.cameraToggleCount % 2 == 1) {
			this.wifiManager.setSendingPaused(true);

			if ((AppConfig.productName != "ANYKA_WIFI_CAM") && (AppConfig.productName != "TRND_LABS")
					&& (AppConfig.productName != "HISKY_FPV") && (AppConfig.productName != "MDL")
					&& (AppConfig.productName != "ESCALADE") && (AppConfig.productName != "GX_WIFIUFO")&& (AppConfig.productName != "XK_INNOVATE"))
			{
				if (this.layoutLanguage == 2)
					this.flipButton.setImageResource(R.drawable.off_icon_fre);
				else
					this.flipButton.setImageResource(R.drawable.off_icon);
			}
			else if (this.layoutLanguage == 2)
				this.flipButton.setImageResource(R.drawable.off_icon_selector_fre);
			else {
				this.flipButton.setImageResource(R.drawable.off_icon_selector);
			}
			touchMode = 0;

			this.wifiManager.setSendingPaused(true);

			if (this.controlViews != null) {
				this.controlViews.setVisibility(View.GONE);
			} else {
				this.leftStickRange.setVisibility(View.GONE);
				this.rightStickRange.setVisibility(View.INVISIBLE);
				this.rollTrimPanel.setVisibility(View.INVISIBLE);
				this.rollTrimDecButton.setVisibility(View.INVISIBLE);
				this.rollTrimIncButton.setVisibility(View.INVISIBLE);
				this.pitchTrimPanel.setVisibility(View.INVISIBLE);
				this.pitchTrimTopButton.setVisibility(View.INVISIBLE);
				this.pitchTrimBottomButton.setVisibility(View.INVISIBLE);

				if ((AppConfig.productName != "EXPLORATION_UFO") && (AppConfig.productName != "MINI_ORION")) {
					this.throttleTrimPanel.setVisibility(View.INVISIBLE);
					this.throttleTrimDecButton.setVisibility(View.INVISIBLE);
					this.throttleTrimIncButton.setVisibility(View.INVISIBLE);
				}

				if ((AppConfig.productName == "EXPLORATION_UFO") || (AppConfig.productName == "MINI_ORION")) {
					findViewById(R.id.control_cam_launch_stop).setVisibility(View.INVISIBLE);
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
				// With flight started, the start/stop group or its individual buttons are hidden
				// too.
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
				if (this.layoutLanguage == 2)
					this.flipButton.setImageResource(R.drawable.on_icon_fre);
				else
					this.flipButton.setImageResource(R.drawable.on_icon);
			}
			else if (this.layoutLanguage == 2)
				this.flipButton.setImageResource(R.drawable.on_icon_selector_fre);
			else
				this.flipButton.setImageResource(R.drawable.on_icon_selector);
			touchMode = 1;

			this.wifiManager.setSendingPaused(false);

			if (this.controlViews != null) {
				this.controlViews.setVisibility(View.VISIBLE);
			} else {
				if ((AppConfig.productName != "EXPLORATION_UFO") && (AppConfig.productName != "MINI_ORION")) {
					this.leftStickRange.setVisibility(View.VISIBLE);
					this.rightStickRange.setVisibility(View.VISIBLE);
				}

				this.rollTrimPanel.setVisibility(View.VISIBLE);
				this.rollTrimDecButton.setVisibility(View.VISIBLE);
				this.rollTrimIncButton.setVisibility(View.VISIBLE);
				this.pitchTrimPanel.setVisibility(View.VISIBLE);
				this.pitchTrimTopButton.setVisibility(View.VISIBLE);
				this.pitchTrimBottomButton.setVisibility(View.VISIBLE);

				if ((AppConfig.productName != "EXPLORATION_UFO") && (AppConfig.productName != "MINI_ORION")) {
					this.throttleTrimPanel.setVisibility(View.VISIBLE);
					this.throttleTrimDecButton.setVisibility(View.VISIBLE);
					this.throttleTrimIncButton.setVisibility(View.VISIBLE);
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
					findViewById(R.id.control_cam_launch_stop).setVisibility(View.VISIBLE);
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
		// Touch mode 0 goes with hidden controls and 1 with shown controls.
		this.rudder.setTouchMode(touchMode);
	}

	/* 调整camera高度 */

	private void adjustCameraHeight() {
		// For the listed builds the top bar group is 60/480 of the screen height, which is 90 px
		// at 720. updateModeIcon then runs for every build.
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

			this.layoutParams.height = screenHeight * 60 / 480;

			this.cameraView2.setLayoutParams(this.layoutParams);
		}

		updateModeIcon();
	}

	public int ctrlY;
	public int leftViewWidth;
	public int leftViewHeight;
	public int leftViewX;
	public int leftViewY;
	public int rightViewWidth;
	public int rightViewHeight;
	public int rightViewX;
	public int iconWidth;
	public int iconBarHeight;
	public int pitchCenterHeight;
	public int pitchX1;
	public int pitchXRight;
	public int pitchXMirror;
	public int pitchRight;
	public int ctrlHeight;
	public int ctrlWidth;
	public int ctrlTrimWidth;
	public int ctrlBottom;
	public int ctrlRowY1;
	public int ctrlRowY2;
	public int ctrlRowY3;
	public int ctrlRowY4;

	TextView titleText = null;

	ImageView leftOutSide = null;
	private ImageView rightOutSide = null;
	ImageView leftCenter = null;
	private ImageView rightCenter = null;

	ImageView signalIcon1;
	ImageView signalIcon2;

	private int offsetY;


	/**
	 * computeLayoutMetrics must run first, because every layout method after it reads the fields
	 * it sets.
	 */
	private void layoutAllControls() {
		computeLayoutMetrics();
		layoutRollTrimPanel();
		layoutRollTrimDec();
		layoutRollTrimInc();
		layoutPitchTrimPanel();
		layoutPitchTrimTop();
		layoutPitchTrimBottom();
		layoutThrottleTrimPanel();
		layoutThrottleTrimDec();
		layoutThrottleTrimInc();
	}

	/**
	 * Because menuStep is fixed at 2, case 2 is the one taken: scale 0.5, flag bit 8 and the san
	 * drawables. The five listed builds are then set to 1.05.
	 */
	private void updateModeIcon() {

		menuStep = prefs.getMenuStep();

		// The stored value is overridden with a fixed mode
		menuStep = 2;

		switch (menuStep % 3) {

		case 0:
			if(AppConfig.productName == "ANYKA_WIFI_CAM"||AppConfig.productName == "HISKY_FPV"||AppConfig.productName == "MDL"
					||AppConfig.productName == "ESCALADE"||AppConfig.productName == "GX_WIFIUFO"||AppConfig.productName == "XK_INNOVATE"){
			    flipButton2.setImageResource(R.drawable.liu_selector);	
			}else {
				flipButton2.setImageResource(R.drawable.liu);
			}

			scale = 0.75F;
			controlFlags &= 0xf7;
			break;

		case 1:
			if(AppConfig.productName == "ANYKA_WIFI_CAM"||AppConfig.productName == "HISKY_FPV"||AppConfig.productName == "MDL"
					||AppConfig.productName == "ESCALADE"||AppConfig.productName == "GX_WIFIUFO"||AppConfig.productName == "XK_INNOVATE"){
			    flipButton2.setImageResource(R.drawable.bai_selector);	
			}else {
				flipButton2.setImageResource(R.drawable.bai);
			}
			scale = 1.05F;
			controlFlags &= 0xf7;
			break;

		case 2:
		default:

			if(AppConfig.productName == "ANYKA_WIFI_CAM"||AppConfig.productName == "HISKY_FPV"||AppConfig.productName == "MDL"
					||AppConfig.productName == "ESCALADE"||AppConfig.productName == "GX_WIFIUFO"||AppConfig.productName == "XK_INNOVATE"){

				if(layoutLanguage==2){
					flipButton2.setImageResource(R.drawable.san_fre);	
				}
				else{
					flipButton2.setImageResource(R.drawable.san_selector);					 	
				}
			}else {
				if(layoutLanguage==2){
					flipButton2.setImageResource(R.drawable.san_fre);			
				}
				else{
					flipButton2.setImageResource(R.drawable.san);
				}
			}

			scale = 0.5F;
			controlFlags |= 8;
			break;

		}

		rudder.setSensitivity(scale);
		if (AppConfig.productName == "LS_UFO"||AppConfig.productName == "BP_TECH"||AppConfig.productName == "QIMMIQ"||AppConfig.productName == "HYBRID"||AppConfig.productName == "HIMOTO") {
			rudder.setSensitivity(1.05F);
		}

	}

	/**
	 * Puts the timer to the right of the back and photo buttons by adding their layout widths; a
	 * WRAP_CONTENT (-2) or MATCH_PARENT (-1) width adds a negative value. The text size is 15 +
	 * screenWidth / 800 in integer arithmetic: 16 at width 800 or 1280 and 17 at 1600.
	 */
	private void layoutTitle() {
		int leftmarginTimeText = 0;

		layoutParams = ((RelativeLayout.LayoutParams) backButton
				.getLayoutParams());
		leftmarginTimeText += layoutParams.width;
		layoutParams = ((RelativeLayout.LayoutParams) photoButton
				.getLayoutParams());
		leftmarginTimeText += layoutParams.width;
		layoutParams = ((RelativeLayout.LayoutParams) timerText
				.getLayoutParams());
		layoutParams.setMargins(leftmarginTimeText, 0, 0, 0);
		timerText.setTextSize(15 + screenWidth / 800);
	}

	/**
	 * Reference-grid version: positions are given for an 800 x 480 screen and scaled. At 1280 x
	 * 720 in landscape (orientation 0) the panel is 320 x 105 at (744, 645), or at (816, 645) for
	 * CX_10WIFI.
	 */
	private void layoutRollTrimPanelOnGrid() {

		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		int width = screenWidth * 200 / 800;
		int height = screenHeight * 70 / 480;

		if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

			if(screenWidth>800){
				leftX = screenWidth * 465 / 800;
				if(AppConfig.productName == "CX_10WIFI"){
					leftX = (465 + lw_ufo_right_offset_x) *screenWidth/ 800 ;
				}
				leftY = screenHeight * 430 / 480;
			}else{
				leftX = screenWidth * 425 / 800;
				leftY = screenHeight * 430 / 480;
			}	

		} else {

			leftX = screenWidth * 520 / 800;
			leftY = screenHeight * 430 / 480;
			if(AppConfig.productName == "CX_10WIFI"){
				leftX = screenWidth * 507 / 800;
				leftY = screenHeight * 430 / 480;
			}

		}

		layoutParams.setMargins(leftX, leftY, 0, 0);

		layoutParams.width = width;
		layoutParams.height = height;

		// The view is removed first because addView throws if it still has a parent. removeView
		// only detaches it from bottomTopsLayout, so a view in another parent stays attached.
		bottomTopsLayout.removeView(rollTrimPanel);
		bottomTopsLayout.addView(rollTrimPanel, layoutParams);
	}

	/**
	 * At 1280 wide in landscape the button is at x 688, or 760 for CX_10WIFI; at 800 wide the
	 * other branch puts it at x 385.
	 */
	private void layoutRollTrimDecOnGrid() {

		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		int width = screenWidth * 34 / 800;
		int height = screenHeight * 50 / 480;

		if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

			if(screenWidth>800){
				leftX = screenWidth * 430 / 800;
				if(AppConfig.productName == "CX_10WIFI"){
					leftX = (430 + lw_ufo_right_offset_x) *screenWidth/ 800 ;
				}
				leftY = screenHeight * 433 / 480;
			}else{
				leftX = screenWidth * 385 / 800;
				leftY = screenHeight * 433 / 480;
			}

		} else {

			leftX = screenWidth * 480 / 800;
			leftY = screenHeight * 433 / 480;
			if(AppConfig.productName == "CX_10WIFI"){
				leftX = screenWidth * 467 / 800;
			}

		}

		layoutParams.setMargins(leftX, leftY, 0, 0);

		layoutParams.width = width;
		layoutParams.height = height;

		bottomTopsLayout.removeView(rollTrimDecButton);
		bottomTopsLayout.addView(rollTrimDecButton, layoutParams);
	}

	/**
	 * At 1280 wide in landscape the button is 54 wide at x 1068, or 1140 for CX_10WIFI, so the
	 * roll row spans 688 to 1122 with the panel between the buttons.
	 */
	private void layoutRollTrimIncOnGrid() {
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		int width = screenWidth * 34 / 800;
		int height = screenHeight * 50 / 480;

		if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

			if(screenWidth>800){
				leftX = screenWidth * 668 / 800;
				if(AppConfig.productName == "CX_10WIFI"){
					leftX = (668 + lw_ufo_right_offset_x) *screenWidth/ 800;
				}
				leftY = screenHeight * 433 / 480;
			}else{
				leftX = screenWidth * 623 /800;
				leftY = screenHeight * 433 / 480;
			}	

		} else {

			leftX = screenWidth * 725 / 800;
			leftY = screenHeight * 433 / 480;
			if(AppConfig.productName == "CX_10WIFI"){
				leftX = screenWidth * 712 / 800;
			}

		}

		layoutParams.setMargins(leftX, leftY, 0, 0);

		layoutParams.width = width;
		layoutParams.height = height;

		bottomTopsLayout.removeView(rollTrimIncButton);
		bottomTopsLayout.addView(rollTrimIncButton, layoutParams);
	}

	// =====layout area start======//
	private void computeLayoutMetrics() {
		// Builds two mirrored rows of three strips along the bottom. The left row starts at
		// throttleTrimDecLeft: throttle trim dec (trim width), then its panel (trimPanelWidth),
		// then inc (trim). The right row is measured back from screenWidth - throttleTrimDecLeft:
		// roll trim inc, then its panel, then dec. Example on an 800 wide screen with yawX1 40,
		// trim 30 and background 100: throttle dec at 40, panel at 70, inc at 170, ending at 200;
		// roll inc at 730, panel at 630, dec at 600.
		trimRowHeight = UiLayout.yawHeight(screenHeight);
		trimPanelWidth = UiLayout.yawBackgroundWidth(screenWidth);
		yawTrimWidth = UiLayout.yawTrimWidth(screenWidth);
		throttleTrimDecLeft = UiLayout.yawX1(screenWidth);
		throttleTrimPanelLeft = throttleTrimDecLeft + yawTrimWidth;
		throttleTrimIncLeft = throttleTrimPanelLeft + trimPanelWidth;
		throttleTrimRowRight = throttleTrimIncLeft + yawTrimWidth;
		trimRowBottom = UiLayout.yawY2(screenHeight);
		// The row's bottom is at yawY2, so its top is that value minus the row height.
		trimRowTop = trimRowBottom - trimRowHeight;

		ctrlHeight = trimRowHeight;
		ctrlWidth = trimPanelWidth;

		ctrlTrimWidth = yawTrimWidth;

		// The roll row is the throttle row mirrored about the screen centre: its right edge is as
		// far from the right side as throttleTrimDecLeft is from the left.
		rollTrimRowRight = screenWidth - throttleTrimDecLeft;
		rollTrimIncLeft = rollTrimRowRight - ctrlTrimWidth;
		rollTrimPanelLeft = rollTrimIncLeft - ctrlWidth;
		rollTrimDecLeft = rollTrimPanelLeft - ctrlTrimWidth;
		ctrlBottom = trimRowBottom;
		ctrlY = ctrlBottom - ctrlHeight;

		leftViewWidth = UiLayout.leftWheelWidth(screenWidth);
		leftViewHeight = leftViewWidth;
		// throttleTrimIncLeft - trimPanelWidth/2 is the midpoint of the throttle trim panel, so the
		// wheel is centred
		// over it. With the numbers above and a 120 wide wheel: 170 - 50 - 60 = 60.
		leftViewX = throttleTrimIncLeft - trimPanelWidth / 2 - leftViewWidth / 2;
		int margin1 = UiLayout.margin1(screenHeight);
		// The wheel sits margin1 above the trim row. With trimRowBottom 460, row height 40, a 120
		// wheel and margin 10, leftViewY = 460 - 40 - 120 - 10 = 290.
		leftViewY = trimRowBottom - trimRowHeight - leftViewHeight - margin1;

		rightViewWidth = leftViewWidth;
		rightViewHeight = rightViewWidth;
		// Same centring over the roll trim panel, so the two wheels mirror each other: 730 - 50 - 60 =
		// 620.
		rightViewX = rollTrimIncLeft  - ctrlWidth / 2 -    rightViewWidth/2;
		rightViewY = leftViewY;

		// The vertical icon column reuses the bottom strip sizes turned 90 degrees. Icon width is
		// the strip height, the centre icon's height is the bottom panels' width, and each bar's height is
		// the trim width.
		iconWidth = ctrlHeight;
		pitchCenterHeight = ctrlWidth;
		iconBarHeight = ctrlTrimWidth;

		pitchX1 = UiLayout.pitchX1(screenWidth);
		pitchRight = pitchX1 + iconWidth;
		// pitchXMirror is the right-hand column's right edge, mirroring pitchX1 about the screen
		// centre. With pitchX1 20, icon width 40 and width 800, the right column spans 740 to 780.
		pitchXMirror = screenWidth - pitchX1;
		pitchXRight = pitchXMirror - iconWidth;

		// The pitch column is centred on the wheel's centre. With leftViewY 290, a 120 wheel,
		// centre height 100 and bars 30, the rows start at 270, 300, 400 and 430.
		ctrlRowY1 = leftViewY + leftViewWidth / 2 - pitchCenterHeight / 2 - iconBarHeight;
		ctrlRowY2 = ctrlRowY1 + iconBarHeight;
		ctrlRowY3 = ctrlRowY2 + pitchCenterHeight;
		ctrlRowY4 = ctrlRowY3 + iconBarHeight;

		// The same geometry under the names gx_Rudder reads. Trim buttons are given by their
		// centres and their size; bars by their edges.
		throttleTrimLeft = throttleTrimPanelLeft;
		throttleTrimRight = throttleTrimIncLeft;
		throttleTrimWidth = trimPanelWidth;
		throttleTrimTop = trimRowTop;
		throttleTrimBottom = trimRowBottom;
		throttleTrimHeight = trimRowHeight;
		throttleTrimButtonSize = yawTrimWidth;
		// With the example numbers the button centres are 40 + 15 = 55 and 170 + 15 = 185 for
		// throttle, and 615 and 745 for roll.
		throttleTrimDecX = throttleTrimDecLeft + yawTrimWidth / 2;
		throttleTrimIncX = throttleTrimIncLeft + yawTrimWidth / 2;

		rollTrimLeft = rollTrimPanelLeft;
		rollTrimRight = rollTrimIncLeft;
		rollTrimWidth = ctrlWidth;
		rollTrimTop = ctrlY;
		rollTrimBottom = ctrlBottom;
		rollTrimHeight = ctrlHeight;
		rollTrimButtonSize = ctrlTrimWidth;
		rollTrimDecX = rollTrimDecLeft + ctrlTrimWidth / 2;
		rollTrimIncX = rollTrimIncLeft + ctrlTrimWidth / 2;

		pitchTrimLeft = pitchXRight;
		pitchTrimRight = pitchXMirror;
		pitchTrimSwapLeft = pitchX1;
		pitchTrimSwapRight = pitchRight;
		pitchTrimWidth = iconWidth;
		pitchTrimTop = ctrlRowY2;
		pitchTrimBottom = ctrlRowY3;
		pitchTrimHeight = pitchCenterHeight;
		pitchTrimButtonSize = iconBarHeight;
		// pitchTrimDecY and pitchTrimIncY are the centres of the top and bottom bars: 285 and 415
		// with the example rows.
		pitchTrimDecY = ctrlRowY1 + iconBarHeight / 2;
		pitchTrimIncY = ctrlRowY3 + iconBarHeight / 2;

		stickPadSize = leftViewWidth;
	}

	/**
	 * Places the same rollTrimPanel as layoutRollTrimPanelOnGrid, so whichever of the two runs last decides its
	 * position.
	 */
	private void layoutRollTrimPanel() {
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		int width = ctrlWidth;
		int height = ctrlHeight;

		leftX = rollTrimPanelLeft;
		leftY = ctrlY;

		layoutParams.setMargins(leftX, leftY, 0, 0);

		layoutParams.width = width;
		layoutParams.height = height;

		bottomTopsLayout.removeView(rollTrimPanel);
		bottomTopsLayout.addView(rollTrimPanel, layoutParams);
	}

	/**
	 * Places the roll dec button at rollTrimDecLeft, which is 600 in the computeLayoutMetrics
	 * example.
	 */
	private void layoutRollTrimDec() {
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		int width = ctrlTrimWidth;
		int height = ctrlHeight;

		leftX = rollTrimDecLeft;
		leftY = ctrlY;

		layoutParams.setMargins(leftX, leftY, 0, 0);

		layoutParams.width = width;
		layoutParams.height = height;

		bottomTopsLayout.removeView(rollTrimDecButton);
		bottomTopsLayout.addView(rollTrimDecButton, layoutParams);
	}

	/**
	 * Places the roll inc button at rollTrimIncLeft, which is 730 in the computeLayoutMetrics
	 * example.
	 */
	private void layoutRollTrimInc() {
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		int width = ctrlTrimWidth;
		int height = ctrlHeight;

		leftX = rollTrimIncLeft;
		leftY = ctrlY;

		layoutParams.setMargins(leftX, leftY, 0, 0);

		layoutParams.width = width;
		layoutParams.height = height;

		bottomTopsLayout.removeView(rollTrimIncButton);
		bottomTopsLayout.addView(rollTrimIncButton, layoutParams);
	}

	/**
	 * Places the throttle panel at throttleTrimPanelLeft, which is 70 in the computeLayoutMetrics
	 * example.
	 */
	private void layoutThrottleTrimPanel() {

		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		int width = trimPanelWidth;
		int height = trimRowHeight;

		leftX = throttleTrimPanelLeft;
		leftY = trimRowTop;

		layoutParams.setMargins(leftX, leftY, 0, 0);

		layoutParams.width = width;
		layoutParams.height = height;

		leftBottomLayout.removeView(throttleTrimPanel);
		leftBottomLayout.addView(throttleTrimPanel, layoutParams);
	}

	/**
	 * Places the throttle dec button at throttleTrimDecLeft, which is 40 in the
	 * computeLayoutMetrics example.
	 */
	private void layoutThrottleTrimDec() {
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		int width = yawTrimWidth;
		int height = trimRowHeight;

		leftX = throttleTrimDecLeft;
		leftY = trimRowTop;

		layoutParams.setMargins(leftX, leftY, 0, 0);

		layoutParams.width = width;
		layoutParams.height = height;

		leftBottomLayout.removeView(throttleTrimDecButton);
		leftBottomLayout.addView(throttleTrimDecButton, layoutParams);
	}

	/**
	 * Places the throttle inc button at throttleTrimIncLeft, which is 170 in the
	 * computeLayoutMetrics example.
	 */
	private void layoutThrottleTrimInc() {
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		int width = yawTrimWidth;
		int height = trimRowHeight;

		leftX = throttleTrimIncLeft;
		leftY = trimRowTop;

		layoutParams.setMargins(leftX, leftY, 0, 0);

		layoutParams.width = width;
		layoutParams.height = height;

		leftBottomLayout.removeView(throttleTrimIncButton);
		leftBottomLayout.addView(throttleTrimIncButton, layoutParams);
	}

	/**
	 * Orientation 0 (landscape) puts the column on the right at pitchXRight; any other value puts
	 * it on the left at pitchX1.
	 */
	private void layoutPitchTrimPanel() {
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		int width = iconWidth;
		int height = pitchCenterHeight;

		if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			leftX = pitchXRight;
			leftY =  ctrlRowY2;
		} else {
			leftX = pitchX1;
			leftY =  ctrlRowY2;
		}

		layoutParams.setMargins(leftX, leftY, 0, 0);

		layoutParams.width = width;
		layoutParams.height = height;

		midDomLayout.removeView(pitchTrimPanel);
		midDomLayout.addView(pitchTrimPanel, layoutParams);
	}

	private void layoutPitchTrimTop() {
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		int width = iconWidth;
		int height = iconBarHeight;

		if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			leftX = pitchXRight;
			leftY =  ctrlRowY1;
		} else {
			leftX = pitchX1;
			leftY =  ctrlRowY1;
		}

		layoutParams.setMargins(leftX, leftY, 0, 0);

		layoutParams.width = width;
		layoutParams.height = height;

		midDomLayout.removeView(pitchTrimTopButton);
		midDomLayout.addView(pitchTrimTopButton, layoutParams);
	}

	private void layoutPitchTrimBottom() {

		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		int width = iconWidth;
		int height = iconBarHeight;

		if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			leftX = pitchXRight;
			leftY =  ctrlRowY3 ;
		} else {
			leftX = pitchX1;
			leftY =  ctrlRowY3 ;
		}

		layoutParams.setMargins(leftX, leftY, 0, 0);

		layoutParams.width = width;
		layoutParams.height = height;

		midDomLayout.removeView(pitchTrimBottomButton);
		midDomLayout.addView(pitchTrimBottomButton, layoutParams);

	}

	/**
	 * At 800 x 480 the panel is 200 x 70 at x 80 in landscape, and at x 135 in other orientations,
	 * or 97 for CX_10WIFI.
	 */
	private void layoutThrottleTrimPanelOnGrid() {

		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		int width = screenWidth * 200 / 800;
		int height = screenHeight * 70 / 480;

		if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

			leftX = screenWidth * 80 / 800;
			leftY = screenHeight * 430 / 480;

		} else {

			leftX = screenWidth * 135 / 800;
			leftY = screenHeight * 430 / 480;
			if(AppConfig.productName=="CX_10WIFI") leftX = screenWidth * 97 / 800;

		}

		layoutParams.setMargins(leftX, leftY, 0, 0);

		layoutParams.width = width;
		layoutParams.height = height;

		leftBottomLayout.removeView(throttleTrimPanel);
		leftBottomLayout.addView(throttleTrimPanel, layoutParams);
	}

	private void layoutThrottleTrimDecOnGrid() {

		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		int width = screenWidth * 34 / 800;
		int height = screenHeight * 50 / 480;

		if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

			leftX = screenWidth * 40 /800;
			leftY = screenHeight * 433 / 480;

		} else {

			leftX = screenWidth * 95 /800;
			leftY = screenHeight * 433 / 480;
			if(AppConfig.productName=="CX_10WIFI") leftX = screenWidth * 57 / 800;
		}

		layoutParams.setMargins(leftX, leftY, 0, 0);

		layoutParams.width = width;
		layoutParams.height = height;

		leftBottomLayout.removeView(throttleTrimDecButton);
		leftBottomLayout.addView(throttleTrimDecButton, layoutParams);
	}

	private void layoutThrottleTrimIncOnGrid() {

		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		int width = screenWidth * 34 / 800;
		int height = screenHeight * 50 / 480;

		if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

			leftX = screenWidth * 285 / 800;
			leftY = screenHeight * 433 / 480;

		} else {

			leftX = screenWidth * 340 /800;
			leftY =  screenHeight * 433 / 480;
			if(AppConfig.productName=="CX_10WIFI") leftX = screenWidth * 302 / 800;	
		}

		layoutParams.setMargins(leftX, leftY, 0, 0);

		layoutParams.width = width;
		layoutParams.height = height;

		leftBottomLayout.removeView(throttleTrimIncButton);
		leftBottomLayout.addView(throttleTrimIncButton, layoutParams);
	}

	/**
	 * At 800 x 480 the panel is 70 x 200. In landscape it sits at (730, 150), or (755, 150) for
	 * CX_10WIFI; otherwise at x 10, or 0 for CX_10WIFI.
	 */
	private void layoutPitchTrimPanelOnGrid() {

		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		int width = screenWidth * 70 / 800;
		int height = screenHeight * 200 / 480;

		if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

			leftX = screenWidth * 730 /800;
			leftY = screenHeight * 150 / 480;
			if(AppConfig.productName=="CX_10WIFI") {
				leftX = (730 + offsetX) *screenWidth/ 800;
				leftY = (150 + offsetY) *screenHeight/ 480;
			}

		} else {

			leftX = screenWidth * 10 /800;
			leftY = screenHeight * 150 / 480;
			if(AppConfig.productName=="CX_10WIFI") {
				leftX = screenWidth * 0 / 800;
				leftY = screenHeight * 150 / 480;
			}

		}

		layoutParams.setMargins(leftX, leftY, 0, 0);

		layoutParams.width = width;
		layoutParams.height = height;

		midDomLayout.removeView(pitchTrimPanel);
		midDomLayout.addView(pitchTrimPanel, layoutParams);

	}

	private void layoutPitchTrimTopOnGrid() {

		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		int width = screenWidth * 50 / 800;
		int height = screenHeight * 34 / 480;

		if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

			leftX = screenWidth * 740 /800;
			leftY = screenHeight * 110 / 480;
			if(AppConfig.productName=="CX_10WIFI") {
				leftX = (730 + offsetX) * screenWidth/800;
				leftY = (110 + offsetY) * screenHeight/480;
			}

		} else {
			leftX = screenWidth * 20 /800;
			leftY = screenHeight * 110 / 480;
			if(AppConfig.productName=="CX_10WIFI") {
				leftX = screenWidth * 10/800;
				leftY = screenHeight * 110 / 480;
			}		
		}

		layoutParams.setMargins(leftX, leftY, 0, 0);

		layoutParams.width = width;
		layoutParams.height = height;

		midDomLayout.removeView(pitchTrimTopButton);
		midDomLayout.addView(pitchTrimTopButton, layoutParams);

	}

	private void layoutPitchTrimBottomOnGrid() {

		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		int width = screenWidth * 50 / 800;
		int height = screenHeight * 34 / 480;

		if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

			leftX = screenWidth * 740 /800;
			leftY = screenHeight * 355 / 480;
			if(AppConfig.productName=="CX_10WIFI") {
				leftX = (730 + offsetX) *screenWidth/ 800;
				leftY = (355 + offsetY) *screenHeight/ 480;
			}

		} else {

			leftX = screenWidth * 20 /800;
			leftY = screenHeight * 355 / 480;
			if(AppConfig.productName=="CX_10WIFI") {
				leftX = screenWidth * 10/800;
				leftY = screenHeight * 355 / 480;
			}

		}

		layoutParams.setMargins(leftX, leftY, 0, 0);

		layoutParams.width = width;
		layoutParams.height = height;

		midDomLayout.removeView(pitchTrimBottomButton);
		midDomLayout.addView(pitchTrimBottomButton, layoutParams);

	}

	/**
	 * Maps an index from 0 to 7 to a top-bar button. For indices 2, 3, 5 and 6 it also sets the
	 * button's image by ifTCP; for example, index 6 with ifTCP true shows the off icon. Any other
	 * index returns backButton.
	 */
	private ImageView getStateView(int id, boolean ifTCP) {

		ImageView c = backButton;

		switch (id) {

		case 0:
			c = backButton;
			break;

		case 1:
			c = photoButton;
			break;

		case 2:
			if (ifTCP) {
				c = recordButton;
				recordButton.setImageResource(R.drawable.videoen);
			} else {
				c = recordButton;
				recordButton.setImageResource(R.drawable.videodis);
			}

			break;

		case 3:
			if (ifTCP) {
				c = reviewButton;
				reviewButton.setImageResource(R.drawable.review_lighting);
			} else {
				c = reviewButton;
				reviewButton.setImageResource(R.drawable.review);
			}

			break;

		case 4:
			c = flipButton2;

			break;

		case 5:
			if (ifTCP) {
				c = graButton;
				graButton.setImageResource(R.drawable.gravityen);
			} else {
				c = graButton;
				graButton.setImageResource(R.drawable.gravitydis);
			}

			break;

		case 6:
			if (ifTCP) {
				c = flipButton;
				flipButton.setImageResource(R.drawable.off_icon);
			} else {
				c = flipButton;
				flipButton.setImageResource(R.drawable.on_icon);
			}

			break;

		case 7:
			c = cameraView;

			break;
		}
		return c;
	}

	/**
	 * Computes one top-bar cell from its index. For RASTAR_WIFIUFO at width 800 each column is 100
	 * wide with a 75-wide cell centred in it, so left = 12 + 100 * index; otherwise left = (7 + 79
	 * * index) * width / 800. Only index 2 also sets cellX and cellY, to 190 and 61 at 800 x 480.
	 */
	private void layoutCells(int paramInt) {

			if(AppConfig.productName=="RASTAR_WIFIUFO"){
				cellTop = 5*screenHeight/480;				
				cellLeft = (screenWidth/8	- 75 * screenWidth / 800) / 2+ screenWidth/8 * paramInt;
				if(paramInt==2){
					cellX = (12+89*paramInt) * screenWidth / 800;
					cellY = 61 * screenHeight / 480;	
				}	

			}else {
				cellLeft = (7 + 79 * paramInt) * screenWidth / 800;
				cellTop = 5 * screenHeight / 480;
				if(paramInt==2){
					cellX = (12+89*paramInt) * screenWidth / 800;
					cellY = 61 * screenHeight / 480;	
				}


			}				
	}


	static SurfaceView surfaceView;
	static String prefsName;
	RelativeLayout controlLayout;
	// 0 selects the first control layout, any other value the second one (the stored right-hand mode)
	private int layoutMode;
	public boolean isResumed;
	private int overlayWidth;
	private int verticalOffset;
	/**
	 * Run on a new thread from onPause; startPollingThread starts a fresh TuningTimerTask instead.
	 */
	private Runnable pauseTask = new TuningTimerTask(this);
	private float[] gravity;
	float compassHeading;
	/**
	 * Low-pass filtered accelerometer values, updated in onSensorChanged.
	 */
	private float smoothed_y;
	private float smoothed_x;


	/**
	 * Places the two stick ranges on the 800 x 480 grid. It also stores overlayX, overlayY and the
	 * sizes for updateIndicatorLayout, and gives the rudder the two stick centres.
	 */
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
		width = (width * screenWidth) / 800;
		height = (height * screenHeight) / 480;

		if (AppConfig.productName == "EXPLORATION_UFO" || AppConfig.productName == "MINI_ORION" || AppConfig.productName == "ABE_720P_UFO") {
			width = 270;
			height = 271;
			width = (width * screenWidth) / 800;
			height = (height * screenHeight) / 480;
		}
		if (AppConfig.productName == "TRND_LABS") {
			width = 270;
			height = 265;
			width = (width * screenWidth) / 800;
			height = (height * screenHeight) / 480;
		}

		// At 800 x 480 with layoutMode 0, the left range is 300 x 306 at (30, 100) and the right
		// range at (370, 100).
		iv = leftStickRange;
		if (layoutMode == 0) {
			x1 = (30 * screenWidth) / 800;
			y1 = (100 * screenHeight) / 480;
			if (AppConfig.productName == "EXPLORATION_UFO" || AppConfig.productName == "MINI_ORION") {
				x1 = (70 * screenWidth) / 800;
			}
			if (AppConfig.productName == "ABE_720P_UFO") {
				x1 = (102 * screenWidth) / 800;
				y1 = (109 * screenHeight) / 480;
			}
			if (AppConfig.productName == "CX_10WIFI") {
				x1 = (30 * screenWidth) / 800;
				y1 = ((100 + verticalOffset) * screenHeight) / 480;
			}
		}
		else {
			x1 = (90 * screenWidth) / 800;
			y1 = (100 * screenHeight) / 480;
			if (AppConfig.productName == "CX_10WIFI") {
				x1 = (50 * screenWidth) / 800;
				y1 = ((100 + verticalOffset) * screenHeight) / 480;
			}
		}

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
		width2 = 300;
		height2 = 306;
		width2 = (width2 * screenWidth) / 800;
		height2 = (height2 * screenHeight) / 480;

		if (AppConfig.productName == "EXPLORATION_UFO" || AppConfig.productName == "MINI_ORION" || AppConfig.productName == "ABE_720P_UFO") {
			width2 = 270;
			height2 = 271;
			width2 = (width2 * screenWidth) / 800;
			height2 = (height2 * screenHeight) / 480;
		}
		if (AppConfig.productName == "TRND_LABS") {
			width2 = 270;
			height2 = 265;
			width2 = (width2 * screenWidth) / 800;
			height2 = (height2 * screenHeight) / 480;
		}
		iv = rightStickRange;

		if (layoutMode == 0) {
			if (screenWidth > 800) {
				x2 = (416 * screenWidth) / 800;
				y2 = (100 * screenHeight) / 480;

				if (AppConfig.productName == "ABE_720P_UFO") {
					x2 = (428 * screenWidth) / 800;
					y2 = (109 * screenHeight) / 480;
				}
				if (AppConfig.productName == "CX_10WIFI") {
					x2 = ((416 + lw_ufo_right_offset_x) * screenWidth) / 800;
					y2 = ((100 + verticalOffset) * screenHeight) / 480;
				}
			}
			else {
				x2 = (370 * screenWidth) / 800;
				y2 = (100 * screenHeight) / 480;
			}
		}
		else {
			x2 = (470 * screenWidth) / 800;
			y2 = (100 * screenHeight) / 480;
			if (AppConfig.productName == "CX_10WIFI") {
				x2 = ((410 + lw_ufo_right_offset_x) * screenWidth) / 800;
				y2 = ((100 + verticalOffset) * screenHeight) / 480;
			}
		}

		rightX = x2;
		rightY = y2;
		layoutParams.setMargins(x2, y2, 0, 0);
		layoutParams.width = width2;
		layoutParams.height = height2;

		midPosLayout.removeView(iv);
		midPosLayout.addView(iv, layoutParams);

		// Centred between the two ranges: 370 - (370 - 30 - 300) / 2 = 350 in that example.
		overlayX = x2 - ((x2 - x1 - width) / 2);
		overlayY = y2;
		overlayWidth = width2;
		overlayHeight = height2;
		// In layoutMode 0 the left stick centre sits near the bottom of its range and the right
		// one in the middle; mode 1 swaps them. With the example, the left centre is (179, 366)
		// and the right (519, 258).
		if (layoutMode == 0) {
			x1 = leftX + width / 2 - 1;
			y1 = leftY + height - screenHeight * 45 / 480 + 5;
			x2 = rightX + width2 / 2 - 1;
			y2 = rightY + height2 / 2 + 5;
		}
		else {
			x1 = leftX + width / 2;
			y1 = leftY + height / 2;
			x2 = rightX + width2 / 2;
			y2 = rightY + height2 - screenHeight * 45 / 480;
		}

		rudder.computeLayout(x1, y1, x2, y2);
	}

	/**
	 * Same as layoutOverlayViews, but sized and placed from computeLayoutMetrics, without the -1
	 * on x, with the +5 only on the lower centre, and without updating the overlay fields. With
	 * leftViewX 60, leftViewY 290 and a 120 wheel at height 480, mode 0 gives a left centre of
	 * (120, 370).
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

		iv = leftStickRange;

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

		iv = rightStickRange;

		rightX = x2;
		rightY = y2;
		layoutParams.setMargins(x2, y2, 0, 0);
		layoutParams.width = width2;
		layoutParams.height = height2;

		midPosLayout.removeView(iv);
		midPosLayout.addView(iv, layoutParams);
		if (layoutMode == 0) {
			x1 = leftX + width / 2;
			y1 = leftY + height - screenHeight * 45 / 480 + 5;
			x2 = rightX + width2 / 2;
			y2 = rightY + height2 / 2;
		}
		else {
			x1 = leftX + width / 2;
			y1 = leftY + height / 2;
			x2 = rightX + width2 / 2;
			y2 = rightY + height2 - screenHeight * 45 / 480 + 5;
		}

		rudder.computeLayout(x1, y1, x2, y2);
	}

	/**
	 * Back leaves the app. On the playback screen it stops any playing record, quits the native
	 * player and kills the process; on the live screen it starts HomeActivity, closes Wi-Fi and
	 * kills the process. It returns true, so the default back handling does not run. Menu only
	 * hides the control bar and falls through to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Intent sIntent = new Intent(Intent.ACTION_MAIN);
		sIntent.addCategory(Intent.CATEGORY_HOME);
		getPackageManager().resolveActivity(sIntent, 0);

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (1 == isPlayBack)
			{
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
			// HOME logs out with userID before the key is passed on.
			logout(userID);
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Adds NEW_TASK. A missing activity or a SecurityException shows a short toast instead of
	 * propagating.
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

	/**
	 * Starts the given class within this app and finishes this activity.
	 */
	private void switchToActivity(Class<?> activityClass) {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), activityClass);
		startActivity(intent);
		finish();
	}

	/**
	 * On the live screen the speed mode is saved, isResumed is cleared, pauseTask starts on a new
	 * thread and the accelerometer is released. The playback screens skip this block, which
	 * matters because prefs is null there. The native side is paused on every screen.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		if (recording) {
			recording = false;
		}
		recording = false;
		if (0 == isPlayBack && !remotePlayback) {
			prefs.saveMenuStep(menuStep % 3);

			isResumed = false;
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

		// Set before the logout and the join of playThread. The join blocks the main thread until
		// that thread ends, and an exception from it is only logged.
		mExitCalledFromJava = true;
		logout(userID);
		if (playThread != null) {
			try {
				playThread.join();

			} catch (Exception ex) {
				Log.v("SDL", "Problem stopping thread: " + ex);
			}

			playThread = null;
		}
		unregisterSensors();
	}

	public void noOpHook()
	{
	}

	/**
	 * commit writes synchronously and blocks until it is done.
	 */
	private void saveIndex(int index) {
		SharedPreferences preferences = getSharedPreferences("save",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("index", index);
		editor.commit();
	}

	/**
	 * Starts a new TuningTimerTask on each call, without keeping a reference to the thread.
	 */
	private void startPollingThread() {
		new Thread(new TuningTimerTask(this)).start();
	}

	/**
	 * Stores the first two cursor slots together with three fixed values.
	 */
	final void updateCursorPosition() {
		int x = cursorPosition[0];
		int y = cursorPosition[1];
		prefs.saveRudderPosition(x, y, 48, 48, 48);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public float getPitchAngle() {
		return compassHeading;
	}

	/**
	 * Each reading moves the filtered x and y 13% of the way toward the new value: from 0, a
	 * steady 9.8 gives 1.27 and then 2.38. The filtered value over 9.8 becomes an angle, so 4.9
	 * gives 30 degrees. A filtered value beyond 9.8 in size makes asin return NaN.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		switch (event.sensor.getType()) {
		case Sensor.TYPE_ACCELEROMETER:

			gravity = event.values;
			smoothed_y = event.values[1] * 0.13f + smoothed_y * 0.87f;
			smoothed_x = event.values[0] * 0.13f + smoothed_x * 0.87f;

			float pitchAngle = (float) ((Math.asin(smoothed_y / 9.8) / Math.PI) * 180.0);
			float rollAngle = (float) ((Math.asin(smoothed_x / 9.8) / Math.PI) * 180.0);

			// auto-rotation
			if (gravityCount % 2 == 1 && !gravityEnabled) {
				// Readings between -5 and 5 keep the current orientation, so the screen only turns
				// at a clear tilt.
				if (event.values[0] > 5.0f) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else if (event.values[0] < -5.0f) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
				}
			}

			if (gravityEnabled) {
				rudder.setControlMode(2);

				// Tilt is applied only when the requested orientation is landscape or reverse
				// landscape. Any other value leaves the rudder in mode 2 with no tilt input.
				currentOrientation = getRequestedOrientation();
				if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					rudder.applyGravityTilt(pitchAngle, rollAngle);
				}
				else if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
					// The angles are negated for reverse landscape, where the device is turned
					// around.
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

	/**
	 * Uses the static surfaceView and debugText, so it acts on the views of the last activity that
	 * looked them up.
	 */
	public void setViewVisible(boolean isVisible) {
		if (isVisible) {
			surfaceView.setVisibility(View.VISIBLE);
			debugText.setVisibility(View.VISIBLE);
		} else {
			debugText.setVisibility(View.INVISIBLE);
			surfaceView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The background image is reset on every call. Showing uses the two-screen overlay in
	 * two-screen mode and the background otherwise; hiding hides both.
	 */
	public void setBackgdVisible(boolean isVisible) {
		backgroundView.setImageResource(R.drawable.background);
		if (isVisible) {
			if (twoScreenPlaying)
			{
				if (null != overlayLayout) {
					overlayLayout.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				backgroundView.setVisibility(View.VISIBLE);
			}
		} else {
			if (null != overlayLayout) {
				overlayLayout.setVisibility(View.INVISIBLE);
			}
			backgroundView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The current device type is the argument passed to apiInit.
	 */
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
		// defaultCfg is overwritten with the defaults on every call. The prefsName file is filled
		// only when its FirstRun flag is missing or true, and that flag is then set to false.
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

	/**
	 * Formats a duration in milliseconds in GMT, so 3725000 becomes 01:02:05. A duration of 24
	 * hours or more wraps around: 90000000 gives 01:00:00.
	 */
	public String formatTime(long time) {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		return formatter.format(time);
	}

	/**
	 * Returns an empty string when no path is stored.
	 */
	public String getFilePath() {
		SharedPreferences preferences = getSharedPreferences(prefsName, Activity.MODE_PRIVATE);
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

	/**
	 * TW_UFO only: a finger lifted more than 100 px left of where it went down, such as down at
	 * 500 and up at 350, closes Wi-Fi and opens the picture view.
	 */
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

	/**
	 * Set on the playback surface. Each lifted finger toggles the control bar, and returning true
	 * keeps the whole gesture for this listener.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (AppConfig.productName == "TRND_LABS") {
			Log.e("", "onTouch");
		}

		dismissMenuPanel();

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

	/**
	 * Android calls this instead of recreating the activity only for the changes the activity
	 * declares it handles. The orientation branches are empty; the new size goes to the native
	 * side.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.e("", "onConfigurationChanged");
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			//横屏

		} else {
			//竖屏

		}

		updateScreenSize();
		screenChange(screenWidth, screenHeight);
	}

	/**
	 * registerSensors runs on every screen here, while onPause releases the accelerometer only on
	 * the live screen. For ABE_720P_UFO on the live screen, the pitch and yaw outputs are reset to
	 * 128 and the stored profile is reloaded.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Log.e("", "onResume");

		handleResume();
		isResumed = true;
		if (isPlayBack == 0 && AppConfig.productName == "ABE_720P_UFO") {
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
		// Items 2 and 3 are added here; item 4 is handled in onMenuItemSelected but is not added.
		menu.add(0, 2, 0, R.string.menu_audio);
		menu.add(0, 3, 0, R.string.menu_talk);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
			case 2:
				isOpened = getRealAudioState();
				// A positive state closes audio, 0 opens it, and a negative one does neither.
				if (isOpened > 0) {
					closeAudio(audioArgs[0]);
				} else if (isOpened == 0) {
					openAudio(audioArgs[0]);
				}
				break;

			case 3:
				// isTalkOpened is flipped before the thread is started or stopped.
				if (isTalkOpened > 0) {
					isTalkOpened = 0;
					stopTalkThread();
				} else {
					isTalkOpened = 1;
					startTalkThread();
				}
				break;

			case 4:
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
		// Regaining focus resumes the native side if the surface is ready and it was paused.
		if (hasFocus) {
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
    protected static gxSelectUFOActivity activityInstance;

    public int iconHeight;
    private int layoutValue;
    public int signalLevel;


    boolean flagB;
    boolean flagDp;
    ImageView photoButton2;
    ImageView recordButton2;
    boolean flagDs;
    boolean flagDu;
    boolean flagDv;
    boolean flagDw;

    Handler remoteHandler = new PollingHandler(this);

    /**
     * Volume, camera and zoom keys return false before dispatch, so no view and no onKeyDown sees
     * them, and they are reported as not handled.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_CAMERA:
            case KeyEvent.KEYCODE_ZOOM_IN:
            case KeyEvent.KEYCODE_ZOOM_OUT:
                return false;
        }
        return super.dispatchKeyEvent(event);
    }

    public static void handlePause() {
        if (!mIsPaused && mIsSurfaceReady) {
            mIsPaused = true;
            nativePause();
        }
    }

    public static void handleResume() {
        if (mIsPaused && mIsSurfaceReady && mHasFocus) {
            mIsPaused = false;
            nativeResume();
        }
    }

    /**
     * Clearing playThread lets the next surfaceChanged start a new native thread.
     */
    public static void handleNativeExit() {
        playThread = null;
    }

    /**
     * Always false, so NativeMessageHandler logs every command other than 1 and 3.
     */
    protected boolean dispatchCustomEvent(int mType, Object mData) {
        return false;
    }
    /**
     * Send a message from the SDLMain thread
     *
     * @param command command id
     * @param data    custom data
     * @return true if the message was sent, false otherwise
     */
    boolean sendTaggedMessage(int command, Object data) {
        // NativeMessageHandler reads the command from arg1: 1 sets the title and 3 hides the text
        // field.
        Message msg = messageHandler.obtainMessage();
        msg.arg1 = command;
        msg.obj = data;
        return messageHandler.sendMessage(msg);
    }
    /**
     * Numbering checks the .jpg names, but the file created is .bmp: with IMG_1.jpg and IMG_2.jpg
     * present it creates IMG_3.bmp. The empty file is made before getShotOn is checked, so it
     * stays empty when a shot is already pending. Otherwise the path and userID go to the native
     * side, then the sound plays and the success toast is posted.
     */
    public void takePhoto() {
        try {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            String dirs = path + "/WiFiUFO/UFO_Photo/";
            File dire = new File(dirs);
            if (!dire.exists()) {
                dire.mkdirs();
            }
            long i = 1;
            while ((new File(dirs, "IMG_" + i + ".jpg")).exists()) {
                i++;
            }
            String str = "IMG_" + i + ".bmp";
            File file = new File(dirs, str);
            String outStr = file.getAbsolutePath();
            if (!file.exists()) {
                file.createNewFile();// 创建空文件
            }
            Log.e("takephoto", outStr);
            if (getShotOn())
                return;
            setShotPath(outStr);
            setShotOn(userID);

            {
                Media music = new Media(appContext);
                music.play();
            }

            {
                Message msg = Message.obtain();
                msg.obj = StringsFollowLanguage.getString(R.string.take_photo_success);
                ((gxSelectUFOActivity) appContext).cameraHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void reverseVideo() {
        Log.e("reversalVideo", "reversalVideoHaha");
        reversalVideoCasually(userID);
    }
    /**
     * The bytes become a String in the platform default charset and are saved on a new thread.
     */
    public void shotCallback(int pid, byte[] out) {
        String str = new String(out);
        SaveBitmapThread th = new SaveBitmapThread(this, str);
        th.start();
    }
    public void remoteTakePhotoCallback() {
        ((gxSelectUFOActivity) appContext).remoteHandler.sendEmptyMessage(1);
    }
    /**
     * Disables the camera button now and re-enables it 500 ms later, both through appContext's
     * uiHandler, then plays the sound and posts the success toast.
     */
    public void takePhotoAndNotify() {
        DisableCameraTask disablecam = new DisableCameraTask(this);
        ((gxSelectUFOActivity) appContext).uiHandler.post(disablecam);
        EnableCameraTask enablecam = new EnableCameraTask(this);
        ((gxSelectUFOActivity) appContext).uiHandler.postDelayed(enablecam, 500);
        {
            Media music = new Media(appContext);
            music.play();
        }
        {
            Message msg = Message.obtain();
            msg.obj = StringsFollowLanguage.getString(R.string.take_photo_success);
            ((gxSelectUFOActivity) appContext).cameraHandler.sendMessage(msg);
        }
    }

    /**
     * The level is applied on the thread of appContext's uiHandler.
     */
    private void updateBatteryCallBack(int power) {
        Log.e("updateBattery", "updateBattery");
        gxSelectUFOActivity gxJava = (gxSelectUFOActivity) appContext;
        gxJava.uiHandler.post(new SetImageLevelTask(this, gxJava, power));
    }

    /**
     * Acts only when not already recording. SD status 2 marks device recording as started. The
     * start and refresh tasks are posted in that order to run on the UI thread.
     */
    public void remoteStartRecordCallback() {
        if (!((gxSelectUFOActivity) appContext).recording) {
            {
                Message msg = Message.obtain();
                msg.obj = StringsFollowLanguage.getString(R.string.start_record);
                ((gxSelectUFOActivity) appContext).cameraHandler.sendMessage(msg);
            }
            ((gxSelectUFOActivity) appContext).recording = true;

            // 开始录制时要先检查SD卡录制是否开始
            if (2 == ((gxSelectUFOActivity) appContext).wifiManager.getSdStatus()) {
                ((gxSelectUFOActivity) appContext).recordStarted = true;
                ((gxSelectUFOActivity) appContext).recordingFlag = true;
            }

            StartVideoTask task1 = new StartVideoTask(this);
            ((gxSelectUFOActivity) appContext).uiHandler.post(task1);

            VideoStateRefresher task2 = new VideoStateRefresher(this);
            ((gxSelectUFOActivity) appContext).uiHandler.post(task2);


        }
    }

    /**
     * Acts only while recording. The stop task is posted, and recordingFlag is cleared at once
     * without waiting for it.
     */
    public void remoteStopRecordCallback() {
        Log.e("", "remoteStopRecordCallback");
        if (((gxSelectUFOActivity) appContext).recording) {
            Log.e("", "remoteStopRecordCallback2");
            {
                Message msg = Message.obtain();
                msg.obj = StringsFollowLanguage.getString(R.string.stop_record);
                ((gxSelectUFOActivity) appContext).cameraHandler.sendMessage(msg);
            }

            ((gxSelectUFOActivity) appContext).recording = false;
            VideoStopper task2 = new VideoStopper(this);
            ((gxSelectUFOActivity) appContext).uiHandler.post(task2);
            ((gxSelectUFOActivity) appContext).recordingFlag = false;
        }
    }

    public static void flipBuffers() {
        nativeFlipBuffers();
    }

    public static boolean setActivityTitle(String title) {
        return activityInstance.sendTaggedMessage(1, title);
    }

    public static boolean sendMessage(int command, int data) {
        return activityInstance.sendTaggedMessage(command, data);
    }

    public static Context getContext() {
        return activityInstance;
    }

    /**
     * The lock on sync is held from before the post until wait releases it, so a task that sets
     * mReturn[1] and notifies under that lock cannot finish before this thread waits. When called
     * on the UI thread, runOnUiThread runs the task at once, and a set mReturn[1] skips the wait.
     */
    public Object runOnUiAndWait(final String mStr) {
        final Object[] mReturn = new Object[2];
        final Object sync = new Object();
        synchronized (sync) {
            runOnUiThread(new ServiceLookupTask(this, sync, mReturn, mStr));
            if (mReturn[1] == null) {
                try {
                    sync.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return mReturn[0];
    }

    /**
     * Posts to messageHandler, whose looper is the main one, so the view work runs on the UI
     * thread.
     */
    public static boolean showTextInput(int x, int y, int width, int height) {
        return activityInstance.messageHandler.post(new ShowTextInputTask(
                x, y, width, height));
    }

    // Audio

    public static int audioInit(int sampleRate, boolean is16Bit,
                                   boolean isStereo, int desiredFrames) {
        // Only the first call creates the track; later calls keep it and its format, whatever
        // arguments they pass. frameSize is the number of bytes per frame, so stereo 16-bit gives
        // 4.
        int channelConfig = isStereo ? AudioFormat.CHANNEL_CONFIGURATION_STEREO
                : AudioFormat.CHANNEL_CONFIGURATION_MONO;
        int audioFormat = is16Bit ? AudioFormat.ENCODING_PCM_16BIT
                : AudioFormat.ENCODING_PCM_8BIT;
        int frameSize = (isStereo ? 2 : 1) * (is16Bit ? 2 : 1);

        Log.v("SDL", "SDL audio: wanted "
                + (isStereo ? "stereo" : "mono")
                + " "
                + (is16Bit ? "16-bit" : "8-bit")
                + " "
                + ((float) sampleRate / 1000f)
                + "kHz, "
                + desiredFrames
                + " frames buffer");

        // Let the user pick a larger buffer if they really want -- but ye
        // gods they probably shouldn't, the minimums are horrifyingly high
        // latency already
        desiredFrames = Math.max(
                desiredFrames,
                (AudioTrack.getMinBufferSize(sampleRate, channelConfig,
                        audioFormat) + frameSize - 1)
                        / frameSize);

        // desiredFrames has been raised to at least the minimum buffer in whole frames, rounding
        // up: a 3530-byte minimum with 4-byte frames gives 883.
        if (audioTrack == null) {
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                    channelConfig, audioFormat, desiredFrames * frameSize,
                    AudioTrack.MODE_STREAM);

            // Instantiating AudioTrack can "succeed" without an exception
            // and the track may still be invalid.
            if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                // A failed track is dropped and -1 is returned, so the next call tries again.
                Log.e("SDL", "Failed during initialization of Audio Track");
                audioTrack = null;
                return -1;
            }

            audioTrack.play();
        }

        Log.v("SDL", "SDL audio: got "
                + ((audioTrack.getChannelCount() >= 2) ? "stereo" : "mono")
                + " "
                + ((audioTrack.getAudioFormat() == AudioFormat.ENCODING_PCM_16BIT) ? "16-bit"
                : "8-bit") + " "
                + ((float) audioTrack.getSampleRate() / 1000f) + "kHz, "
                + desiredFrames + " frames buffer");

        return 0;
    }

    /**
     * Writes until the whole buffer is taken. A positive result advances the offset, 0 waits 1 ms
     * and retries, and a negative result stops. While audioTrack is null the result stays 0, so
     * the call waits until a track exists.
     */
    public static void audioWriteShortBuffer(short[] buffer) {
        for (int i = 0; i < buffer.length; ) {
            int result = 0;
            if (audioTrack != null) {
                result = audioTrack.write(buffer, i, buffer.length - i);
            }

            if (result > 0) {
                i += result;
            } else if (result == 0) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                }
            } else {
                Log.w("SDL", "SDL audio: error return from write(short)");
                return;
            }
        }
    }

    /**
     * The same loop for 8-bit data.
     */
    public static void audioWriteByteBuffer(byte[] buffer) {
        for (int i = 0; i < buffer.length; ) {
            int result = audioTrack.write(buffer, i, buffer.length - i);

            if (result > 0) {
                i += result;
            } else if (result == 0) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                }
            } else {
                Log.w("SDL", "SDL audio: error return from write(short)");
                return;
            }
        }
    }

    /**
     * Stops the track and drops both references; audioInit then builds a new track on its next
     * call.
     */
    public static void audioQuit() {
        Log.v("SDL", "audioQuit()");
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack = null;
        }
        if (audioThread != null) {
            audioThread = null;
        }
    }

    public static void startTalkThread() {
        talkThread = new AudioRecorder();
        talkThread.start();
    }

    public static void stopTalkThread() {
        if (talkThread != null) {
            talkThread.stop();
            talkThread = null;
        }
    }
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static int[] inputGetInputDeviceIds(int sources) {
        // Keeps the ids of devices whose source bits overlap the mask, then trims the array: five
        // devices with two matches return two ids.
        int[] ids = InputDevice.getDeviceIds();
        int[] filtered = new int[ids.length];
        int used = 0;
        for (int i = 0; i < ids.length; ++i) {
            InputDevice device = InputDevice.getDevice(ids[i]);
            if ((device != null) && ((device.getSources() & sources) != 0)) {
                filtered[used++] = device.getId();
            }
        }
        return Arrays.copyOf(filtered, used);
    }

    public static boolean handleJoystickMotionEvent(MotionEvent event) {
        return joystickHandler.handleMotion(event);
    }

    /**
     * Polls only while the native thread exists.
     */
    public static void pollInputDevices() {
        if (playThread != null)
            joystickHandler.poll();
    }

    public static Surface getNativeSurface() {
        return surfaceView.getHolder().getSurface();
    }

    /**
     * Resets the scale fields; surfaceChanged later overwrites them with the surface size.
     */
    public void initDisplay(Context context) {
        scaleX = 1;
        scaleY = 1;
    }

    /**
     * A null bitmap is ignored, so the last non-null one stays cached.
     */
    public void setBitmapCache(Bitmap bt) {
        if (bt != null) {
            bitmapCache = bt;
        }
    }

    public void enableBitmapDraw() {
        bitmapDrawEnabled = true;
    }

    public void disableBitmapDraw() {
        bitmapDrawEnabled = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

        // Device type 7 draws bitmaps through BitmapHandler. Every other type uses a transparent
        // GPU surface and a draw loop thread.
        if (WiFiDeviceRecognition.getCurrentDevType() == 7) {
            bitmapHandler = new BitmapHandler();
        }else{
            // 设置视频surfaceView支持透明，能够在界面底层显示摇杆实时移动
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
            debugPaint = new Paint();
            debugPaint.setColor(Color.BLUE);
            debugPaint.setAntiAlias(true);

            // 改成透明色，同时在xml文件中把此控件所对应的背景色设置为黑色，这样黑色背景中的东西能够显示出来
            surfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
            // A new draw thread starts only if none exists or the previous one has ended;
            // surfaceDestroyed interrupts it.
            if (drawThread == null
                    || (drawThread != null && !drawThread.isAlive())) {
                drawThread = new DrawLoopThread(this);
                drawThread.start();
            }
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
        // Type 7 keeps no native surface state, so nothing is torn down.
        if(WiFiDeviceRecognition.getCurrentDevType()==7){

        }else{
            mIsSurfaceReady = false;
            onNativeSurfaceDestroyed();
            drawThread.interrupt();
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width,
                               int height) {
        int devtype = 	WiFiDeviceRecognition.getCurrentDevType();
        // Type 7 only records the size for drawBitmapToSurface.
        if(devtype==7){
            surfaceWidth = width;
            surfaceHeight = height;
        }else{
            // Continues on the playback screen, or on the live screen when the device is connected
            // and its type is not 1, 2 or 4; otherwise the surface is left unused.
            if(isPlayBack==1?true:(wifiManager.deviceConnected&&(devtype!=2)&&(devtype!=1)&&(devtype!=4))){

            } else{
                return;
            }

            int sdlFormat = 0x15151002; // SDL_PIXELFORMAT_RGB565 by default
            switch (format) {
                case PixelFormat.A_8:
                    Log.v("SDL", "pixel format A_8");
                    break;
                case PixelFormat.LA_88:
                    Log.v("SDL", "pixel format LA_88");
                    break;
                case PixelFormat.L_8:
                    Log.v("SDL", "pixel format L_8");
                    break;
                case PixelFormat.RGBA_4444:
                    Log.v("SDL", "pixel format RGBA_4444");
                    sdlFormat = 0x15421002; // SDL_PIXELFORMAT_RGBA4444
                    break;
                case PixelFormat.RGBA_5551:
                    Log.v("SDL", "pixel format RGBA_5551");
                    sdlFormat = 0x15441002; // SDL_PIXELFORMAT_RGBA5551
                    break;
                case PixelFormat.RGBA_8888:
                    Log.v("SDL", "pixel format RGBA_8888");
                    sdlFormat = 0x16462004; // SDL_PIXELFORMAT_RGBA8888
                    break;
                case PixelFormat.RGBX_8888:
                    Log.v("SDL", "pixel format RGBX_8888");
                    sdlFormat = 0x16261804; // SDL_PIXELFORMAT_RGBX8888
                    break;
                case PixelFormat.RGB_332:
                    Log.v("SDL", "pixel format RGB_332");
                    sdlFormat = 0x14110801; // SDL_PIXELFORMAT_RGB332
                    break;
                case PixelFormat.RGB_565:
                    Log.v("SDL", "pixel format RGB_565");
                    sdlFormat = 0x15151002; // SDL_PIXELFORMAT_RGB565
                    break;
                case PixelFormat.RGB_888:
                    Log.v("SDL", "pixel format RGB_888");
                    sdlFormat = 0x16161804; // SDL_PIXELFORMAT_RGB888
                    break;
                default:
                    Log.v("SDL", "pixel format unknown " + format);
                    break;
            }

            // scaleX and scaleY now hold the surface size in pixels, not a ratio.
            scaleX = width;
            scaleY = height;
            onNativeResize(width, height, sdlFormat);
            screenResize(width, height);
            Log.e("SDL", "Window size:" + width + "x" + height);
            // Ready is set before handleResume, which needs it in order to resume the native side.
            mIsSurfaceReady = true;

            onNativeSurfaceChanged();
            handleResume();

            // The native thread starts only once. A companion thread runs ExitJoinTask, and on the
            // devices shouldLaunchTempActivity matches, TempActivityLauncher is posted 300 ms
            // later.
            if (playThread == null) {
                registerDevNotifyFun();
                playThread = new Thread( new SdlMainRunnable(), "SDLThread");
                playThread.start();
                new Thread(new ExitJoinTask(this)).start();

                if (shouldLaunchTempActivity()) {
                    Handler handler = new Handler();
                    TempActivityLauncher toTempActivity = new TempActivityLauncher(
                            this);
                    handler.postDelayed(toTempActivity, 300);
                }
            }
        }
    }

    /**
     * Scales the bitmap to fill the surface: 640 x 360 onto 1280 x 720 scales by 2 in each
     * direction. If lockCanvas returns null, drawBitmap throws, the catch logs it, and no unlock
     * is attempted.
     */
    public void drawBitmapToSurface(Bitmap bt) {
        if (bt != null) {
            Canvas canvas = surfaceView.getHolder().lockCanvas(null);
            Paint paint = new Paint();
            Matrix matrix = new Matrix();
            int width = bt.getWidth();
            int height = bt.getHeight();
            matrix.reset();
            matrix.setScale((float) surfaceWidth / width,
                    (float) surfaceHeight / height);
            try {
                canvas.drawBitmap(bt, matrix, paint);
            } catch (Exception e) {
                Log.e("Exception", "canvas.drawBitmap(bitmap, matrix, paint)");
            }
            if (canvas != null) {
                surfaceView.getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    public Bitmap getBitmapCache() {
        return bitmapCache;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * segmentTable must already be an array of at least seven rows. Each row gets four ints: left,
     * right, top and bottom.
     */
    public void allocateTrackBounds() {
        segmentTable[0] = new int[4];
        segmentTable[1] = new int[4];
        segmentTable[2] = new int[4];
        segmentTable[3] = new int[4];
        segmentTable[4] = new int[4];
        segmentTable[5] = new int[4];
        segmentTable[6] = new int[4];
    }

    /**
     * Rows are photo, record, review, gravity, the two flip buttons and cameraView. The values are
     * relative to each view's parent and are 0 before the first layout pass.
     */
    public void saveTrackBounds() {
        segmentTable[0][0] = photoButton.getLeft();
        segmentTable[0][1] = photoButton.getRight();
        segmentTable[0][2] = photoButton.getTop();
        segmentTable[0][3] = photoButton.getBottom();
        segmentTable[1][0] = recordButton.getLeft();
        segmentTable[1][1] = recordButton.getRight();
        segmentTable[1][2] = recordButton.getTop();
        segmentTable[1][3] = recordButton.getBottom();
        segmentTable[2][0] = reviewButton.getLeft();
        segmentTable[2][1] = reviewButton.getRight();
        segmentTable[2][2] = reviewButton.getTop();
        segmentTable[2][3] = reviewButton.getBottom();
        segmentTable[3][0] = graButton.getLeft();
        segmentTable[3][1] = graButton.getRight();
        segmentTable[3][2] = graButton.getTop();
        segmentTable[3][3] = graButton.getBottom();
        segmentTable[4][0] = flipButton.getLeft();
        segmentTable[4][1] = flipButton.getRight();
        segmentTable[4][2] = flipButton.getTop();
        segmentTable[4][3] = flipButton.getBottom();
        segmentTable[5][0] = flipButton2.getLeft();
        segmentTable[5][1] = flipButton2.getRight();
        segmentTable[5][2] = flipButton2.getTop();
        segmentTable[5][3] = flipButton2.getBottom();
        segmentTable[6][0] = cameraView.getLeft();
        segmentTable[6][1] = cameraView.getRight();
        segmentTable[6][2] = cameraView.getTop();
        segmentTable[6][3] = cameraView.getBottom();
    }

    public void showCameraButton() {
        photoButton.setImageResource(R.drawable.cameraen);
    }

    public void restorePhotoButton() {
        photoButton.setImageResource(R.drawable.photo_selector);
    }

    /**
     * Bottom edge of the top bar group, in its parent's coordinates.
     */
    public int getControlBarBottom() {
        return cameraView2.getBottom();
    }
    public void setPreviewImage(Bitmap src) {

        backgroundView.setImageBitmap(src);
    }
    public int getThrottleStick() {
        return rudder.throttleStick;
    }
    public int getYawOutput() {
        return rudder.yawOutput;
    }
    public int getPitchOutput() {
        return rudder.pitchOutput;
    }
    public int getRollOutput() {
        return rudder.rollOutput;
    }
    /**
     * Returns the rudder's yawTrim.
     */
    public int getThrottleTrim() {
        return rudder.yawTrim;
    }
    public int getRollTrim() {
        return rudder.rollTrim;
    }
    public int getPitchTrim() {
        return rudder.pitchTrim;
    }
    /**
     * The order is left, right, front, back.
     */
    public boolean[] getRollFlags() {
        boolean[] flags = { rudder.getLeftRoll(), rudder.getRightRoll(), rudder.getFrontRoll(), rudder.getBackRoll() };
        return flags;
    }
    public boolean is360Enabled() {
        return this.is360Active;
    }
    /**
     * flip360Button must have been set by initViews.
     */
    public void set360Mode(boolean is360) {
        if (is360) {
            flip360Button.setImageResource(R.drawable.btn360en);
            this.is360Active = true;
        } else {
            this.is360Active = false;
            flip360Button.setImageResource(R.drawable.turnaround360_selector);
        }
    }
    public boolean isPendingReset() {
        return this.pendingReset;
    }
    public void clearPendingReset() {
        this.pendingReset = false;
    }

    public boolean isFlagDv() {
        return flagDv;
    }
    public boolean isFlagDw() {
        return flagDw;
    }

    public boolean isRecordingFlag() {
        return recordingFlag;
    }

    public boolean isFlagDs() {
        return flagDs;
    }

    public int height;
    public int width;

    public boolean isFlyBack(){
        return flyBackOn;
    }
    // 飞机返航按钮标志位
    boolean  flyBackOn;

    public Handler refreshHandler = new StatusUpdateHandler(this);
    public int rollTrimWidth;


    /**
     * flyBackButton exists only on builds that look it up. The tilt setting is cleared along with
     * the flag.
     */
    public void resetFlyBack(){
        flyBackOn = false;
        flyBackButton.setImageResource(R.drawable.fly_back_selector);
        SerialOutputData.getInstance().setTiltEnabled(flyBackOn);
    }
    /**
     * Static, so it holds no activity. It gets the current one from activityInstance through
     * getContext and drops the message when there is none.
     */
    protected static class NativeMessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Context context = getContext();
            if (context == null) {
                Log.e("SDL", "error handling message, getContext() returned null");
                return;
            }
            switch (msg.arg1) {
            // change the title
            case 1:
                if (context instanceof Activity) {
                    ((Activity) context).setTitle((String) msg.obj);
                } else {
                    Log.e("SDL", "error handling message, getContext() returned no Activity");
                }
                break;
            // hide the text input
            case 3:
                if (gxSelectUFOActivity.textInputView != null) {
                    gxSelectUFOActivity.textInputView.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textInputView.getWindowToken(), 0);
                }
                break;

            default:
                if(context instanceof gxSelectUFOActivity
                        && !((gxSelectUFOActivity)context).dispatchCustomEvent(msg.arg1, msg.obj))
                {
                    Log.e("SDL", "error handling message, command is " + msg.arg1);
                }
                break;

            }
        }
    }

    // Shows the hidden text field at the given position and opens the soft keyboard
    static class ShowTextInputTask implements Runnable {
        /**
         * The field is made 15 px taller than requested, so h 40 gives 55.
         */
        static final int HEIGHT_MARGIN = 15;
        public int x;
        public int y;
        public int w;
        public int h;

        public ShowTextInputTask(int x, int y, int w, int h) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
        }

        @Override
        public void run() {
            AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(w, h + HEIGHT_MARGIN, x, y);
            if (gxSelectUFOActivity.textInputView == null) {
                // The first call creates the field and adds it to rootContainer; later calls only
                // move it.
                gxSelectUFOActivity.textInputView = new DummyEdit(getContext());
                gxSelectUFOActivity.rootContainer.addView(gxSelectUFOActivity.textInputView, params);
            } else {
                gxSelectUFOActivity.textInputView.setLayoutParams(params);
            }
            gxSelectUFOActivity.textInputView.setVisibility(View.VISIBLE);
            gxSelectUFOActivity.textInputView.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(gxSelectUFOActivity.textInputView, 0);
        }
    }

    /**
     * Native entry points in the libraries the static block loads. Each is resolved at its first
     * call, and a missing symbol then throws UnsatisfiedLinkError.
     */
    public static native int searchInit();
    public static native int searchCleanup();
    public static native int searchDev();
    public static native int searchDevClose(int connectFlag);
    public static native int searchNextDev(int i,Object obj);

    public static native int     login(String host, int port, String uid ,String password );
    public static native int     logout(int connectFlag);

    public static native int     getVideoOrientation(int connectFlag);
    public static native int     getDevStatus();
    public static native void    reversalVideo(int connectFlag);
    public static native void    reversalVideoCasually(int connectFlag);
    public static native int     apiInit(int enableLog);
    public static native int     apiCleanup();
    public static native void rotate(int degree);

    public static native int     resetDev(int connectFlag);
    public static native void startMove(int op,int connectFlag);
    public static native void    stopMove(int op,int connectFlag);

    public static native int     nativeInit(gxSelectUFOActivity currentActivity);
    public static native void    nativeResume();
    public static native void    nativeLowMemory();
    public static native void    nativeQuit();
    public static native void    nativePause();
    public static native void    nativeFlipBuffers();

    public static native void    onNativeResize(int x, int y, int format);
    public static native void    onNativeKeyDown(int keycode);
    public static native void    onNativeKeyUp(int keycode);
    public static native void    onNativeKeyboardFocusLost();
    public static native void    onNativeTouch(int touchDevice, int action, int pointerId, float x, float y, float p);
    public static native void    onNativeAccel(float fx, float fy, float fz);
    public static native void    onNativeSurfaceChanged();

    public static native void	onNativeSurfaceDestroyed();

    public static native int setDevName(int Index, String Name);
    public static native int setFHDeviceType(int dev_type);
    public static native int registerDevStateFun();
    public static native int registerDevNotifyFun();

    public static native void eyeviewUpdate(int index);
    public static native boolean eyeviewUpdate(int Index, byte[] VideoData, int VideoWidth, int VideoHeight);
    public static native boolean setEyeviewEnable(boolean bEnable);

    public  static  native boolean start720PRealPlayANYKA();
    public static native boolean shot(int connectFlag,String mPath);

    /**
     * Returns photoPending.
     */
    public boolean isReady() {
        return photoPending;
    }
    public int getAlpha() {
        return alphaValue;
    }

    enum ButtonInstructionLanguage{English, Chinese, None};

    /**
     * Dispatches the main buttons by id. CX_36 takes photos with takePhoto2 and records with
     * toggleVideoRecording; other builds use handlePhotographMode and toggleVideoRecord.
     */
    private class UfoButtonListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch(v.getId()) {
                case R.id.lw_ufo_back:
                    exitApp();
                    break;
                case R.id.lw_ufo_photo:
                    if(AppConfig.productName=="CX_36"){
                        takePhoto2();
                    }else{
                        handlePhotographMode();
                    }
                    break;
                case R.id.lw_ufo_video:
                    if(AppConfig.productName=="CX_36"){
                        toggleVideoRecording();
                    }else{
                        toggleVideoRecord();
                    }
                    break;
                case R.id.lw_ufo_review:
                    returnToAlbum();
                    break;
                case R.id.lw_ufo_gra:
                    toggleGravity();
                    break;
                case R.id.lw_ufo_turnround:
                    cycleSpeedMode();
                    break;
                case R.id.lw_ufo_on:
                    if(AppConfig.productName=="GX_SD_UFO"||AppConfig.productName=="GX_UFO"){
                        // For GX_SD_UFO and GX_UFO the panels toggle only when the SSID does not
                        // contain wififpvv, in any letter case.
                        if((GXWiFiManager.currentSsid.toLowerCase().indexOf("wififpvv"))==-1){
                            toggleUiPanels();
                        }
                    }else{
                        toggleUiPanels();
                    }
                    break;
            }
        }

    }

    /**
     * modeIcon exists only on layouts that have the turnround view.
     */
    public void setSignalIconVisible(boolean visible) {
        if ( modeIcon != null ) {
            if ( visible )
                modeIcon.setVisibility(View.VISIBLE);
            else
                modeIcon.setVisibility(View.GONE);
        }
    }
    /**
     * wifiLogo is looked up only for SJ_RC.
     */
    public void setWifiLogoVisible(boolean visible) {
        if ( visible ){
            Log.e("setWiFiLogoVisible", String.valueOf(visible));
            wifiLogo.setVisibility(View.VISIBLE);
        }else{
            Log.e("setWiFiLogoVisible", String.valueOf(visible));
            wifiLogo.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isPressed() {
        return flagDp;
    }


    public static native void screenChange(int nScaleX, int nScaleY);

    public static native void screenResize(int nTrackWidth, int nTrackHeight);

    public static native void setShotOn(int bOn);

    public static native void setShotPath(String shotPath);

    public static native boolean getZoom();

    public static native void setZoom(boolean zoom);

    public static native void sendFileName(String filePath);

    public static native int  playFrame();

    public static native void startVideoLed(int Led);

    public static native void stopVideoLed(int Led);

    public static native void startCameraLed(int Led);

    public static native int  getRecTimeInfo(gxSelectUFOActivity activity);

    public static native boolean getShotOn();

    public static native int  quitVideoPlay();


    public static native void onNativeHat(int device_id, int hat_id, int x, int y);

    /** A joystick axis event */
    public static native void onNativeJoy(int device_id, int axis,
                                          float value);

    public static native int nativeAddJoystick(int device_id, String name,
                                               int is_accelerometer, int nbuttons,
                                               int naxes, int nhats, int nballs);
    public static native int nativeRemoveJoystick(int device_id);
    public static native int onNativePadDown(int device_id, int keycode);
    public static native int onNativePadUp(int device_id, int keycode);
    public static native void nativeCallBack();

    //--- 串口读写操作 ---//
    public static native boolean sendSerial(byte[] data, int length);

    public static native boolean stopSerial(int deviceID);

    public static native boolean startSerial(int devideID, boolean isDebugMode,
                                             int baudrate);

    public static native boolean configSerial(int outputOut);

    public static native boolean cancelDownloadSdRecord(int cameraIndex);

    public static native boolean deleteRecordANYKA(String filePath);

    public static native boolean deleteSdRecord(int cameraIndex, int videoIndex);

    public static native boolean isShotFailed();

    public static native void setRealPlay720P(boolean is_quality);

    public static native boolean startDevRecord(int cameraIndex);

    public static native boolean stopDevRecord(int cameraIndex);

    public static native String timeConvert(int mode, long elsepsedTime);

    public static native String timeConvert2(int mode, long elsepsedTime);

    public static native boolean downloadRecordANYKA(String readfilePath,
                                                     String writefilePath);


    public static native boolean downloadSdRecord(int cameraIndex,
                                                  int videoType, String videoPath);

    public static native boolean getRecordStateANYKA();

    public static native boolean getSdCardStateANYKA();


    public static native boolean startLocalRecord(String recordFile);
    public static native boolean stopLocalRecord();

    public static native boolean startLocalRecordANYKA(String recordFile);
    public static native boolean stopLocalRecordANYKA();
    public static native boolean closeNetworkANYKA();

    public static native int sendTalkData(byte[] byteaData, int offset,
                                          int length, int isBigEndian);

    public static native int getLocalRecordProgressANYKA();

    public static native int getRealAudioState();

    public static native int getMDAlarm();


    //--- 设备类型 ---//
    public static native int recognizeDeviceType();

    public static native void setW60Key(boolean isW60Key);

    public static native boolean cancelDownloadANYKA();

    public static native int closeAudio(int connectFlag);

    public static native int closeSearchRecord(int connectFlag);

    public static native boolean closeSerialANYKA();

    public static native boolean continuePBPlay();

    public static native boolean devShot(int connectFlag, boolean isOn, String shotPath);

    public static native int getChannel(int connectFlag);

    public static native int getConnectFlag();

    public static native long getCurrentPts();

    public static native boolean getIRLightOnStatus(int connectFlag);

    public static native String getMACAddress(int connectFlag);

    public static native int getRecProgress();

    public static native String[] getRecordListANYKA();

    public static native int getRemotePlayBackCurrentPts();

    public static native double getRemotePlayBackProgress();

    public static native int getRemotePlayBackTotalTime();

    public static native int getSdFormatState(int connectFlag);

    public static native String[] getSdRecordList(int connectFlag);

    public static native int getSdState(int connectFlag);

    public static native int getVideoOrientionANYKA();

    public static native String getWifiPSK(int connectFlag);

    public static native String getWifiSSID(int connectFlag);

    public static native boolean initSerialANYKA();

    public static native void isDisplayVideo(boolean display);

    public static native boolean jumpPlayBack(int position);

    public static native void logELastError();

    public static native boolean mirrorCtrl(int mode);

    public static native int openAudio(int connectFlag);

    public static native boolean pauseLocalRecordPlayANYKA();

    public static native boolean pausePBPlay();

    public static native boolean playLocalRecordANYKA(String filePath);

    public static native boolean playRecordANYKA(String filePath);

    public static native boolean restartDev(int connectFlag);

    public static native boolean restartLocalRecordPlayANYKA();

    public static native boolean reversalH264ToAvi(String srcPath, String destPath);

    public static native boolean sendDataANYKA(byte[] data, int length);

    public static native boolean setChannel(int connectFlag, int channel);

    public static native boolean setIRLightOnStatus(int connectFlag, boolean isOn);

    public static native boolean setKey();

    public static native boolean setPBSpeed(int speed);

    public static native boolean setRemoteRecordFrameContrast(int contrast);

    public static native boolean setRemoteRecordFrameRate(int frameRate);

    public static native boolean setRemoteRecordFrameSaturation(int saturation);

    public static native void setTime(int time);

    public static native boolean setTimeANYKA();

    public static native boolean setTwoScreenOriginalRatio(boolean originalRatio);

    public static native boolean setTwoScreenPlay(boolean twoScreen);

    public static native boolean setVideoOrientionANYKA(int orientation);

    public static native boolean setVideoResolutionRatioANYKA(int ratio);

    public static native boolean setVolume(int connectFlag, int volume);

    public static native void setWiFiConfig2(int connectFlag, String ssid, int channel, String password);

    public static native boolean setWifiPSK(int connectFlag, String password);

    public static native boolean setWifiSSID(int connectFlag, String ssid);

    public static native boolean startRealPlayANYKA();

    public static native boolean startRecordANYKA();

    public static native boolean startSdFormat(int connectFlag);

    public static native int startTalk(int connectFlag);

    public static native boolean stopPlayRecordANYKA();

    public static native boolean stopRecordANYKA();

    public static native boolean stopSdFormat(int connectFlag);

    public static native int stopTalk();

    public static native boolean switchVideoResolutionRatioANYKA(int ratio);

    public static native boolean takePhotoANYKA(String photoPath);

    // Members that the screen's helper classes use.

    /** Controls of the playback screen (layout playback_video). */
    private SeekBar.OnSeekBarChangeListener playbackSeekListener = new PlaybackSeekListener(this);
    private View.OnClickListener playbackPlayPauseClick = new PlaybackPlayPauseListener(this);
    private View.OnClickListener playbackSpeedDownClick = new PlaybackSpeedDownListener(this);
    private View.OnClickListener playbackSpeedUpClick = new PlaybackSpeedUpListener(this);
    private ImageView twoScreenButton;

    /** The periodic playback refresh: statusHandler gets what 1, then it reposts itself on refreshHandler. */
    Runnable refreshTask = new PeriodicRefreshTask(this);
    /** Set while the playback stream is paused by the play/pause button (PlaybackPlayPauseListener). */
    static boolean playing = false;
    /** Set by PlaybackToggleClickListener while a pause of the playback waits to be resumed. */
    boolean pbResumePending = false;
    /** The last timestamp the player reported, read by PlaybackProgressHandler. */
    long currentPts = 0L;
    /** Whether the drone's audio stream is on (AudioToggleListener). */
    static boolean audioOn = false;
    /** Whether the ad button is lit (AdToggleClickListener). */
    boolean adEnabled = false;
    /** Set once the orientation sensor has reported a heading (CompassSensorListener). */
    boolean compassReady = false;
    /** While set, KeyRepeatHandler keeps moving the camera in the pressed direction. */
    boolean keyRepeatActive = false;
    /** Seconds counted by ElapsedTimeTask, which reposts elapsedTask on timerHandler each second. */
    int elapsedSeconds = 0;
    Runnable elapsedTask = new ElapsedTimeTask(this);
    /** Cleared by the "do not show again" button of the SD card dialog (DialogFlagResetListener). */
    boolean dialogShowing = false;
    /** Whether the instruction or VR overlay toggled the panels, so hiding it toggles them back. */
    boolean panelsToggled = false;
    /** X of the record button on screen: the recording timer's left margin. */
    int recordButtonX = 0;
    /** Views of the language choice panel, the 720p switch, the brightness button and status. */
    View languagePanel;
    View languageOverlay;
    ImageView hd720Button;
    View hd720Overlay;
    View bitmapHandlerView;
    ImageView lightenButton;
    View statusView;
    /** Signal strength icon (set from the RSSI level) and battery icon (set from the drone's power). */
    ImageView levelImage;
    ImageView levelIndicator;
    /** Where the photo settings popup opens: its anchor view and its distance from the right edge. */
    View popupAnchor;
    int popupOffset = 0;

    /**
     * Trim bars and stick pads as gx_Rudder reads them, set by computeLayoutMetrics: the throttle
     * trim is the bottom bar under the left stick, the roll trim the one under the right stick, the
     * pitch trim the vertical column (left edge when the sticks are swapped).
     */
    public int throttleTrimDecX, throttleTrimLeft, throttleTrimRight, throttleTrimIncX,
            throttleTrimTop, throttleTrimBottom, throttleTrimHeight, throttleTrimWidth,
            throttleTrimButtonSize;
    public int rollTrimDecX, rollTrimLeft, rollTrimRight, rollTrimIncX, rollTrimTop,
            rollTrimBottom, rollTrimHeight, rollTrimButtonSize;
    public int pitchTrimSwapLeft, pitchTrimSwapRight, pitchTrimLeft, pitchTrimRight,
            pitchTrimDecY, pitchTrimTop, pitchTrimBottom, pitchTrimIncY, pitchTrimWidth,
            pitchTrimHeight, pitchTrimButtonSize, stickPadSize;

    /** Called by each gx_Rudder as it is built: the trim geometry it reads is computed first. */
    public void onRudderCreated() {
        // The screen size is refreshed first, since computeLayoutMetrics reads it.
        updateScreenSize();
        computeLayoutMetrics();
    }

    /** Places the controls on the 800 x 480 reference grid once the top bar has its height. */
    final void layoutLandscapeViews(int topBarHeight) {
        layoutTitle();
        layoutRollTrimPanelOnGrid();
        layoutRollTrimDecOnGrid();
        layoutRollTrimIncOnGrid();
        layoutThrottleTrimPanelOnGrid();
        layoutThrottleTrimDecOnGrid();
        layoutThrottleTrimIncOnGrid();
        layoutPitchTrimPanelOnGrid();
        layoutPitchTrimTopOnGrid();
        layoutPitchTrimBottomOnGrid();
    }

    /** One shot of a burst: CountdownHandler calls this once per remaining photo. */
    final void updateCountdown() {
        takeRemotePhoto();
    }

    /** Photo popup mode (by ordinal) to its case in handlePhotographMode: single, burst, timer. */
    static int[] getPhotoModeSwitchMap() {
        int[] map = new int[PhotographSettingPopupWindow.PhotographMode.values().length];
        map[PhotographSettingPopupWindow.PhotographMode.SINGLE_PHOTOGRAPH.ordinal()] = 1;
        map[PhotographSettingPopupWindow.PhotographMode.MULTIPLE_PHOTOGRAPH.ordinal()] = 2;
        map[PhotographSettingPopupWindow.PhotographMode.DELAY_PHOTOGRAPH.ordinal()] = 3;
        return map;
    }

    /** The Samsung S6 surface fix (TempActivity round trip) is needed on the devices isG92WifiDevice names. */
    boolean shouldLaunchTempActivity() {
        return isG92WifiDevice();
    }

    /** Stick and flag values that SerialSendThread puts in the control frames. */
    public int getRudderRoll() {
        return getRollOutput();
    }
    public int getRudderPitch() {
        return getPitchOutput();
    }
    public int getRudderThrottle() {
        return getThrottleStick();
    }
    public int getRudderYaw() {
        return getYawOutput();
    }
    /** Speed mode index as cycleSpeedMode keeps it: 0 (60), 1 (100), 2 (30). */
    public int getRudderSpeed() {
        return menuStep % 3;
    }
    /** Stick mode: 1 while the rudder's mode index is odd. */
    public int getRudderGear() {
        // initViews sets modeIndex to 0, and each toggleGravity in orientation 1 adds 1, so the
        // gear alternates between 1 and 0.
        return rudder.modeIndex % 2;
    }
    public int getRudderAux() {
        return rudder.tiltLevel;
    }
    /**
     * The throttle trim, which is the rudder's yawTrim.
     */
    public int getRudderExtra() {
        return getThrottleTrim();
    }
    /** Throttle stick; fly-back needs it pushed up from 0. */
    public int getFlyBackThrottle() {
        return getThrottleStick();
    }
    public boolean isCalibrateFlag() {
        return calibrating;
    }
    public boolean isCx36ModeFlag() {
        return isFlagDv();
    }
    public boolean isCx36OptionFlag() {
        return isFlagDw();
    }
}
