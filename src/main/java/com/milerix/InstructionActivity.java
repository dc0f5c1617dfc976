/*
 * Shows a swipeable sequence of help images with a dot indicator, previous and next arrows, and a
 * back button. onCreate reads the language index from MySharedPreferences and fills helpImageIds
 * with the drawable set for that language (and, for one product, for the device type).
 * initImageCount then copies the first pageCount of those ids into pageIds, with the count chosen
 * by AppConfig.productName. initViews hands pageIds to a ViewFlowAdapter and attaches touch
 * listeners to the arrows and a switch listener to the ViewFlow; each listener is built with this
 * activity. Leaving starts the screen named by the INSTRUCTION_ACTIVITY extra and finishes this
 * one.
 */
package com.milerix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotra.AppConfig;
import com.telnotra.WiFiDeviceRecognition;
import com.guanxu.technology.ppl_hd_drone.R;
import com.util.ViewFlowAdapter;

import org.taptwo.android.widget.CircleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

public class InstructionActivity extends Activity {
    /**
     * Intent extra key naming the screen to return to; onCreate reads the same literal and goBack
     * matches its value.
     */
    public static final String EXTRA_TARGET_ACTIVITY = "INSTRUCTION_ACTIVITY";
    /**
     * Static, so every instance of this activity shares it; setNavImage swaps its resource between
     * page1Image, page2Image and page3Image.
     */
    static ImageView navImage = null;
    ViewFlow viewFlow;
    long previousPressTime;
    long lastPressTime;
    private ViewFlowAdapter imageAdapter;
    private int language;
    private MySharedPreferences preferences;
    private ImageView backButton = null;
    private int unusedCount = 0;
    private int unusedTotal = 0;
    private ImageView leftArrow = null;
    private ImageView rightArrow = null;
    private ImageView qrCodeImage = null;
    private TextView versionText = null;
    /**
     * A 1-based page number moved by NextClickListener and PreviousClickListener, kept between 1
     * and the last page (3, or 2 for one product).
     */
    private int currentPage = 1;
    private int page1Image = 0;
    private int page2Image = 0;
    private int page3Image = 0;
    ImageView nextButton = null;
    ImageView previousButton = null;
    private String targetActivityName = "";
    /**
     * helpImageIds holds up to eight drawable ids for one language. pageIds copies the first
     * pageCount of them, so pageCount must not exceed maxImages or the copy loop in initImageCount
     * runs past the array.
     */
    private final int maxImages = 8;
    private int[] helpImageIds = new int[maxImages];
    private int pageCount = 3;
    private int[] pageIds = null;
    /**
     * initViews attaches the two touch listeners to the arrow images and viewSwitchListener to the
     * ViewFlow.
     */
    private View.OnClickListener previousClickListener = new PreviousItemClickListener(this);
    private View.OnTouchListener previousTouchListener = new PreviousPageTouchListener(this);
    private View.OnClickListener nextClickListener = new NextItemClickListener(this);
    private View.OnTouchListener nextTouchListener = new NextPageTouchListener(this);
    int switchDelay = 700;
    private ViewFlow.ViewSwitchListener viewSwitchListener = new InstructionPageChangeListener(this);

    public InstructionActivity() {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window setup: no title bar, screen kept on while shown, fullscreen.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (AppConfig.productName == "TW_UFO") {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        this.setContentView(R.layout.gx_info);
        // The language index must be read before loadHelpImages picks drawables. The three setup
        // calls run in this order because initImageCount copies from helpImageIds and initViews
        // builds the adapter from pageIds.
        this.preferences = new MySharedPreferences(this);
        this.language = this.preferences.getLanguageIndex();
        this.loadHelpImages();
        this.initImageCount();
        this.initViews();
        // This is null when the starting intent lacks the extra; goBack then falls back to
        // HomeActivity.
        this.targetActivityName = this.getIntent().getStringExtra("INSTRUCTION_ACTIVITY");
        viewFlow.setSelection(0);
        // The portrait product opens on position 3, the last of its four pages, instead of on the
        // first.
        if (AppConfig.productName == "TW_UFO") {
            viewFlow.setSelection(3);
        }
    }

    /**
     * Chooses how many help pages to show: 3 by default, overridden per productName to 2, 4, 8, 7
     * or 6. For example, a product given 6 gets pageIds equal to helpImageIds[0] through
     * helpImageIds[5].
     */
    private void initImageCount() {
        this.pageCount = 3;
        if (AppConfig.productName == "SM_UFO" || AppConfig.productName == "EXPLORATION_UFO" || AppConfig.productName == "MINI_ORION") {
            this.pageCount = 2;
        }

        if (AppConfig.productName == "TW_UFO") {
            this.pageCount = 4;
        }

        if (AppConfig.productName == "BP_TECH") {
            this.pageCount = 8;
        }
        if (AppConfig.productName == "HIMOTO") {
            this.pageCount = 7;
        }
        if (AppConfig.productName == "ABE_720P_UFO") {
            this.pageCount = 6;
        }

        this.pageIds = new int[pageCount];

        for (int i = 0; i < pageCount; ++i) {
            this.pageIds[i] = this.helpImageIds[i];
        }

    }

    /**
     * Moves the ViewFlow back one position and stays at 0 when already there: from 2 it selects 1,
     * from 0 it reselects 0.
     */
    final void selectPrevious() {
        int _currIndex = this.viewFlow.getSelectedItemPosition();

        if (_currIndex - 1 < 0) {
            _currIndex = 0;
        } else {
            _currIndex--;
        }

        this.viewFlow.setSelection(_currIndex);
    }

    /**
     * Moves forward one position unless that would reach the adapter count. With 3 pages, from 1
     * it selects 2, and from 2 it stays on 2.
     */
    final void selectNext() {
        int _total = this.viewFlow.getAdapter().getCount();
        int _target = this.viewFlow.getSelectedItemPosition();

        if ((_target + 1) < _total) {
            _target++;
        }

        this.viewFlow.setSelection(_target);
    }

    /**
     * Fills helpImageIds from the language index. Index 0 takes the _cn set; 2 to 6 take the _fre,
     * _spn, _pl, _ita and _ger sets; any other value takes the unsuffixed set. For every nonzero
     * index, slot 7 is the shared help_info7. One product instead fills only slots 0 to 2, and
     * picks _720p images when WiFiDeviceRecognition reports device type 8.
     */
    private void loadHelpImages() {
        if (AppConfig.productName == "CX_36") {
            if (WiFiDeviceRecognition.getCurrentDevType() == 8) {
                if (this.language == 0) {
                    this.helpImageIds[0] = R.drawable.help_info0_720p_cn;
                    this.helpImageIds[1] = R.drawable.help_info1_720p_cn;
                    this.helpImageIds[2] = R.drawable.help_info2_720p_cn;
                } else {
                    this.helpImageIds[0] = R.drawable.help_info0_720p;
                    this.helpImageIds[1] = R.drawable.help_info1_720p;
                    this.helpImageIds[2] = R.drawable.help_info2_720p;
                }
            } else if (this.language == 0) {
                this.helpImageIds[0] = R.drawable.help_info0_cn;
                this.helpImageIds[1] = R.drawable.help_info1_cn;
                this.helpImageIds[2] = R.drawable.help_info2_cn;
            } else {
                this.helpImageIds[0] = R.drawable.help_info0;
                this.helpImageIds[1] = R.drawable.help_info1;
                this.helpImageIds[2] = R.drawable.help_info2;
            }
        } else if (this.language == 0) {
            this.helpImageIds[0] = R.drawable.help_info0_cn;
            this.helpImageIds[1] = R.drawable.help_info1_cn;
            this.helpImageIds[2] = R.drawable.help_info2_cn;
            this.helpImageIds[3] = R.drawable.help_info3_cn;
            this.helpImageIds[4] = R.drawable.help_info4_cn;
            this.helpImageIds[5] = R.drawable.help_info5_cn;
            this.helpImageIds[6] = R.drawable.help_info6_cn;
            this.helpImageIds[7] = R.drawable.help_info7_cn;
        } else if (this.language == 2) {
            this.helpImageIds[0] = R.drawable.help_info0_fre;
            this.helpImageIds[1] = R.drawable.help_info1_fre;
            this.helpImageIds[2] = R.drawable.help_info2_fre;
            this.helpImageIds[3] = R.drawable.help_info3_fre;
            this.helpImageIds[4] = R.drawable.help_info4_fre;
            this.helpImageIds[5] = R.drawable.help_info5_fre;
            this.helpImageIds[6] = R.drawable.help_info6_fre;
            this.helpImageIds[7] = R.drawable.help_info7;
        } else if (this.language == 3) {
            this.helpImageIds[0] = R.drawable.help_info0_spn;
            this.helpImageIds[1] = R.drawable.help_info1_spn;
            this.helpImageIds[2] = R.drawable.help_info2_spn;
            this.helpImageIds[3] = R.drawable.help_info3_spn;
            this.helpImageIds[4] = R.drawable.help_info4_spn;
            this.helpImageIds[5] = R.drawable.help_info5_spn;
            this.helpImageIds[6] = R.drawable.help_info6_spn;
            this.helpImageIds[7] = R.drawable.help_info7;
        } else if (this.language == 4) {
            this.helpImageIds[0] = R.drawable.help_info0_pl;
            this.helpImageIds[1] = R.drawable.help_info1_pl;
            this.helpImageIds[2] = R.drawable.help_info2_pl;
            this.helpImageIds[3] = R.drawable.help_info3_pl;
            this.helpImageIds[4] = R.drawable.help_info4_pl;
            this.helpImageIds[5] = R.drawable.help_info5_pl;
            this.helpImageIds[6] = R.drawable.help_info6_pl;
            this.helpImageIds[7] = R.drawable.help_info7;
        } else if (this.language == 5) {
            this.helpImageIds[0] = R.drawable.help_info0_ita;
            this.helpImageIds[1] = R.drawable.help_info1_ita;
            this.helpImageIds[2] = R.drawable.help_info2_ita;
            this.helpImageIds[3] = R.drawable.help_info3_ita;
            this.helpImageIds[4] = R.drawable.help_info4_ita;
            this.helpImageIds[5] = R.drawable.help_info5_ita;
            this.helpImageIds[6] = R.drawable.help_info6_ita;
            this.helpImageIds[7] = R.drawable.help_info7;
        } else if (this.language == 6) {
            this.helpImageIds[0] = R.drawable.help_info0_ger;
            this.helpImageIds[1] = R.drawable.help_info1_ger;
            this.helpImageIds[2] = R.drawable.help_info2_ger;
            this.helpImageIds[3] = R.drawable.help_info3_ger;
            this.helpImageIds[4] = R.drawable.help_info4_ger;
            this.helpImageIds[5] = R.drawable.help_info5_ger;
            this.helpImageIds[6] = R.drawable.help_info6_ger;
            this.helpImageIds[7] = R.drawable.help_info7;
        } else {
            this.helpImageIds[0] = R.drawable.help_info0;
            this.helpImageIds[1] = R.drawable.help_info1;
            this.helpImageIds[2] = R.drawable.help_info2;
            this.helpImageIds[3] = R.drawable.help_info3;
            this.helpImageIds[4] = R.drawable.help_info4;
            this.helpImageIds[5] = R.drawable.help_info5;
            this.helpImageIds[6] = R.drawable.help_info6;
            this.helpImageIds[7] = R.drawable.help_info7;
        }

    }

    /**
     * Builds the pager from pageIds, links the dot indicator, wires the arrow and back buttons,
     * and applies per-product icon and layout changes. It then writes this app's versionName after
     * the prefix "    GX_R" in versionText.
     */
    private void initViews() {
        this.viewFlow = (ViewFlow) this.findViewById(R.id.viewflow);
        this.imageAdapter = new ViewFlowAdapter(this, this.pageIds);
        this.viewFlow.setAdapter(this.imageAdapter, 0);
        CircleFlowIndicator _indicator = (CircleFlowIndicator) this.findViewById(R.id.viewflowindic);
        // Active dot opaque white. The inactive value 1157627903 is 0x44FFFFFF,
        // the same white at low alpha.
        _indicator.setActiveColor(Color.WHITE);
        _indicator.setInactiveColor(1157627903);
        this.viewFlow.setFlowIndicator(_indicator);
        // This listener is registered before the portrait-product block below, which sets it back
        // to null. For that product no switch callbacks arrive.
        this.viewFlow.setOnViewSwitchListener(this.viewSwitchListener);
        this.nextButton = (ImageView) this.findViewById(R.id.next_produce);
        this.nextButton.setOnTouchListener(this.nextTouchListener);
        this.previousButton = (ImageView) this.findViewById(R.id.previous_produce);
        this.previousButton.setOnTouchListener(this.previousTouchListener);
        // These products replace the layout's default arrow images with the trim-style ones.
        if (AppConfig.productName == "PNJ_DRONE" || AppConfig.productName == "PNJ_FLY" || AppConfig.productName == "E_DRONE" || AppConfig.productName == "GD_WIFIUFO") {
            this.previousButton.setImageResource(R.drawable.help_trim_left);
            this.nextButton.setImageResource(R.drawable.help_trim_right);
        }

        this.backButton = (ImageView) this.findViewById(R.id.info_back);
        if (AppConfig.productName == "MINI_ORION" || AppConfig.productName == "EXPLORATION_UFO") {
            this.backButton.setImageResource(R.drawable.backing_icon1_selector);
        }

        this.backButton.setOnClickListener(new BackClickListener());
        this.qrCodeImage = (ImageView) this.findViewById(R.id.erweima_img);
        this.versionText = (TextView) this.findViewById(R.id.version_textview);
        if (AppConfig.productName == "TW_UFO") {
            // For the portrait product both arrows are removed from layout with GONE, not merely
            // hidden.
            this.viewFlow.setOnViewSwitchListener(null);
            this.previousButton.setVisibility(View.GONE);
            this.nextButton.setVisibility(View.GONE);
            // The back button is rotated 90 degrees and pinned to the parent's right edge, 20 px
            // from the top.
            this.backButton.setRotation(90.0F);
            android.widget.RelativeLayout.LayoutParams _params = (android.widget.RelativeLayout.LayoutParams) this.backButton.getLayoutParams();
            _params.topMargin = 20;
            _params.rightMargin = 0;
            _params.addRule(android.widget.RelativeLayout.ALIGN_PARENT_RIGHT);
            this.backButton.setLayoutParams(_params);
        }

        // Changes the back button's existing params object in place: 10 px from the top, 20 px
        // from the right, aligned to the parent's right edge.
        if (AppConfig.productName == "NERF_DRONE") {
            android.widget.RelativeLayout.LayoutParams _params = (android.widget.RelativeLayout.LayoutParams) this.backButton.getLayoutParams();
            _params.topMargin = 10;
            _params.rightMargin = 20;
            _params.addRule(android.widget.RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        // Flags value 0 asks for basic package data only, which includes versionName.
        PackageInfo _build = null;
        PackageManager _manager = this.getPackageManager();

        try {
            _build = _manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        this.versionText.setText( "    GX_R" + _build.versionName);
    }

    /**
     * Any page number other than 1 or 2 shows page3Image, so page 3 and any out-of-range value
     * share that image.
     */
    private void setNavImage(int paramCurrentPage) {
        if (paramCurrentPage == 1) {
            navImage.setImageResource(this.page1Image);
        } else if (paramCurrentPage == 2) {
            navImage.setImageResource(this.page2Image);
        } else {
            navImage.setImageResource(this.page3Image);
        }

    }

    /**
     * Picks the return screen from targetActivityName. "SETTING_ACTIVITY" opens SettingActivity,
     * "gxSelectUFOActivity" opens that class, and any other value or null opens HomeActivity. Each
     * path finishes this activity.
     */
    private void goBack() {
        if (this.targetActivityName != null) {
            if (this.targetActivityName.equals("SETTING_ACTIVITY")) {
                this.startActivityAndFinish(this, SettingActivity.class);
            } else if (this.targetActivityName.equals("gxSelectUFOActivity")) {
                this.startActivityAndFinish(this, gxSelectUFOActivity.class);
            } else {
                this.startActivityAndFinish(this, HomeActivity.class);
            }
        } else {
            this.startActivityAndFinish(this, HomeActivity.class);
        }

    }

    /**
     * Starts paramClass from paramContext, then finishes this activity so it is not left on the
     * back stack under the new screen.
     */
    private void startActivityAndFinish(Context paramContext, Class<?> paramClass) {
        Intent _intent = new Intent(paramContext, paramClass);
        this.startActivity(_intent);
        this.finish();
    }

    /**
     * Back starts the return screen through goBack and then still reaches super.onKeyDown, whose
     * result is returned. Home finishes the activity, kills the whole process and returns true
     * without calling super.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            InstructionActivity.this.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Reads the int "index" from the preferences file "save" opened in mode 0 (private), giving 0
     * if it was never stored.
     */
    private int getSavedIndex() {
        return this.getSharedPreferences("save", 0).getInt("index", 0);
    }

    /**
     * Advances currentPage and clamps it at the last page: 3, or 2 for one product. From 2 with a
     * limit of 3 it becomes 3, the right arrow turns INVISIBLE (4), and for four products the
     * version text and QR image turn VISIBLE (0). Before the last page both arrows show.
     * setNavImage then shows that page's image.
     */
    private class NextClickListener implements View.OnClickListener {
        private NextClickListener() {
        }

        public void onClick(View v) {
            InstructionActivity.this.currentPage += 1;
            int _page = 3;
            if (AppConfig.productName == "SM_UFO") {
                _page = 2;
            }

            if (InstructionActivity.this.currentPage >= _page) {
                InstructionActivity.this.currentPage = _page;
                InstructionActivity.this.leftArrow.setVisibility(0);
                InstructionActivity.this.rightArrow.setVisibility(4);
                if (AppConfig.productName == "GX_UFO" || AppConfig.productName == "HD_UFO" || AppConfig.productName == "HQ_FPV" || AppConfig.productName == "GX_SD_UFO") {
                    InstructionActivity.this.versionText.setVisibility(0);
                    InstructionActivity.this.qrCodeImage.setVisibility(0);
                }
            } else {
                InstructionActivity.this.leftArrow.setVisibility(0);
                InstructionActivity.this.rightArrow.setVisibility(0);
            }

            InstructionActivity.this.setNavImage(InstructionActivity.this.currentPage);
        }
    }

    /**
     * Steps currentPage back with a floor of 1. On page 1 the left arrow is hidden. On any later
     * page both arrows show, and the version text and QR image that NextClickListener revealed on
     * the last page are hidden again.
     */
    private class PreviousClickListener implements View.OnClickListener {
        private PreviousClickListener() {
        }

        public void onClick(View v) {
            InstructionActivity.this.currentPage -= 1;
            if (InstructionActivity.this.currentPage <= 1) {
                InstructionActivity.this.currentPage = 1;
                InstructionActivity.this.leftArrow.setVisibility(4);
                InstructionActivity.this.rightArrow.setVisibility(0);
            } else {
                InstructionActivity.this.leftArrow.setVisibility(0);
                InstructionActivity.this.rightArrow.setVisibility(0);
                InstructionActivity.this.versionText.setVisibility(4);
                InstructionActivity.this.qrCodeImage.setVisibility(4);
            }

            InstructionActivity.this.setNavImage(InstructionActivity.this.currentPage);
        }
    }

    /**
     * Runs goBack only when the clicked view is info_back; clicks from other ids do nothing.
     */
    private class BackClickListener implements View.OnClickListener {
        private BackClickListener() {
        }

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.info_back:
                    InstructionActivity.this.goBack();
                default:
            }
        }
    }
}
