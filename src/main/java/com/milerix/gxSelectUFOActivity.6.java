package com.milerix;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.hardware.SensorEventListener;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.telnotra.AppConfig;
import com.guanxu.technology.ppl_hd_drone.R;
import com.ui.UiLayout;
import com.util.gx_Rudder;

/**
 * Activity that positions the control overlay views. Two sets of layout methods place the same
 * views. One set works from the metrics in computeLayoutMetrics; the Left/Top set works in an
 * 800x480 reference frame.
 */
public class gxSelectUFOActivity extends Activity implements SensorEventListener,
		SurfaceHolder.Callback, View.OnTouchListener {

	final boolean debugMode;

	gx_Rudder rudder;
	MySharedPreferences preferences;

	public int controlMode;
	public static int lw_ufo_right_offset_x=0;
	int frequencyMode;

	public int screenScale;
	int screenWidth;
	int screenHeight;
	public int previewHeightOffset;
	public int ctrlY;
	public int leftOuterX;
	public int gearLevel;
	public int modeLevel;
	public int yawTrimWidth;
	public int leftStickX;
	public int leftViewWidth;
	public int leftViewHeight;
	public int leftViewX;
	public int leftViewY;
	public int rightViewWidth;
	public int rightViewHeight;
	public int rightViewX;
	public int rightViewY;
	public int iconWidth;
	public int iconBarHeight;
	public int pitchCenterHeight;
	public int pitchX1;
	public int pitchXRight;
	public int pitchXMirror;
	public int pitchRight;
	public int ctrlHeight;
	public int ctrlWidth;
	public int refScaleX;
	public int ctrlBottom;
	public int ctrlRowY1;
	public int ctrlRowY2;
	public int ctrlRowY3;
	public int ctrlRowY4;

	private RelativeLayout bottomTopsLayout;

	LinearLayout overlayLayout = null;

	TextView statusText = null;
	TextView signalText = null;
	TextView titleText = null;
	TextView timerText;

	ImageView leftOutSide = null;
	ImageView backButton = null;
	ImageView photoButton = null;
	ImageView recordButton = null;
	private ImageView rightOutSide = null;
	private ImageView reviewButton = null;
	ImageView graButton = null;
	ImageView flipButton = null;
	private ImageView flipButton2 = null;
	private ImageView cameraView = null;
	ImageView leftCenter = null;
	private ImageView biTopView = null;
	private ImageView bjTopView = null;
	private ImageView bkTopView = null;
	private ImageView rightCenter = null;

	ImageView signalIcon1;
	ImageView signalIcon2;

	RelativeLayout.LayoutParams layoutParams;

	private int menuStep;

	static ImageView backgroundView = null;

	private int orientation;
	private float scale;

	public int batteryLevel;
	public int heightLevel;

	public int pitchLevel;
	public int rollLevel;

	public int batteryLevel2;

	private ImageView bottomRightIcon;

	private ImageView altitudeIcon;
	private ImageView cxLowerView;
	private ImageView czLowerView;

	private ImageView armIcon;
	private RelativeLayout midDomLayout;
	private RelativeLayout leftBottomLayout;
	private ImageView centerIcon;
	private int controlFlags;
	private int leftX;
	private int leftY;
	private int cellLeft;
	private int offsetX;
	private int offsetY;
	private int cellTop;
	private int cellX;
	private int cellY;

	private class ConnectClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// Ignored while the flag is set and the rudder is being touched
			if (wifiManager.stateLock == true&&rudder.isPointerTouching()) {

			} else {
				wifiManager.handleClick();
			}

		}
	}

	/**
	 * computeLayoutMetrics must come first, because every following step reads its fields. The
	 * following steps also overwrite the shared leftX/leftY fields in turn.
	 */
	private void layoutAllControls() {
		computeLayoutMetrics();
		layoutBkRight();
		layoutBiRight();
		layoutBjRight();
		layoutCvRow();
		layoutCtRow();
		layoutCuRow();
		layoutCxBottom();
		layoutCyBottom();
		layoutCzBottom();
	}

	private void updateModeIcon() {

		menuStep = preferences.getMenuStep();

		// The stored value is overridden with a fixed mode
		menuStep = 2;

		// Java's % keeps the sign of the left operand. A negative menuStep therefore lands in
		// default and gets case 2's settings.
		switch (menuStep % 3) {

		case 0:
			if(AppConfig.productName == "ANYKA_WIFI_CAM"||AppConfig.productName == "HISKY_FPV"||AppConfig.productName == "MDL"
					||AppConfig.productName == "ESCALADE"||AppConfig.productName == "GX_WIFIUFO"||AppConfig.productName == "XK_INNOVATE"){
			    flipButton2.setImageResource(R.drawable.liu_selector);	
			}else {
				flipButton2.setImageResource(R.drawable.liu);
			}

			scale = 0.75F;
			// Masking with 0xf7 clears bit 3 (the 8 set in case 2), and also every bit above bit
			// 7.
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

				if(frequencyMode==2){
					flipButton2.setImageResource(R.drawable.san_fre);	
				}
				else{
					flipButton2.setImageResource(R.drawable.san_selector);					 	
				}
			}else {
				if(frequencyMode==2){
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

		// This runs after the switch, so the fixed 1.05 for the listed products replaces whatever
		// scale the mode chose. If the order is swapped, that override is lost.
		rudder.setSensitivity(scale);
		if (AppConfig.productName == "LS_UFO"||AppConfig.productName == "BP_TECH"||AppConfig.productName == "QIMMIQ"||AppConfig.productName == "HYBRID"||AppConfig.productName == "HIMOTO") {
			rudder.setSensitivity(1.05F);
		}

	}

	private void layoutTitle() {
		int leftmarginTimeText = 0;

		layoutParams = ((RelativeLayout.LayoutParams) backButton
				.getLayoutParams());
		// The margin is the sum of widths read from the layout params, so both buttons need
		// explicit pixel widths. WRAP_CONTENT and MATCH_PARENT are negative constants and would
		// shrink the margin.
		leftmarginTimeText += layoutParams.width;
		layoutParams = ((RelativeLayout.LayoutParams) photoButton
				.getLayoutParams());
		leftmarginTimeText += layoutParams.width;
		layoutParams = ((RelativeLayout.LayoutParams) timerText
				.getLayoutParams());
		layoutParams.setMargins(leftmarginTimeText, 0, 0, 0);
		// Adds 1 to the text size for every full 800 px of width: 1280 gives 16 and 1920 gives 17.
		timerText.setTextSize(15 + screenWidth / 800);
	}

	private void layoutBkLeft() {

		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// Sizes and positions are given in an 800x480 frame and scaled to the screen. Multiplying
		// before dividing keeps integer precision. Example: 465 * 1280 / 800 = 744.
		int width = screenWidth * 200 / 800;
		int height = screenHeight * 70 / 480;

		if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

			if(screenWidth>800){
				leftX = screenWidth * 465 / 800;
				if(AppConfig.productName == "CX_10WIFI"){
					// lw_ufo_right_offset_x is in reference units and is added before scaling.
					// Because it is static, every instance shares it.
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

		// Removing first lets this method run repeatedly, since addView throws if the view already
		// has a parent. Removing a view that is not a child does nothing.
		bottomTopsLayout.removeView(bkTopView);
		bottomTopsLayout.addView(bkTopView, layoutParams);
	}

	private void layoutBiLeft() {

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

		bottomTopsLayout.removeView(biTopView);
		bottomTopsLayout.addView(biTopView, layoutParams);
	}

	private void layoutBjLeft() {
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

		bottomTopsLayout.removeView(bjTopView);
		bottomTopsLayout.addView(bjTopView, layoutParams);
	}

	// =====layout area start======//
	private void computeLayoutMetrics() {
		// Builds two mirrored rows of three strips along the bottom. The left row starts at
		// batteryLevel: cy (trim width), then cx (modeLevel), then cz (trim). The right row is
		// measured back from screenWidth - batteryLevel: bj, then bk, then bi. Example on an 800
		// wide screen with yawX1 40, trim 30 and background 100: cy at 40, cx at 70, cz at 170,
		// ending at 200; bj at 730, bk at 630, bi at 600.
		gearLevel = UiLayout.yawHeight(screenHeight);
		modeLevel = UiLayout.yawBackgroundWidth(screenWidth);
		yawTrimWidth = UiLayout.yawTrimWidth(screenWidth);
		batteryLevel = UiLayout.yawX1(screenWidth);
		heightLevel = batteryLevel + yawTrimWidth;
		batteryLevel2 = heightLevel + modeLevel;
		pitchLevel = batteryLevel2 + yawTrimWidth;
		screenScale = UiLayout.yawY2(screenHeight);
		// This equals ctrlY below, so both bottom rows share one top edge.
		rollLevel = screenScale - gearLevel;

		ctrlHeight = gearLevel;
		ctrlWidth = modeLevel;

		refScaleX = yawTrimWidth;

		controlMode = screenWidth - batteryLevel;
		previewHeightOffset = controlMode - refScaleX;
		leftOuterX = previewHeightOffset - ctrlWidth;
		leftStickX = leftOuterX - refScaleX;
		ctrlBottom = screenScale;
		ctrlY = ctrlBottom - ctrlHeight;

		leftViewWidth = UiLayout.leftWheelWidth(screenWidth);
		leftViewHeight = leftViewWidth;
		// batteryLevel2 - modeLevel/2 is the midpoint of the cx strip, so the wheel is centred
		// over it. With the numbers above and a 120 wide wheel: 170 - 50 - 60 = 60.
		leftViewX = batteryLevel2 - modeLevel / 2 - leftViewWidth / 2;
		int margin1 = UiLayout.margin1(screenHeight);
		leftViewY = screenScale - gearLevel - leftViewHeight - margin1;

		rightViewWidth = leftViewWidth;
		rightViewHeight = rightViewWidth;
		// Same centring over the bk strip, so the two wheels mirror each other: 730 - 50 - 60 =
		// 620.
		rightViewX = previewHeightOffset  - ctrlWidth / 2 -    rightViewWidth/2;
		rightViewY = leftViewY;

		// The vertical icon column reuses the bottom strip sizes turned 90 degrees. Icon width is
		// the strip height, the centre icon's height is the cx/bk width, and each bar's height is
		// the trim width.
		iconWidth = ctrlHeight;
		pitchCenterHeight = ctrlWidth;
		iconBarHeight = refScaleX;

		pitchX1 = UiLayout.pitchX1(screenWidth);
		pitchRight = pitchX1 + iconWidth;
		// In landscape this places the column pitchX1 from the right edge instead of the left.
		pitchXMirror = screenWidth - pitchX1;
		pitchXRight = pitchXMirror - iconWidth;

		// Stacks bar, centre icon and bar so that the centre icon sits on the wheel's vertical
		// centre. Example with wheel top 200, width 120, pitchCenterHeight 100 and bar 30: the
		// rows start at 180, 210, 310 and 340.
		ctrlRowY1 = leftViewY + leftViewWidth / 2 - pitchCenterHeight / 2 - iconBarHeight;
		ctrlRowY2 = ctrlRowY1 + iconBarHeight;
		ctrlRowY3 = ctrlRowY2 + pitchCenterHeight;
		ctrlRowY4 = ctrlRowY3 + iconBarHeight;
	}

	/**
	 * Places the same bkTopView as layoutBkLeft, so whichever of the two runs last decides its
	 * position.
	 */
	private void layoutBkRight() {
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		int width = ctrlWidth;
		int height = ctrlHeight;

		leftX = leftOuterX;
		leftY = ctrlY;

		layoutParams.setMargins(leftX, leftY, 0, 0);

		layoutParams.width = width;
		layoutParams.height = height;

		bottomTopsLayout.removeView(bkTopView);
		bottomTopsLayout.addView(bkTopView, layoutParams);
	}

	private void layoutBiRight() {
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		int width = refScaleX;
		int height = ctrlHeight;

		leftX = leftStickX;
		leftY = ctrlY;

		layoutParams.setMargins(leftX, leftY, 0, 0);

		layoutParams.width = width;
		layoutParams.height = height;

		bottomTopsLayout.removeView(biTopView);
		bottomTopsLayout.addView(biTopView, layoutParams);
	}

	private void layoutBjRight() {
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		int width = refScaleX;
		int height = ctrlHeight;

		leftX = previewHeightOffset;
		leftY = ctrlY;

		layoutParams.setMargins(leftX, leftY, 0, 0);

		layoutParams.width = width;
		layoutParams.height = height;

		bottomTopsLayout.removeView(bjTopView);
		bottomTopsLayout.addView(bjTopView, layoutParams);
	}

	private void layoutCxBottom() {

		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		int width = modeLevel;
		int height = gearLevel;

		leftX = heightLevel;
		leftY = rollLevel;

		layoutParams.setMargins(leftX, leftY, 0, 0);

		layoutParams.width = width;
		layoutParams.height = height;

		leftBottomLayout.removeView(cxLowerView);
		leftBottomLayout.addView(cxLowerView, layoutParams);
	}

	private void layoutCyBottom() {
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		int width = yawTrimWidth;
		int height = gearLevel;

		leftX = batteryLevel;
		leftY = rollLevel;

		layoutParams.setMargins(leftX, leftY, 0, 0);

		layoutParams.width = width;
		layoutParams.height = height;

		leftBottomLayout.removeView(altitudeIcon);
		leftBottomLayout.addView(altitudeIcon, layoutParams);
	}

	private void layoutCzBottom() {
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		int width = yawTrimWidth;
		int height = gearLevel;

		leftX = batteryLevel2;
		leftY = rollLevel;

		layoutParams.setMargins(leftX, leftY, 0, 0);

		layoutParams.width = width;
		layoutParams.height = height;

		leftBottomLayout.removeView(czLowerView);
		leftBottomLayout.addView(czLowerView, layoutParams);
	}

	private void layoutCvRow() {
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		int width = iconWidth;
		int height = pitchCenterHeight;

		// Landscape puts the column on the right through pitchXRight; other orientations use
		// pitchX1 on the left.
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

		midDomLayout.removeView(centerIcon);
		midDomLayout.addView(centerIcon, layoutParams);
	}

	private void layoutCtRow() {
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

		midDomLayout.removeView(armIcon);
		midDomLayout.addView(armIcon, layoutParams);
	}

	private void layoutCuRow() {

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

		midDomLayout.removeView(bottomRightIcon);
		midDomLayout.addView(bottomRightIcon, layoutParams);

	}

	private void layoutCxTop() {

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

		leftBottomLayout.removeView(cxLowerView);
		leftBottomLayout.addView(cxLowerView, layoutParams);
	}

	private void layoutCyTop() {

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

		leftBottomLayout.removeView(altitudeIcon);
		leftBottomLayout.addView(altitudeIcon, layoutParams);
	}

	private void layoutCzTop() {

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

		leftBottomLayout.removeView(czLowerView);
		leftBottomLayout.addView(czLowerView, layoutParams);
	}

	private void layoutCvTop() {

		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		int width = screenWidth * 70 / 800;
		int height = screenHeight * 200 / 480;

		if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

			leftX = screenWidth * 730 /800;
			leftY = screenHeight * 150 / 480;
			if(AppConfig.productName=="CX_10WIFI") {
				// offsetX and offsetY are shifts in reference units, added before scaling.
				leftX = (730 + offsetX) *screenWidth/ 800;
				leftY = (150 + offsetY) *screenHeight/ 480;
			}

		} else {

			leftX = screenWidth * 10 /800;
			leftY = screenHeight * 150 / 480;
			if(AppConfig.productName=="CX_10WIFI") {
				// For this product the view is pinned to the left edge.
				leftX = screenWidth * 0 / 800;
				leftY = screenHeight * 150 / 480;
			}
			
		}

		layoutParams.setMargins(leftX, leftY, 0, 0);

		layoutParams.width = width;
		layoutParams.height = height;

		midDomLayout.removeView(centerIcon);
		midDomLayout.addView(centerIcon, layoutParams);

	}

	private void layoutCtTop() {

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

		midDomLayout.removeView(armIcon);
		midDomLayout.addView(armIcon, layoutParams);

	}

	private void layoutCuTop() {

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

		midDomLayout.removeView(bottomRightIcon);
		midDomLayout.addView(bottomRightIcon, layoutParams);

	}

	/**
	 * Returns the view for slot id. For slots 2, 3, 5 and 6 it also sets that view's image from
	 * ifTCP. Any id outside 0 to 7 returns backButton.
	 */
	private ImageView getStateView(int id, boolean ifTCP) {

		ImageView c = backButton;

		switch (id) {

		case 0:
			c = backButton;
			break;

		case 1:
			c = ifTCP ? photoButton : photoButton;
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
			// Here true shows off_icon and false shows on_icon, the reverse of the other slots'
			// enabled/disabled pattern.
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
	 * cellLeft and cellTop are set for every paramInt. cellX and cellY change only when paramInt
	 * is 2; for other values they keep their previous values.
	 */
	private void layoutCells(int paramInt) {

			if(AppConfig.productName=="RASTAR_WIFIUFO"){
				cellTop = 5*screenHeight/480;				
				// Splits the width into eight equal cells and centres a 75-unit item in cell
				// paramInt. At 800 wide with paramInt 3: (100 - 75) / 2 + 300 = 312.
				cellLeft = (screenWidth/8	- 75 * screenWidth / 800) / 2+ screenWidth/8 * paramInt;
				if(paramInt==2){
					// At 800 wide this gives 12 + 178 = 190.
					cellX = (12+89*paramInt) * screenWidth / 800;
					cellY = 61 * screenHeight / 480;	
				}	
				
			}else {
				// At 800 wide this steps 79 px per cell starting from 7, so paramInt 3 gives 244.
				cellLeft = (7 + 79 * paramInt) * screenWidth / 800;
				cellTop = 5 * screenHeight / 480;
				if(paramInt==2){
					cellX = (12+89*paramInt) * screenWidth / 800;
					cellY = 61 * screenHeight / 480;	
				}
				
				 
			}				
	}

}
