package com.milerix;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.hardware.SensorEventListener;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.telnotra.WiFiDeviceRecognition;
import com.guanxu.technology.ppl_hd_drone.R;
import com.gx_Wifi.GXWiFiManager;
import com.telrero.media.Media;
import com.util.TrackControlPaintView;
import com.util.gx_Rudder;
import com.util.language.StringsFollowLanguage;

import java.io.File;
import java.util.Arrays;

public class gxSelectUFOActivity extends Activity implements SensorEventListener, SurfaceHolder.Callback,
        View.OnTouchListener {
    protected static gxSelectUFOActivity activityInstance;
    protected static View rootView;
    protected static ViewGroup mLayout;
    protected static JoystickEventHandler joystickHandler;
    protected static Thread playThread;
    protected static Thread audioThread;
    protected static AudioTrack audioTrack;
    protected static float scaleX, scaleY;
    static SurfaceView surfaceView;
    static ImageView backgroundView = null;
    static Context appContext = null;
    public static boolean mIsPaused, mIsSurfaceReady, mHasFocus;
    public static int userID;
    public static int isPlayBack;
    private static AudioRecorder talkThread;

    public int pitchRight;
    public int pitchXRight;
    public int pitchXMirror;
    public int ctrlRowY1;
    public int ctrlRowY2;
    public int ctrlRowY3;
    public int ctrlRowY4;
    public int iconWidth;
    public int iconHeight;
    public int iconBarHeight;
    public int leftViewWidth;
    public int leftViewHeight;
    public int leftViewX;
    public int leftViewY;
    public int rightViewWidth;
    public int rightViewHeight;
    public int rightViewX;
    public int rightViewY;
    private int layoutValue;
    public TrackControlPaintView trackPaintView;
    public ImageView gravityIcon;
    public BitmapHandler bitmapHandler;
    public int signalLevel;

    ImageView photoButton = null;
    ImageView recordButton = null;
    private ImageView reviewButton = null;
    ImageView graButton = null;
    ImageView flipButton = null;
    private ImageView flipButton2 = null;
    private ImageView cameraView = null;
    ImageView cuRowView = null;
    ImageView frontLight = null;
    ImageView centerView = null;
    ViewGroup cameraView2;

    gx_Rudder mRudder;
    private int surfaceWidth;
    private int surfaceHeight;
    GXWiFiManager wifiManager;
    boolean recording;
    boolean flagB;
    final boolean debugMode;
    public boolean tracking;
    boolean is360Active;
    private boolean pendingReset;
    private boolean recordingFlag;
    boolean flagDp;
    ImageView photoButton2;
    ImageView recordButton2;
    boolean flagDs;
    boolean flagDt;
    boolean flagDu;
    boolean flagDv;
    boolean flagDw;

    public Handler uiHandler;

    public Handler cameraHandler;

    public Handler mainHandler;

    boolean recordStarted;
    Handler messageHandler;
    Handler remoteHandler;

    Paint debugPaint;
    private Thread drawThread;
    Bitmap bitmapCache;
    boolean bitmapDrawEnabled;

    public int segmentTable[][];

    public class BitmapHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // what 1 carries a Bitmap in obj to draw. Other codes are ignored.
            switch (msg.what) {
                case 1:
                    drawBitmapToSurface((Bitmap) msg.obj);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    private class ConnectClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Disconnects when the device is not connected or no pointer is on the rudder. It
            // keeps the link only when both hold.
            if (!wifiManager.deviceConnected || !mRudder.isPointerTouching()) {
                wifiManager.disconnect();
            }
        }
    }

    class RssiMonitorThread extends Thread {
        private boolean stopRequested = false;

        public void requestStop() {
            stopRequested = true;
        }

        @Override
        public void run() {
            stopRequested = false;
            while (!stopRequested) {
                WifiManager wMan = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                // RSSI is negative dBm, so the handler receives its magnitude as the message code.
                // For example, -65 dBm is sent as 65. After stopping, 0 is sent once.
                int rssi = wMan.getConnectionInfo().getRssi();
                signalHandler.sendEmptyMessage(Math.abs(rssi));
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            signalHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // These keys skip the activity's views. Reporting them as unhandled leaves volume, camera
        // and zoom to the system.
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
        // Each guard lets nativePause or nativeResume run once per change of state. Resume also
        // needs the surface ready and the window focused.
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

    public static void handleNativeExit() {
        // Clearing this lets the next surfaceChanged start the native thread again.
        playThread = null;
    }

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
        // The command goes in arg1, not in what.
        Message msg = messageHandler.obtainMessage();
        msg.arg1 = command;
        msg.obj = data;
        return messageHandler.sendMessage(msg);
    }
    public void takePhoto() {
        try {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            String dirs = path + "/WiFiUFO/UFO_Photo/";
            File dire = new File(dirs);
            if (!dire.exists()) {
                dire.mkdirs();
            }
            long i = 1;
            // The first index with no IMG_<n>.jpg is used. For example, IMG_1.jpg and IMG_2.jpg
            // existing gives 3.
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
            // The path is stored before the shot is armed, so the shot writes to this file.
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
    public void shotCallback(int pid, byte[] out) {
        // The bytes are turned into a path with the platform default charset. The file is saved on
        // its own thread, off the caller's thread.
        String str = new String(out);
        SaveBitmapThread th = new SaveBitmapThread(this, str);
        th.start();
    }
    public void remoteTakePhotoCallback() {
        ((gxSelectUFOActivity) appContext).remoteHandler.sendEmptyMessage(1);
    }
    public void takePhotoAndNotify() {
        // Both are queued on uiHandler. The camera control is disabled at once and enabled again
        // 500 ms later.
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

    private void updateBatteryCallBack(int power) {
        Log.e("updateBattery", "updateBattery");
        gxSelectUFOActivity gxJava = (gxSelectUFOActivity) appContext;
        gxJava.uiHandler.post(new SetImageLevelTask(this, gxJava, power));
    }

    public void remoteStartRecordCallback() {
        // Repeat start callbacks do nothing while recording is already set. The flag is set before
        // the UI tasks are posted.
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

            CallJTask task1 = new CallJTask(this);
            ((gxSelectUFOActivity) appContext).uiHandler.post(task1);

            VideoStateRefresher task2 = new VideoStateRefresher(this);
            ((gxSelectUFOActivity) appContext).uiHandler.post(task2);


        }
    }

    public void remoteStopRecordCallback() {
        Log.e("", "remoteStopRecordCallback");
        // A stop is ignored unless recording is set. recordingFlag is cleared after the stop task
        // is queued.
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

    public Object runOnUiAndWait(final String mStr) {
        final Object[] mReturn = new Object[2];
        final Object sync = new Object();
        // The lock is taken before posting. The UI task therefore cannot notify before this thread
        // is waiting. mReturn[1] being non-null counts as done. If the wait is interrupted,
        // whatever is in mReturn[0] is returned, which may be null.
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

    public static boolean showTextInput(int x, int y, int width, int height) {
        return activityInstance.messageHandler.post(new DummyEditPlacer(
                x, y, width, height));
    }

    // Audio

    public static int audioInit(int sampleRate, boolean is16Bit,
                                   boolean isStereo, int desiredFrames) {
        int channelConfig = isStereo ? AudioFormat.CHANNEL_CONFIGURATION_STEREO
                : AudioFormat.CHANNEL_CONFIGURATION_MONO;
        int audioFormat = is16Bit ? AudioFormat.ENCODING_PCM_16BIT
                : AudioFormat.ENCODING_PCM_8BIT;
        // Bytes per audio frame: 4 for stereo 16-bit, 1 for mono 8-bit.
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

        // Only the first call creates the track. Later calls keep the existing one whatever the
        // requested format and still return 0. The log after this reports what the track really
        // uses.
        if (audioTrack == null) {
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                    channelConfig, audioFormat, desiredFrames * frameSize,
                    AudioTrack.MODE_STREAM);

            // Instantiating AudioTrack can "succeed" without an exception
            // and the track may still be invalid.
            if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                Log.e("SDL", "Failed during initialization of Audio Track");
                // Cleared so that a later audioInit can try again instead of writing to a track
                // that failed.
                audioTrack = null;
                return -1;
            }

            // Playback starts at once, so the write methods stream into a track that is already
            // running.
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

    public static void audioWriteShortBuffer(short[] buffer) {
        // write may accept only part of the buffer, so the loop advances by what was taken. A
        // result of 0 waits 1 ms and retries. A negative result drops the rest of the buffer.
        // While no track exists the result stays 0, so the loop keeps waiting.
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

    public static void audioQuit() {
        Log.v("SDL", "audioQuit()");
        // The track is stopped before the reference is dropped. audioThread is only cleared here
        // and is not joined.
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
        talkThread.startTalk();
    }

    public static void stopTalkThread() {
        if (talkThread != null) {
            talkThread.stopTalk();
            talkThread = null;
        }
    }
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static int[] inputGetInputDeviceIds(int sources) {
        int[] ids = InputDevice.getDeviceIds();
        // Sized for the case where every device matches, then cut down to the count found. If
        // nothing matches, the result is an empty array. A device matches if it shares any bit
        // with sources.
        int[] filtered = new int[ids.length];
        int used = 0;
        for (int i = 0; i < ids.length; ++i) {
            InputDevice device = InputDevice.getDevice(ids[i]);
            // getDevice can return null for an id whose device has gone since getDeviceIds was
            // called.
            if ((device != null) && ((device.getSources() & sources) != 0)) {
                filtered[used++] = device.getId();
            }
        }
        return Arrays.copyOf(filtered, used);
    }

    public static boolean handleJoystickMotionEvent(MotionEvent event) {
        return joystickHandler.handleMotion(event);
    }

    public static void pollInputDevices() {
        // Input is polled only while the native main thread exists.
        if (playThread != null)
            joystickHandler.poll();
    }

    public static Surface getNativeSurface() {
        return surfaceView.getHolder().getSurface();
    }

    public void initDisplay(Context context) {
        int sdkVersion = Build.VERSION.SDK_INT;
        scaleX = 1;
        scaleY = 1;
    }

    public void setBitmapCache(Bitmap bt) {
        // A null bitmap is ignored, so the last cached frame is kept.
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

        // Device type 7 draws frames through BitmapHandler and drawBitmapToSurface. The other
        // types use a transparent surface with a separate draw loop.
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
            // A new draw loop starts only when none exists or the previous one has finished, so a
            // recreated surface never runs two loops at once.
            if (drawThread == null
                    || (drawThread != null && !drawThread.isAlive())) {
                drawThread = new DrawLoopThread(this);
                drawThread.start();
            }
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
        if(WiFiDeviceRecognition.getCurrentDevType()==7){

        }else{
            // Marked not ready before the native side is told. After that, handlePause and
            // handleResume do nothing until surfaceChanged runs again.
            mIsSurfaceReady = false;
            onNativeSurfaceDestroyed();
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width,
                               int height) {
        int devtype = 	WiFiDeviceRecognition.getCurrentDevType();
        if(devtype==7){
            // Device type 7 only records the size. drawBitmapToSurface scales each frame to it.
            surfaceWidth = width;
            surfaceHeight = height;
        }else{
            // Device type 7 takes no native path here. Otherwise the native surface is set up only
            // during playback (isPlayBack == 1), or when connected to a device whose type is not
            // 1, 2 or 4. In every other case it returns before the surface is marked ready.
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

            // From here scaleX and scaleY hold the surface size in pixels, not the factor of 1
            // that initDisplay sets.
            scaleX = width;
            scaleY = height;
            onNativeResize(width, height, sdlFormat);
            screenResize(width, height);
            Log.e("SDL", "Window size:" + width + "x" + height);
            // Set only after onNativeResize has the size and format. handleResume below depends on
            // it being true.
            mIsSurfaceReady = true;

            onNativeSurfaceChanged();
            handleResume();

            // The native main thread starts once. handleNativeExit sets playThread back to null,
            // which lets a later surfaceChanged start a new one. registerDevNotifyFun runs before
            // that thread starts.
            if (playThread == null) {
                registerDevNotifyFun();
                playThread = new Thread( new SdlMainRunnable(), "SDLThread");
                playThread.start();
                new Thread(new ExitJoinTask(this)).start();

                if (shouldLaunchTempActivity()) {
                    Handler handler = new Handler();
                    TempActivityLauncher toTempActivity = new TempActivityLauncher(
                            this);
                    Runnable myRunnable = toTempActivity;
                    handler.postDelayed(myRunnable, 300);
                }
            }
        }
    }

    public void drawBitmapToSurface(Bitmap bt) {
        if (bt != null) {
            Canvas canvas = surfaceView.getHolder().lockCanvas(null);
            Paint paint = new Paint();
            Matrix matrix = new Matrix();
            int width = bt.getWidth();
            int height = bt.getHeight();
            matrix.reset();
            // The bitmap is stretched to fill the surface, so the aspect ratio is not kept. For
            // example, a 640x360 frame on a 1920x1200 surface scales by 3.0 horizontally and 3.33
            // vertically. Before surfaceChanged the sizes are 0, so the frame is scaled to
            // nothing.
            matrix.setScale((float) surfaceWidth / width,
                    (float) surfaceHeight / height);
            // lockCanvas can return null. drawBitmap then throws, and the catch logs it. Unlock
            // runs only when a canvas was actually locked.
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

    public void allocateTrackBounds() {
        // segmentTable must already hold at least 7 rows. Call this before saveTrackBounds.
        segmentTable[0] = new int[4];
        segmentTable[1] = new int[4];
        segmentTable[2] = new int[4];
        segmentTable[3] = new int[4];
        segmentTable[4] = new int[4];
        segmentTable[5] = new int[4];
        segmentTable[6] = new int[4];
    }

    /**
     * Each row is left, right, top, bottom. Rows 0 to 6 are photo, record, review, gra, the two
     * flip buttons, and camera. The values are only meaningful after layout.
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

    public void initPhotoButton() {
        photoButton.setImageResource(R.drawable.photo_selector);
    }

    public int getControlBarBottom() {
        return cameraView2.getBottom();
    }
    public void setPreviewImage(Bitmap src) {

        backgroundView.setImageBitmap(src);
    }
    public int getThrottleStick() {
        return mRudder.throttleStick;
    }
    public int getYawOutput() {
        return mRudder.yawOutput;
    }
    public int getPitchOutput() {
        return mRudder.pitchOutput;
    }
    public int getRollOutput() {
        return mRudder.rollOutput;
    }
    public int getThrottleTrim() {
        return mRudder.throttleTrim;
    }
    public int getRollTrim() {
        return mRudder.rollTrim;
    }
    public int getPitchTrim() {
        return mRudder.pitchTrim;
    }
    public boolean[] getRollFlags() {
        // The order is left, right, front, back.
        boolean[] flags = { mRudder.getLeftRoll(), mRudder.getRightRoll(), mRudder.getFrontRoll(), mRudder.getBackRoll() };
        return flags;
    }
    public boolean is360Enabled() {
        return this.is360Active;
    }
    public void set360Mode(boolean is360) {
        if (is360) {
            cuRowView.setImageResource(R.drawable.btn360en);
            this.is360Active = true;
        } else {
            this.is360Active = false;
            cuRowView.setImageResource(R.drawable.turnaround360_selector);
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
}
