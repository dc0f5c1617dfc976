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
import com.util.TrackControlPaintView;
import com.util.gx_Rudder;
import com.util.serial.ControlParameterRange;
import com.util.serial.SerialOutputData;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Registered as the sensor listener, surface callback and touch listener, so the overrides for
 * those three interfaces are on this activity.
 */
public class gxSelectUFOActivity extends Activity implements
		SensorEventListener, SurfaceHolder.Callback, View.OnTouchListener {

	public enum AKeyStartOrStop {
		A_KEY_START_FLAG, A_KEY_STOP_FLAG
	};

	/**
	 * draw Bitmap
	 *
	 */
	public class BitmapHandler extends Handler {

		/**
		 * Runs on the thread whose Looper the handler was created on. Only what == 1 is handled,
		 * and its obj must be a Bitmap or the cast throws ClassCastException. Every other code is
		 * ignored.
		 */
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				drawBitmapToSurface((Bitmap) msg.obj);
				break;
			default:
				break;
			}
			// The base Handler.handleMessage does nothing, so this call does not change what is
			// drawn.
			super.handleMessage(msg);
		}
	}

	/* Polls the Wi-Fi signal strength once per second and reports it to signalHandler */
	class RssiMonitorThread extends Thread {
		/**
		 * Set by abort() from another thread and checked once per loop pass. The loop stops at the
		 * next check, up to about one second after the call, because of the sleep.
		 */
		private boolean flag = false;

		public void abort() {
			flag = true;
		}

		@Override
		public void run() {
			// run() clears the flag on entry, so only abort() calls made after the thread has
			// started end the loop.
			flag = false;
			int sig = 0;
			while (!flag) {
				WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				// getRssi() is in dBm, which is normally negative, and abs() makes it positive so
				// it can be sent as a message code. For example, -65 dBm is sent as what == 65.
				sig = Math.abs(wifiInfo.getRssi());
				try {
					// signalHandler must already be set when the thread starts. The value goes out
					// as the message code, so the receiver reads it from msg.what.
					signalHandler.sendEmptyMessage(sig);
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// A final 0 is sent once the loop ends. A reading taken in the loop is 0 only if
			// getRssi() itself returned 0.
			signalHandler.sendEmptyMessage(0);
		}
	}

	public static final String ACTIVITY_FLAG = "gxSelectUFOActivity";
	public static final String Brightness_def = "0";
	public static final String Contrast_def = "0";
	/**
	 * Default values for the CfgInfo keys, each *_def matching the key of the same name, such as
	 * Brightness_def for "Brightness".
	 */
	public static final String DevPassword_def = "12345678";
	public static final String DevSSID_def = "fh8610cam";
	public static final String FIRST_RUN = "FirstRun";
	public static final String FilePath_def = "/MyVideo";
	public static final int ID_BRIGHTNESS = 0;
	public static final int ID_CONTRAST = 1;
	/**
	 * The ID_* values index CfgInfo. They are not declared in numeric order, but each one must
	 * keep matching its entry's position in that array.
	 */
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

	protected static gxSelectUFOActivity activityInstance;
	protected static View rootView;
	protected static ViewGroup rootContainer;
	protected static JoystickHandler joystickHandler;
	protected static Thread playThread;
	protected static Thread audioThread;
	protected static AudioTrack audioTrack;
	protected static gxSelectUFOActivity instance;
	protected static float scaleX;
	protected static float scaleY;
	static SharedPreferences configPrefs;
	static SharedPreferences filePrefs;
	static final int ACTION_1 = 0x01;
	static final int ACTION_2 = 0x02;
	static final int ACTION_3 = 0x03;
	/**
	 * 32768 bytes, that is 32 KiB.
	 */
	protected static final int BUFFER_SIZE = 32768;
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
	 * 0x2710 is 10000, so the timeout is ten seconds.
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
	public static int screenHeight;
	public static int screenWidth;
	public static int udpPort;
	static ImageView backgroundView = null;
	public static boolean firstConnected = false;
	static Context appContext = null;

	public static int lw_ufo_right_offset_x = 45;
	public static boolean mIsPaused = false;
	public static boolean mIsSurfaceReady = false;
	public static boolean mHasFocus = true;
	public static boolean mExitCalledFromJava = false;
	public static int userID = 0;
	public static int isUDP = 0;
	public static int isPlayBack = 0;
	public static int isRemotePlayBack = 0;
	public static int PBChan = -1;
	public static int PBRecType = 0;
	static long startTimestamp = 0;
	private static AudioRecorder talkThread = null;
	public static int isOpened = 0;
	public static int isTalkOpened = 0;
	public static int isPBOpened = 0;
	public static int transMode = 0;
	public static int talkSample = 0;
	public static int talkFormat = 0;

	/**
	 * Indexed by gradeIndex, so the valid range is 0 to 10. Indices 1 to 4 are the multiples x2 to
	 * x16 and 7 to 10 are the fractions 1/2 to 1/16. Indices 0, 5 and 6 give an empty label.
	 */
	static String[] gradeLabels = { "", "x2", "x4", "x8", "x16", "", "", "1/2",
			"1/4", "1/8", "1/16" };
	static int gradeIndex = 0;
	static boolean flagP = false;
	static boolean flagQ = false;
	static boolean flagR = false;
	private static boolean flagS = false;
	static final int[] audioArgs = { 0, 1 };

	public static String playRecFile = "";
	public static int remotePlayBackIndex = -1;
	public static long currentTime = 0;
	public static int devType = 0x00;

	static {
		// Runs once, when the class is initialized. If any library is missing, loadLibrary throws
		// UnsatisfiedLinkError, class initialization fails and none of the later libraries are
		// loaded.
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
	 * Position matters: entry i is the key for the ID_* constant whose value is i. For example,
	 * ID_SSID (4) is "DevSSID" and ID_FILE_PATH (6) is "FilePath". Reordering or inserting entries
	 * changes what every ID refers to.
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
	 * Names of the two preference files, which back configPrefs and filePrefs as their names
	 * suggest.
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
	ImageView cameraView;
	ImageView cuRowView;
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
	MySharedPreferences prefs;
	int speedLevel;
	private int orientation;
	ImageView videoButtonVr;
	private ImageView reviewButtonVr;
	public TrackControlPaintView trackPaintView;
	public ImageView gravityIcon;
	TextView timeText;
	private TextView speedText2;
	private TextView altitudeText2;
	RelativeLayout stateLayout;
	private int playbackPosition;
	private int playbackDuration;
	private long playStartTime;
	Handler messageHandler;
	private Handler remoteHandler;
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
	public BitmapHandler bitmapHandler;
	public int batteryLevel;
	public int heightLevel;
	public int batteryLevel2;
	public int pitchLevel;
	public int rollLevel;
	public int screenScale;
	public int gearLevel;
	public int modeLevel;
	public int yawTrimWidth;
	public int leftStickX;
	/**
	 * Reentrant, so the thread that holds it can lock it again. It is released only after unlock()
	 * has been called once for every lock().
	 */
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
	ImageView backButton = null;
	ImageView photoButton = null;
	private ImageView emergencyStopButton = null;
	private ImageView srkRightView = null;
	ImageView recordButton = null;
	ImageView graButton = null;
	private ImageView bjRightView = null;
	private ImageView reviewButton = null;
	ImageView flipButton = null;
	private ImageView flipButton2 = null;
	private ImageView biTopView = null;
	private ImageView bjTopView = null;
	private ImageView bkTopView = null;
	LinearLayout overlayLayout = null;
	ImageView aKeyStartStopButton = null;
	private ImageView ctTopView = null;
	ImageView frontLight = null;
	private ImageView centerIcon2 = null;
	ImageView centerView = null;
	private ImageView modeIcon = null;
	ImageView camUpButton = null;
	ImageView camDownButton = null;
	int alphaValue = 128;
	private final int maxLevel;
	ImageView lockIcon;
	boolean wifiConnected;
	private RelativeLayout leftBottomLayout;
	ImageView cxLowerView;
	ImageView czLowerView;
	TextView batteryText2;
	private ImageView aKeyStartStopButton2;
	ImageView vrModeButton;
	ImageView vrModeButton2;
	ImageView altitudeIcon;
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
	gx_Rudder rudder;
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
	private boolean gravityEnabled;
	private long lastSampleTime;
	private int touchSlopX;
	private int touchSlopY;
	private int sensorRate;
	private int sensorCount;
	private int sensorOffset;
	private SensorManager sensorManager;
	Media media;
	private int controlFlags;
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
	private ImageView centerIcon;
	private ImageView bottomRightIcon;
	ImageView vrTopRightButton;
	boolean hasPreview;
	private ImageView vrTopButton;
	private RelativeLayout bottomTopsLayout;
	private int trimButtonRadius;
	private int[] layoutOffsets;
	private float scale;
	private int lastActivity;
	boolean returningFromSettings;
	final boolean debugMode;
	public boolean connected;
	public boolean tracking;
	boolean recordingFlag;
	private boolean pendingReset;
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
	private int gridRows;
	private ImageView zoomIcon;
	private TextView zoomText;
	int rowSpanOffset;
	private boolean panoramaActive;
	private String recordPath;
	private boolean videoStarted;
	public Handler uiHandler;
	private boolean exitPending;
	public boolean isReady;
	public Handler cameraHandler;
	public Handler mainHandler;
	public Handler updateHandler;
	Handler timerHandler;
	boolean recording;
	private SensorEventListener sensorListener;
	private View.OnClickListener eyeClickListener;
	private View.OnClickListener asrClickListener;
	private View.OnClickListener vrClickListener;
	edu.cmu.pocketsphinx.demo.h speechRecognizer;
	private View.OnTouchListener primaryTouch;
	private View.OnClickListener expandClick;
	private View.OnClickListener photoClick;
	private View.OnClickListener reviewClick;
	private Handler signalHandler;
	private View.OnClickListener videoClick;
	private View.OnClickListener trackClickListener;
	private View.OnClickListener trackGradeClick;
	private View.OnClickListener hdClick;
	private View.OnClickListener vrModeClick;
	private View.OnClickListener vrModeClick2;
	private View.OnClickListener pnjVrClick;
	private View.OnClickListener turnRoundClick;
	boolean turnRoundActive;
	private View.OnClickListener calibrationClick;
	boolean calibrating;
	private boolean calibrated;
	private View.OnClickListener vrLwClickListener;
	private View.OnClickListener twoScreenClick;
	private View.OnClickListener startStopOnOffClick;
	private View.OnClickListener takeOffClick;
	View.OnTouchListener secondaryTouch;
	View.OnTouchListener rudderTouch;
	private View.OnTouchListener rightRudderTouch;
	private View.OnClickListener landingClick;
	private View.OnClickListener keepHighClick;
	private View.OnClickListener gridClick;
	private View.OnClickListener rotateClick;
	private View.OnClickListener zoomClick;
	private View.OnClickListener settingClick;
	private View.OnClickListener helpClick;
	private View.OnClickListener rollClick;
	boolean keepHigh;
	private View.OnClickListener headlessClick;
	boolean gravitySensing;
	Handler delayHandler;
	boolean headlessMode;
	boolean rollMode;
	private View.OnTouchListener camTouch;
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
	AKeyStartOrStop aKeyState;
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
	private final int trimMax;
	Runnable trimRunnable;
	AlertDialog.Builder dialogBuilder;
	AlertDialog dialog;
	Handler sendHandler;
	boolean sending;
	private ControlParameterRange parameterRange;
	private final int sendInterval;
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
	private float pitchAngle;
	private float rollAngle;
	public long PBStartTime;
	public long PBStopTime;
	long PBVideoLen;
	long playbackOffset;
	private ImageView playbackSpeedIcon;
	int playbackState;
	private float touchStartX;
	private float touchStartY;
	private boolean seeking;
	public Handler playbackHandler;
	public Handler progressHandler;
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
	final float touchSlop;
	Handler frameHandler;
	Handler snapshotHandler;
	Paint debugPaint;
	private Thread drawThread;
	Canvas drawCanvas;
	Bitmap bitmapCache;
	boolean bitmapDrawEnabled;
	public int[][] segmentTable;
	public final int keyPrimaryCode;
	public final int keySecondaryCode;
	public final int keyTertiaryCode;
	public final int keyQuaternaryCode;
	public final int baseWidth;
	public final int baseHeight;
	public final int baseStride;
	public Handler commandHandler;
}
