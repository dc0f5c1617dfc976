package com.milerix;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.telnotra.AppConfig;
import com.guanxu.technology.ppl_hd_drone.R;
import com.gx_Wifi.GXWiFiManager;
import com.util.TrackControlPaintView;
import com.util.gx_Rudder;
import com.util.serial.SerialOutputData;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Flight-control screen that also receives sensor, surface and touch callbacks. The static view
 * and context fields are shared with the static nested classes, so they hold whatever was assigned
 * to them last, not necessarily this instance's views.
 */
public class gxSelectUFOActivity extends Activity implements SensorEventListener, SurfaceHolder.Callback, View.OnTouchListener {

    protected static View rootView = null;
    protected static ViewGroup rootContainer = null;
    protected static gxSelectUFOActivity mSingleton;
    protected static float viewScaleX;
    protected static float viewScaleY;

    public static Context context;
    static Context appContext = null;

    public Lock stateLock = new ReentrantLock();

    LinearLayout bottomBar = null;
    TextView speedText = null;
    TextView batteryText = null;
    int alphaValue = 128;//透明度
    TextView timerText;

    public int height;
    public int width;

    public TrackControlPaintView trackPaintView;

    public ImageView gravityIcon;// 重力图标

    gx_Rudder rudder;
    GXWiFiManager wifiManager;

    public BitmapHandler bitmapHandler;

    boolean recording;
    boolean photoPending;

    private ImageView modeIcon;// 信号图标
    boolean flagB;
    public int gearLevel, modeLevel;

    final boolean debugMode;
    public boolean connected;
    public boolean tracking;

    boolean flagDp;

    ImageView backButtonIcon;
    public boolean isFlyBack(){
        return flagDt;
    }
    // 飞机返航按钮标志位
    boolean  flagDt;
    private ImageView wifiLogo;// WiFi图标
    public Handler cameraHandler;

    public Handler mainHandler;

    private Handler signalHandler;
    AlertDialog.Builder dialogBuilder;

    public Handler updateHandler;

    public Handler refreshHandler;
    public int yawTrimWidth;
    public int rollTrimWidth;

    public int leftStickX;

    /**
     * Clears the return flag, restores the normal button image, then passes the already-cleared
     * flag to the serial output, so tilt is always switched off here.
     */
    public void resetFlyBack(){
        flagDt = false;
        backButtonIcon.setImageResource(R.drawable.fly_back_selector);
        SerialOutputData.getInstance().setTiltEnabled(flagDt);
    }
    /**
     * Dispatches on msg.arg1, not msg.what. Code 1 sets the title from msg.obj, which must be a
     * String. Code 3 hides the text field and keyboard. Any other code goes to dispatchCustomEvent
     * and is logged only when that returns false.
     */
    protected static class NativeMessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Context context = getContext();
            // Without a context there is no window or system service to act on, so the message is
            // dropped.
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
                // Nothing to hide if the text field was never created.
                if (gxSelectUFOActivity.rootView != null) {
                    gxSelectUFOActivity.rootView.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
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
         * Extra pixels added to the requested height, so a request with h = 40 produces a field 55
         * pixels tall.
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
            // The text field is created and added only once. Later calls just move and resize it,
            // so rootContainer must be set before the first run.
            if (gxSelectUFOActivity.rootView == null) {
                gxSelectUFOActivity.rootView = new DummyEdit(getContext());
                gxSelectUFOActivity.rootContainer.addView(gxSelectUFOActivity.rootView, params);
            } else {
                gxSelectUFOActivity.rootView.setLayoutParams(params);
            }
            gxSelectUFOActivity.rootView.setVisibility(View.VISIBLE);
            // Focus comes before showSoftInput because the keyboard attaches to the focused view.
            gxSelectUFOActivity.rootView.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(gxSelectUFOActivity.rootView, 0);
        }
    }

    /**
     * Methods declared native below resolve against a loaded native library. Calling one before
     * that library is loaded throws UnsatisfiedLinkError.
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

    private class ConnectClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Disconnects unless the device is connected and a stick pointer is down at the same
            // time.
            if ( !wifiManager.deviceConnected||!rudder.isPointerTouching() )
                wifiManager.disconnect();
        }
    }


    public boolean isReady() {
        return photoPending;
    }
    public int getAlpha() {
        return alphaValue;
    }

    enum ButtonInstructionLanguage{English, Chinese, None};

    private class UfoButtonListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch(v.getId()) {
                case R.id.lw_ufo_back:
                    exitApp();
                    break;
                case R.id.lw_ufo_photo:
                    // The product name picks which photo and video code paths are used.
                    if(AppConfig.productName=="CX_36"){
                        takePhoto2();
                    }else{
                        takeRemotePhoto();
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
                    // For these two products the panels toggle only when the current SSID,
                    // compared in lower case, does not contain "wififpvv". Every other product
                    // always toggles.
                    if(AppConfig.productName=="GX_SD_UFO"||AppConfig.productName=="GX_UFO"){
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
     * Null-guarded, and uses GONE, so the hidden icon frees its layout space.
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
     * Unlike the signal icon, this uses INVISIBLE, so the logo keeps its space and the layout does
     * not shift. It is not null-guarded.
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

    /**
     * Shows recording time as mm:ss and reschedules itself once per second while recording. When
     * recording is false it shows 00:00 and stops rescheduling, which ends the loop. appContext
     * must be a gxSelectUFOActivity or the cast throws.
     */
    class ElapsedTimerHandler extends Handler {
        long startTime = System.currentTimeMillis();
        // counter
        int includingMills = 0;
        long end = 0;
        long mills = 1000;
        TextView timeString;
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (((gxSelectUFOActivity)appContext).recording == false) timeString.setText("00:00");
            else {
                // A message without a TextView falls back to the activity's timer text.
                if (msg.obj == null) timeString = ((gxSelectUFOActivity)appContext).timerText;
                else timeString = (TextView) msg.obj;
                // Splits the counted seconds into digits. For 125 this gives a = 0, b = 2, c = 0,
                // d = 5, shown as "02:05". From 6000 seconds on, a reaches 10 and the minutes take
                // three digits.
                int a = includingMills / 60 / 10;
                int b = includingMills / 60 % 10;
                int c = includingMills % 60 / 10;
                int d = includingMills % 60 % 10;
                timeString.setText("" + a + b + ":" + c + d);
                includingMills++;
                end = System.currentTimeMillis();
                // The next delay is measured from the fixed start time, not from this tick, so
                // lateness does not pile up. With start 0, count 3 and now 3020, the delay is 980.
                // A negative delay is treated by Handler as zero.
                mills = startTime + includingMills * 1000 - end;
                sendEmptyMessageDelayed(1, mills);
            }
        }
    }
    /**
     * Only what == 1 is acted on, and its obj must be a Bitmap. Other messages are ignored.
     */
    public class BitmapHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch ( msg.what ) {
                case 1:
                    gxSelectUFOActivity.this.drawBitmapToSurface((Bitmap)msg.obj);
                    break;
            }
            super.handleMessage(msg);
        }
    }
    public boolean isPressed() {
        return flagDp;
    }

    /**
     * Samples the Wi-Fi signal once per second and posts its magnitude as the message what code.
     * After stopping it sends a final 0.
     */
    class RssiMonitorThread extends Thread {
        private boolean stopRequested = false;
        public void requestStop() {
            stopRequested = true;
        }
        @Override
        public void run() {
            int rssi;

            // Resets the flag at start, so a requestStop made before run begins has no effect.
            stopRequested = false;
            while( !stopRequested ){
                // RSSI is reported in negative dBm. Taking the absolute value makes the what code
                // positive, so -62 is posted as 62.
                rssi =  Math.abs( ((WifiManager)getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getRssi());
                signalHandler.sendEmptyMessage(rssi);
                try {
                    sleep(1000);
                } catch ( InterruptedException e ) {
                    e.printStackTrace();
                }
            }
            signalHandler.sendEmptyMessage(0);
        }
    }
    public static enum AKeyStartOrStop {
        A_KEY_START_FLAG,
        A_KEY_STOP_FLAG;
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
}
