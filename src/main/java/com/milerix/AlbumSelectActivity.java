/*
 * Shows a full-screen menu that leads to the photo album, the video album or back to a home
 * screen, and then closes itself. onCreate reads the SD status and the language, sets up the views
 * and their listeners, and registers a Wi-Fi broadcast receiver only for the CX_36 and FLT_UFO
 * products; onDestroy removes that receiver again. Every move to another screen goes through
 * startActivityAndFinish, so this screen does not stay under the one it opens. The back button and
 * the back key follow the same rule: a stored home index of 2 opens HomeActivity, and any other
 * value opens gxSelectUFOActivity.
 */
package com.milerix;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.telnotra.AppConfig;
import com.telnotra.DeviceModelNames;
import com.guanxu.technology.ppl_hd_drone.R;

public class AlbumSelectActivity extends Activity {
    public static final String TAG = "AlbumSelectActivity";

    private ImageView backButton = null;
    private ImageView photoButton = null;
    private ImageView mediaButton = null;
    private ImageView mediaAnykaButton = null;

    private int savedDevIndex = 0;
    private int screenWidth = 0;
    private int screenHeight = 0;

    /**
     * Marker value for the stored SD status. When the stored value equals it, sdStatus keeps its
     * current value.
     */
    private final int DEFAULT_STATUS = 888;
    private int language = -1;
    public static final String SD_STATU_FLAG = "SD_STATU_FLAG";
    /**
     * This field is static, so a value set here outlives this screen and is seen by later
     * instances. It starts at 4, and initViews shows the remote media button only when it is 2.
     */
    public static int sdStatus = 4;
    boolean receiverRegistered = false;

    View connectionPrompt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView below, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // A stored value other than DEFAULT_STATUS overwrites sdStatus. The read uses 0 as its
        // fallback value.
        int storedStatus = MySharedPreferences.getInstance().getInt("SD_STATUS", 0);
        if (storedStatus != DEFAULT_STATUS)
            sdStatus = storedStatus;

        this.setContentView(R.layout.gx_select_list_sd);

        // Only the PNJ_DRONE and PNJ_FLY products swap in the list_select_background window
        // background.
        if (AppConfig.productName == DeviceModelNames.PNJ_DRONE || AppConfig.productName == DeviceModelNames.PNJ_FLY) {
            this.getWindow().setBackgroundDrawableResource(R.drawable.list_select_background);
        }

        DisplayMetrics metrics = new DisplayMetrics();
        metrics = this.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        MySharedPreferences mSharedPrefs = new MySharedPreferences(this.getApplicationContext());
        language = mSharedPrefs.getLanguage();   // 默认的语言

        // initViews needs the layout, language and sdStatus already set. bindClickListeners needs
        // the views that initViews looks up.
        initViews();
        bindClickListeners();

        savedDevIndex = getSavedDevIndex();
        // The receiver is registered only for these two products. receiverRegistered records this,
        // so onDestroy unregisters only a receiver that was registered; unregistering one that
        // never was throws IllegalArgumentException.
        if (AppConfig.productName == DeviceModelNames.CX_36
                || AppConfig.productName == DeviceModelNames.FLT_UFO) {

            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);//扫描结果可用
            filter.addAction(WifiManager.NETWORK_IDS_CHANGED_ACTION);
            filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);//监听是否连接上一个wifi，或是已断开
            filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);//监听当前手机连接的wifi的状态
            filter.addAction(WifiManager.RSSI_CHANGED_ACTION);//接收wifi强度变化
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);//wifi状态
            registerReceiver(wifiReceiver, filter);
            receiverRegistered = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiverRegistered)
            unregisterReceiver(wifiReceiver);
    }

    /**
     * Looks up the buttons in the content view, so it must run after setContentView. Language 0
     * swaps in the _cn images, and any other value keeps the images set by the layout.
     */
    private void initViews() {
        mediaAnykaButton = (ImageView) findViewById(R.id.lw_list_media_anyka);
        // An sdStatus of 2 shows the remote media button. Any other value removes it from the
        // layout with GONE.
        if (sdStatus == 2)
            mediaAnykaButton.setVisibility(View.VISIBLE);
        else
            mediaAnykaButton.setVisibility(View.GONE);

        backButton = (ImageView) findViewById(R.id.lw_list_back);
        photoButton = (ImageView) findViewById(R.id.lw_list_photo);
        mediaButton = (ImageView) findViewById(R.id.lw_list_media);
        connectionPrompt = findViewById(R.id.connection_prompt);

        if (AppConfig.productName == DeviceModelNames.EXPLORATION_UFO
                || AppConfig.productName == DeviceModelNames.MINI_ORION) {
            backButton.setImageResource(R.drawable.backing_icon1_selector);
        }

        if (language == 0) {
            mediaAnykaButton.setImageResource(R.drawable.remote_media_cn);
            photoButton.setImageResource(R.drawable.photo_cn);
            mediaButton.setImageResource(R.drawable.media_cn);
        }

    }

    /**
     * Back, photo and video share the id-based TabClickListener. The remote media button gets
     * remoteListListener instead.
     */
    private void bindClickListeners() {
        backButton.setOnClickListener(new TabClickListener());
        photoButton.setOnClickListener(new TabClickListener());
        mediaButton.setOnClickListener(new TabClickListener());
        mediaAnykaButton.setOnClickListener(remoteListListener);
    }

    /**
     * Chooses the action from the clicked view's id. A view with any other id does nothing.
     */
    private class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            final int id = view.getId();

            switch (id) {
                case R.id.lw_list_back:
                    returnToHome();
                    break;

                case R.id.lw_list_photo:
                    openPhotoAlbum();
                    break;

                case R.id.lw_list_media:
                    openVideoAlbum();
                    break;
            }
        }
    }

    /**
     * The home index is read on every tap, so a value stored elsewhere takes effect on the next
     * one. For example, no stored value gives 0 and opens gxSelectUFOActivity.
     */
    private void returnToHome() {
        int mIndex = getHomeIndex();
        if (mIndex == 2) {
            startActivityAndFinish(AlbumSelectActivity.this, HomeActivity.class, null);
        } else {
            startActivityAndFinish(AlbumSelectActivity.this, gxSelectUFOActivity.class, null);
        }

        finish();
    }

    private void openVideoAlbum() {
        if (canOpenAlbum()) {
            startActivityAndFinish(AlbumSelectActivity.this, VideoAlbumActivity.class, null);
        }
    }

    private void openPhotoAlbum() {
        if (canOpenAlbum()) {
            Bundle bundle = new Bundle();
            // The extra under the key PhotoAlbumActivity names this screen as the caller of the
            // photo album.
            bundle.putString("PhotoAlbumActivity", "AlbumSelectActivity");
            startActivityAndFinish(AlbumSelectActivity.this, PhotoAlbumActivity.class, bundle);
        }
    }

    private boolean canOpenAlbum() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Navigates the same way as returnToHome. The event is still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int mIndex = getHomeIndex();
            if (mIndex == 2) {
                startActivityAndFinish(AlbumSelectActivity.this, HomeActivity.class, null);
            } else {
                startActivityAndFinish(AlbumSelectActivity.this, gxSelectUFOActivity.class, null);
            }

            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Extras are added only when the bundle is non-null. finish after startActivity takes this
     * screen off the back stack, so pressing back in the opened screen does not return here.
     */
    private void startActivityAndFinish(Context fromActivity, Class<?> toActivity, Bundle mBundle) {
        Intent intent = new Intent(fromActivity, toActivity);
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Reads index from the gx_car_toy preferences and returns -1 when no index is stored.
     */
    private int getSavedDevIndex() {
        SharedPreferences sharedPreferences = getSharedPreferences("gx_car_toy", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("index", -1);
    }

    /**
     * Reads index from a different preferences file, save, with 0 as the default. In the callers,
     * only the value 2 picks HomeActivity.
     */
    private int getHomeIndex() {
        SharedPreferences sharedPreferences = getSharedPreferences("save", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("index", 0);
    }

    /**
     * Both listeners are built as field initializers while the activity is constructed, before
     * onCreate binds or registers them. Each receives this activity.
     */
    private View.OnClickListener remoteListListener = new OpenRemoteListListener(this);
    BroadcastReceiver wifiReceiver = new WifiStateReceiver(this);
    /**
     * Builds dotted text from the DHCP gateway address, lowest byte first: for example, the int
     * 0x010AA8C0 gives 192.168.10.1. The int is sign-extended when widened to long, but each 0xFF
     * mask keeps a single byte, so bytes of 128 or more still print in the range 0 to 255.
     */
    final String getGatewayIp() {
        WifiManager mWm = (WifiManager) getSystemService(WIFI_SERVICE);
        long ip = mWm.getDhcpInfo().gateway;

        StringBuffer sb = new StringBuffer();
        sb.append(String.valueOf(((int) (ip & 0xFF))));
        sb.append('.');
        sb.append(String.valueOf(((int) ((ip >> 8) & 0xFF))));
        sb.append('.');
        sb.append(String.valueOf(((int) ((ip >> 16) & 0xFF))));
        sb.append('.');
        sb.append(String.valueOf(((int) ((ip >> 24) & 0xFF))));

        return sb.toString();
    }
    /**
     * Returns the SSID exactly as WifiInfo reports it, with no trimming or quote removal.
     */
    public String getWifiSsid() {
        WifiManager wfm = (WifiManager) getSystemService(WIFI_SERVICE);
        WifiInfo infoWifi = wfm.getConnectionInfo();
        String name = infoWifi.getSSID();

        return name;
    }
}
