package com.milerix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.telnotra.AppConfig;
import com.gx_Wifi.GXWiFiManager;
import com.gx_Wifi.MyWiFiInfo;
import com.telrero.media.Media;
import com.util.gx_Rudder;
import com.util.serial.SerialOutputData;
import java.util.List;

/**
 * Hosts three screens in one activity, chosen in onCreate: playback of a single recording when an
 * intent extra names one, the playback screen when isPlayBack is 1, and otherwise the live
 * flight-control screen whose layout depends on the product and stored preferences.
 */
public class gxSelectUFOActivity extends Activity
  implements SensorEventListener, SurfaceHolder.Callback, View.OnTouchListener
{
  private static final int STATE_OFF = 0;
  private static final int STATE_ON = 1;
  static Context appContext = null;
  static long lastTickTime;
  private static AudioRecorder talkThread;
  private ViewGroup controlViews;
  ImageView vrLwButton;
  private ImageView photoButtonVr;
  private long lastTimeStamp;
  Handler playbackProgressHandler;
  private Handler secondaryHandler;
  Handler playbackHandler;
  private MediaController mediaController;
  SeekBar playbackSeekBar;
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
  boolean wifiConnected = false;
  private RelativeLayout bottomTopsLayout = null;
  ImageView batteryIconA = null;
  ImageView batteryIconB = null;
  TextView timerText = null;
  private ImageView compassView = null;
  ImageView focusButton = null;
  ImageView recordSdIcon = null;
  ImageView keepHighButton = null;
  private ImageView launchAKeyButton = null;
  ImageView sideButtonLeft = null;
  ImageView landingButton = null;
  private ViewGroup sideLayout = null;
  ImageView twoScreenSwitch = null;
  ImageView vrModeButton = null;
  ImageView vrModeButton2 = null;
  ViewGroup cameraView2 = null;
  private RelativeLayout midPosLayout = null;
  private RelativeLayout rudderLayout = null;
  gx_Rudder rudder = null;

  RelativeLayout.LayoutParams layoutParams = null;
  int screenWidth = 0;
  int screenHeight = 0;
  private int cellLeft = 0;
  private int cellTop = 0;
  private int surfaceWidth = 0;
  private int surfaceHeight = 0;
  GXWiFiManager wifiManager = null;
  private RelativeLayout stateLayout = null;

  boolean recording = false;
  private boolean gravityEnabled = false;
  private long lastSensorTime = 0L;
  private int pendingCount = 0;
  private int pendingIndex = 0;
  private int sampleCount = 0;
  private int frameCount = 0;
  private int holdTicks = 0;

  private SensorManager sensorManager = null;

  Media media = null;
  private int controlFlags = 0;

  int cameraToggleCount = 0;
  private int menuStep = 0;
  private int currentOrientation = 0;
  private int zoomLevel = 0;
  private int lastZoomLevel = 0;
  private ImageView armIcon = null;
  private ImageView bottomRightIcon = null;
  private ImageView centerIcon = null;
  private RelativeLayout midDomLayout = null;
  private ImageView lowerLeftView = null;
  private ImageView altitudeIcon = null;
  private ImageView lowerRightView = null;
  ImageView calibrationButton = null;
  boolean photoPending = false;
  private ImageView modeIcon = null;
  private RelativeLayout leftBottomLayout = null;
  private int gravityCount = 0;
  private int[] cursorPosition = new int[10];
  private float scale = 0.0F;

  private int orientation = 0;

  boolean inProgress = false;
  final boolean debugMode = true;
  public boolean connected = true;
  public boolean tracking = false;
  boolean is360Active = false;
  private boolean pendingReset = false;
  private boolean recordingFlag = false;
  boolean accelerometerDisabled = false;

  ImageView adButton = null;
  ImageView backButtonIcon = null;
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
  int frequencyMode = -1;
  private boolean remotePlayback = false;
  private String recordPath = null;
  private boolean returningFromSettings = false;
  public Handler uiHandler = new Handler();
  private boolean controlsEnabled = true;
  public boolean isReady = false;
  private static final String TAG = "SDL";
  public Handler cameraHandler = new ToastHandler(this);
  public Handler toastMessageHandler = new ToastMessageHandler(this);

  public Handler mainHandler = new ConnectPromptHandler(this);
  Handler miscHandler = new ProgressHandler(this);

  boolean flipPending = false;

  private SensorEventListener compassListener = new CompassSensorListener(this);

  private View.OnClickListener lightenToggleListener = new LightenToggleListener(this);

  private View.OnClickListener eyeClickListener = new PanelCloseListener(this);

  private View.OnClickListener asrClickListener = new SpeechRecognitionListener(this);

  edu.cmu.pocketsphinx.demo.h asrResultListener = new AsrResultListener(this);

  private View.OnTouchListener buttonTouchListener = new ButtonTouchListener(this);

  private View.OnClickListener languageSwitchListener = new LanguageSwitchListener(this);

  private View.OnClickListener hd720ToggleClick = new Hd720ToggleClick(this);

  private View.OnClickListener instructionRestartClick = new InstructionRestartClick(this);

  private Handler signalHandler = new ImageLevelHandler(this);
  private View.OnClickListener popupToggleClick = new PopupToggleClick(this);

  private View.OnClickListener vrClickListener = new InstructionShowClick(this);
  private View.OnClickListener expandClick = new SettingPopupClick(this);
  private View.OnClickListener photoClick = new PhotoActionClick(this);
  private View.OnClickListener reviewClick = new ReviewActionClick(this);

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
  private View.OnTouchListener controlVisibilityTouch = new ControlVisibilityTouch(this);
  private View.OnClickListener turnRoundClick = new TurnRoundClick(this);
  private View.OnClickListener calibrateClick = new CalibrationClick(this);

  private View.OnClickListener vrLwClickListener = new ViewModeClickListener(this);

  private View.OnClickListener twoScreenClick = new TwoScreenClickListener(this);

  private View.OnClickListener playbackToggleClick = new PlaybackToggleClickListener(this);

  private View.OnClickListener startStopOnOffClick = new StartStopClickListener(this);

  private View.OnClickListener takeOffClick = new TakeOffClickListener(this);

  private View.OnClickListener landingClick = new LandingClickListener(this);
  boolean controlActive = false;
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
  boolean flightStarted = false;

  boolean reverseControl = false;

  private View.OnClickListener keepHighSdClick = new KeepHighSdClickListener(this);
  static TextView bugTextView;
  boolean lowBattery = false;

  private View.OnClickListener launchAKeyClick = new LaunchAKeyClickListener(this);
  private View.OnClickListener adClick = new AdToggleClickListener(this);

  private View.OnClickListener settingClick = new SettingsRestartClickListener(this);
  private View.OnClickListener flyBackClick = new FlyBackListener(this);
  private int offsetX = 25;

  /** True on Samsung SM-G92x devices connected to one of the drone's Wi-Fi gateways. */
  public boolean isG92WifiDevice() {
    return (Build.MODEL.contains("SM-G92")) && ((MyWiFiInfo.getInstance().getGateway().contains("172.16.10.1")) || (MyWiFiInfo.getInstance().getGateway().contains("172.17.10.1")) || (MyWiFiInfo.getInstance().getGateway().contains("172.18.10.1")));
  }

  private void updateRecordProgress()
  {
    this.playbackSeekBar.setProgress(getLocalRecordProgressANYKA());
  }

  @Override
  public void onCreate(Bundle paramBundle) {
    // appContext is only assigned when onCreate runs on the thread whose id is 1; on any other
    // thread it keeps its earlier value.
    if (Thread.currentThread().getId() == 1L)
      appContext = this;
    super.onCreate(paramBundle);

    // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before any setContentView
    // call below.
    requestWindowFeature(1);
    // 128 is FLAG_KEEP_SCREEN_ON and 1024 is FLAG_FULLSCREEN, so the screen stays lit and the
    // status bar is hidden while this activity is shown.
    getWindow().addFlags(128);
    getWindow().setFlags(1024, 1024);

    context = this;
    instance = new gxSelectUFOActivity();

    Log.e("gxselectufoactivity", Looper.myLooper().getThread().toString());



    // Either extra switches to single-recording playback; when both are present, the remote record
    // path is the one played.
    this.recordPath = getIntent().getStringExtra("PLAY_REMOTE_RECORD");
    String str = getIntent().getStringExtra("LOCAL_RECORD_PATH");
    if ((this.recordPath != null) || (str != null)) {
      this.remotePlayback = true;
      setContentView(com.guanxu.technology.ppl_hd_drone.R.layout.play_remote_record);
      TextView localTextView = (TextView)findViewById(com.guanxu.technology.ppl_hd_drone.R.id.file_name);
      RelativeLayout localRelativeLayout = (RelativeLayout)findViewById(com.guanxu.technology.ppl_hd_drone.R.id.control);
      this.playbackSeekBar = ((SeekBar)findViewById(com.guanxu.technology.ppl_hd_drone.R.id.seekBarProgress));
      ImageView localImageView = (ImageView)findViewById(com.guanxu.technology.ppl_hd_drone.R.id.btnPBPlay);
      this.surfaceView = ((SurfaceView)findViewById(com.guanxu.technology.ppl_hd_drone.R.id.surfaceViewPB));
      // Both listeners are built, but only one is attached to the surface, depending on which
      // extra was supplied.
      TextToggleTouchListener textToggleTouchListener = new TextToggleTouchListener(this, localTextView);
      LayoutToggleTouchListener showHideTouchListener = new LayoutToggleTouchListener(this, localRelativeLayout);

      if (this.recordPath != null)
      {
        localTextView.setText(this.recordPath);
        this.surfaceView.setOnTouchListener(textToggleTouchListener);
        playRecordANYKA(this.recordPath);
      }
      else
      {
        localTextView.setText(str);
        // In local playback the file name label starts hidden, and touches on the surface toggle
        // the control layout instead.
        localTextView.setVisibility(View.GONE);
        this.surfaceView.setOnTouchListener(showHideTouchListener);
        playLocalRecordANYKA(str);
        localImageView.setOnClickListener(new LocalRecordPlayListener(this, localImageView));
        // A max of 100 makes the local progress a percentage; updateRecordProgress writes into
        // this same bar, and values outside 0..100 are clamped by SeekBar.
        this.playbackSeekBar.setMax(100);
        this.playbackSeekBar.setOnSeekBarChangeListener(new LocalRecordSeekListener(this));
        new LocalRecordProgressThread(this).start();
      }
      if (!isG92WifiDevice())
        isDisplayVideo(true);
    }
    else
    {
      if (1 == isPlayBack) {
        setTitle("Playback");
        setContentView(com.guanxu.technology.ppl_hd_drone.R.layout.playback_video);

        this.surfaceView = ((SurfaceView)findViewById(com.guanxu.technology.ppl_hd_drone.R.id.surfaceViewPB));
        this.surfaceView.setOnTouchListener(this);

        this.playbackSeekBar = ((SeekBar)findViewById(com.guanxu.technology.ppl_hd_drone.R.id.seekBarProgress));
        // Playback mode uses a max of 10000, so one step is a hundredth of a percent, which is
        // finer than the local-record bar.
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

        this.twoScreenButton = ((ImageView)findViewById(com.guanxu.technology.ppl_hd_drone.R.id.btnTwoScrren));
        this.twoScreenButton.setVisibility(View.GONE);
        if (!isG92WifiDevice()) {
          isDisplayVideo(true);
        }
      }
      else
      {
        // The flight screen restores its state from preferences before choosing a layout, because
        // flightStarted and the speed level decide which layout is inflated.
        returningFromSettings = true;
        prefs = new MySharedPreferences(this);
        this.cursorPosition = this.prefs.getCursorPositions();
        // cursorPosition must hold at least two entries; its second entry becomes gravityCount,
        // and an odd value disables the camera button in initPhotoButton.
        this.gravityCount = this.cursorPosition[1];
        this.orientation = this.prefs.getOrientation();
        this.unusedLayoutValue = this.prefs.getLayoutValue();
        this.speedLevel = this.prefs.getSpeedLevel();
        this.flightStarted = this.prefs.isFlightStarted();
        // The stored flightStarted flag is pushed to the serial output at once, so auto-hover
        // matches the saved state before any control input is sent.
        SerialOutputData.getInstance().setAutoHoverEnabled(this.flightStarted);
        this.twoScreenPlaying = this.prefs.isTwoScreenPlaying();
        this.reverseOrientation = this.prefs.isReverseOrientation();

        this.serialOutput = SerialOutputData.getInstance();
        if (AppConfig.productName == "CX_10WIFI"){
          // flightStarted selects the high-limit variant of the layout for this product.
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
          // frequencyMode is read from the same stored speed level as speedLevel, and the value 2
          // selects the frequency layout. For other products it stays at -1.
          this.frequencyMode = this.prefs.getSpeedLevel();
          if (this.frequencyMode == 2) {
            setContentView(com.guanxu.technology.ppl_hd_drone.R.layout.gx_ufo_total_fre);
          }
          else {
            setContentView(com.guanxu.technology.ppl_hd_drone.R.layout.gx_ufo_total);
          }

        }

        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        localDisplayMetrics = getResources().getDisplayMetrics();
        this.screenWidth = localDisplayMetrics.widthPixels;
        this.screenHeight = localDisplayMetrics.heightPixels;

        updateScreenSize();
        Runnable uiReadyTask = new MediaInitTask(this);

        // The task runs one second later on the main looper. This is always after onCreate
        // returns, so the views found by initViews below already exist when it starts.
        this.uiHandler.postDelayed(uiReadyTask, 1000L);

        initViews();
        bindClickListeners();
        saveIndex(0);
        this.surfaceView = ((SurfaceView)findViewById(com.guanxu.technology.ppl_hd_drone.R.id.surfaceView1));
        this.bugTextView = (TextView) findViewById(com.guanxu.technology.ppl_hd_drone.R.id.tvForBUG);

        stopStreaming();
        if (AppConfig.productName=="SJ_RC") {
          this.rudder.setSensitivity(1f);
        }
        // On those devices the connection is checked on a background thread, and video display is
        // not turned on here directly. The same rule applies in both playback branches.
        if (isG92WifiDevice()) {
          Thread bundleSaveTask2 = new Thread(new ConnectionCheckTask(this));
          bundleSaveTask2.start();
        } else {
          isDisplayVideo(true);
        }
      }
    }
    // Every branch above assigns surfaceView, and addCallback below depends on that; a new branch
    // that skips it would throw here.
    updateScreenSize();
    nativeCallBack();
    activityInstance = this;


    this.surfaceView.getHolder().addCallback(this);

    this.playbackProgressHandler = new PlaybackProgressHandler(this);

    // The periodic refresh only runs for playback mode when no single recording is being played.
    // statusHandler is created whenever isPlayBack is not 1, which includes single-recording
    // playback.
    if (1 == isPlayBack) {
      if (!this.remotePlayback) {
        this.playbackHandler = new Handler();
        this.playbackHandler.post(this.periodicRefreshTask);
      }
    } else {
      this.statusHandler = new Handler();
    }

    this.mExitCalledFromJava = false;

    // The joystick handler variant is picked by platform level, with API 12 as the cut-off.
    if (Build.VERSION.SDK_INT >= 12)
      this.joystickHandler = new JoystickHandlerApi12();
    else
      this.joystickHandler = new JoystickHandler();
  }

  private void initPhotoButton()
  {
    if (Build.VERSION.SDK_INT < 9) {
      AlertDialog.Builder dbuilder = new AlertDialog.Builder(this);
      // The dialog's positive button has a null listener, so tapping it only closes the dialog.
      dbuilder.setTitle("").setMessage("该版本不支持此功能!").setPositiveButton(17039370, null);
      dbuilder.show();
    }
    else if(cameraView != null){
      // An odd gravityCount leaves the camera button visible but greyed to half alpha and
      // unclickable; only an even count attaches the connect listener.
      if ((this.gravityCount % 2) != 0) {
        cameraView.setClickable(false);
        cameraView.setAlpha(0.5f);
      } else if (cameraView != null) {
        cameraView.setVisibility(ImageView.VISIBLE);
        cameraView.setOnClickListener(new ConnectClickListener());
      }
    }

  }

  /**
   * Accelerometer events go to this activity's own onSensorChanged. Nothing is registered when
   * accelerometerDisabled is set or when the device reports no accelerometer (sensor type 1).
   */
  private void registerSensors()
  {
    if (!this.accelerometerDisabled) {
      this.sensorManager = ((SensorManager)getSystemService("sensor"));
      List<Sensor> sensorList = this.sensorManager.getSensorList(1);
      if ((sensorList == null) || (sensorList.size() == 0))
        return;
      for (Sensor listedSensor : sensorList)
      {
        Sensor localSensor = this.sensorManager.getDefaultSensor(1);

        // Rate 1 is SENSOR_DELAY_GAME. Each pass registers the default accelerometer and not the
        // listed sensor, so the same pair is registered as many times as sensors are listed.
        this.sensorManager.registerListener(this, localSensor, 1);
      }
    }
  }
  /**
   * Orientation readings (sensor type 3) go to compassListener and not to this activity, so they
   * stay apart from the accelerometer handling.
   */
  private void registerOrientationListener() {
    this.sensorManager = ((SensorManager)getSystemService("sensor"));
    Sensor localSensor = this.sensorManager.getDefaultSensor(3);

    this.sensorManager.registerListener(this.compassListener, localSensor, 1);
  }
  private void unregisterOrientationListener() {
    this.sensorManager = ((SensorManager)getSystemService("sensor"));
    Sensor localSensor = this.sensorManager.getDefaultSensor(3);

    // Unregistering must pass the same compassListener instance that registerOrientationListener
    // used, or the listener keeps receiving events.
    this.sensorManager.unregisterListener(this.compassListener, localSensor);
  }

  /**
   * Unlike registerSensors, this does not check accelerometerDisabled. It only returns early when
   * the device lists no accelerometer.
   */
  private void unregisterSensors()
  {
    this.sensorManager = ((SensorManager)getSystemService("sensor"));
    List sensorList = this.sensorManager.getSensorList(1);
    if ((sensorList == null) || (sensorList.size() == 0))
      return;

    Sensor localSensor = this.sensorManager.getDefaultSensor(1);

    this.sensorManager.unregisterListener(this, localSensor);
  }
}
