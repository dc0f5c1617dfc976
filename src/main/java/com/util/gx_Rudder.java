/*
 * Turns touches on two on-screen stick pads and three trim bars into throttle, roll, pitch and yaw
 * values centred on 128, which other code reads from the public fields. computeLayout must run
 * first: it takes pad centres and trim-bar bounds from the host activity, builds the hit boxes and
 * travel radii, and loads the stored trim steps. After that, onTouchEvent sends each event to one
 * of two handlers. handleStickTouch feeds moveLeftStick and moveRightStick and the six trim
 * buttons. handleTrackTouch lets the left pad drive throttle and turns any other finger into a
 * drawn path, whose length sets how long the phase2 animation runs. Touch handling and stopAll
 * change the outputs while holding the host's stateLock. Tilt, voice-style nudges and scaling
 * methods write the same outputs from outside.
 */
package com.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.telnotra.AppConfig;
import com.milerix.MySharedPreferences;
import com.milerix.gxSelectUFOActivity;
import com.guanxu.technology.ppl_hd_drone.R;
import com.telrero.media.Media;
import com.lib.res.values.attrs.Styleable;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * State is kept in parallel int arrays indexed by role rather than in objects. The position arrays
 * use index 0 for the left-stick logic, 1 for the right stick, and 2 to 4 for the trim bars. The
 * button arrays use 0 to 5 for the six trim buttons. computeLayout fills every entry before any
 * hit test can match.
 */
public class gx_Rudder extends GLSurfaceView implements Drawable.Callback {
	// last touch position
	static int touchX = 0;
	static int touchY = 0;
	/**
	 * Receives the clamped point from pointOnCircle when a finger goes past a stick's travel
	 * circle. It is static, so every instance of this view shares it.
	 */
	static Point anchorPoint = new Point();

	/**
	 * Created in surfaceCreated when absent or finished, so each surface lifetime has at most one
	 * live drawing thread.
	 */
	private Thread drawThread = null;
	/**
	 * Both tasks exist only when layoutMode is 1. Code that changes trims or visibility posts them
	 * to uiHandler to refresh the trim displays, and skips them while they are null.
	 */
	private Runnable yawRunnable = null;
	private Runnable pitchRunnable = null;
	private Handler uiHandler = new Handler();

	public final int pointerCountLimit = 12;

	// drawing state
	private Bitmap scratchBitmap;
	Bitmap knobPressedBitmap = null;
	Bitmap knobBitmap = null;
	Bitmap trimSignPressedBitmap = null;
	Bitmap trimMdBitmap = null;
	Bitmap trimSignBitmap = null;
	/**
	 * Sizes of the scaled bitmaps: 0 knob, 1 pressed knob, 2 pressed trim sign, 3 vertical trim
	 * sign, 4 trim sign.
	 */
	int[] bitmapWidths = new int[10];
	int[] bitmapHeights = new int[10];
	SurfaceHolder surfaceHolder = null;
	private int screenWidth = 0, screenHeight = 0;
	private float buttonSize;
	Paint paint = null;
	private DisplayMetrics displayMetrics = null;
	private RudderRenderer renderer = null;
	/**
	 * Current knob positions in view pixels: index 0 is the left knob, 1 the right knob.
	 */
	int[] drawX = new int[10];
	int[] drawY = new int[10];
	private int profileIndex = 0;
	boolean surfaceGone = false;

	// throttle display
	private int layoutMode = 0;
	/**
	 * Trim step positions. After computeLayout, step 48 means zero trim, and reaching 48 plays
	 * stopSound instead of tickSound.
	 */
	private int yawValue = 48, rollValue = 48, pitchValue = 48;
	/**
	 * Both are replaced in computeLayout (96 and 48). Until then maxValue 0 would cap the increase
	 * methods at negative values.
	 */
	private int maxValue = 0, centerOffset = 16;

	// roll control flags
	public boolean leftRollActive = false, rightRollActive = false,
			frontRollActive = false, backRollActive = false;

	// joystick geometry
	int[] centerX = new int[10];
	int[] centerY = new int[10];
	/**
	 * Pointer indices, not ids, from the MotionEvent that claimed each stick. The value -1 means
	 * unclaimed.
	 */
	private int leftStickIndex = -1, rightStickIndex = -1, spareIndex = -1;

	// button bounds
	int[] hitMaxX = new int[10];
	int[] hitMinX = new int[10];
	int[] hitMinY = new int[10];
	int[] hitMaxY = new int[10];
	/**
	 * Only written on a right-stick lift (pitchScale 128, rollScale 1). Nothing in this class
	 * reads them.
	 */
	public int rollScale = 1, pitchScale = 1;
	/**
	 * Replaced in computeLayout by one eighth of the vertical gap between the stick centres. It is
	 * used as a per-axis band around a centre where the knob snaps back to the centre.
	 */
	private int deadZone = 30;
	public int yawTrim = 0, rollTrim = 0;
	public int pitchTrim;
	public int holdCounter = 0;
	private GeometryUtils pathCalculator = null;
	/**
	 * Reset to -120 whenever the left stick is released under multi-touch.
	 */
	public byte restValue = -120;
	RelativeLayout overlayLayout = null;
	/**
	 * Multipliers used when scaling bitmaps in loadBitmaps; layoutScreen sets them.
	 */
	private float scaleX = 0, scaleY = 0;

	/**
	 * All derived from the vertical gap between stick centres in computeLayout. rangeX is the
	 * right knob's travel radius and outerRadiusY the left knob's. innerRangeX divides yaw and
	 * pitch deltas, and innerRangeY divides throttle deltas.
	 */
	private int rangeX = 0, innerRangeX = 0, outerRadiusY = 0, innerRangeY = 0;
	/**
	 * Divisor for roll (delta × 80 / outerRadius). Adding buttonSize to it gives the radius within
	 * which a down touch claims a stick.
	 */
	private int outerRadius = 0;

	// stick output values
	public int throttleStick = 128, rollOutput = 128, pitchOutput = 128,
			yawOutput = 128;
	/**
	 * Finger-equivalent point computed by applyGravityTilt when axes are swapped. It is not drawn.
	 */
	public int dragX = 0, dragY = 0;
	/**
	 * An odd value changes the right stick so it only finalises roll and skips pitch and the 360
	 * checks. With swapped axes it also locks the left knob's X and the right knob's Y.
	 */
	public int modeIndex = 0;
	/**
	 * The value 2 is gravity (tilt) control; see setControlMode.
	 */
	private int controlMode = 0;

	public int tiltLevel = 0;

	// button hit rectangles
	private int[] buttonMaxX = new int[10];
	private int[] buttonMinX = new int[10];
	private int[] buttonMaxY = new int[10];
	private int[] buttonMinY = new int[10];
	/**
	 * False only while gravity control is on. When false, touches on the right pad in the default
	 * mode are ignored and the right knob is not recentred on release.
	 */
	private boolean yawAutoCenter = true;

	// trim positions
	int yawTrimOffset = 0, rollTrimOffset = 0, pitchTrimOffset = 0;
	/**
	 * Six values from preferences. A touchMode other than 1 disables every stick and button hit
	 * test.
	 */
	int profileValues[] = new int[6], profileId = 0, touchMode = 1;

	/**
	 * Multiplies yaw and pitch deltas (and roll for some builds) after the integer division, so
	 * 0.5 halves the swing.
	 */
	private float sensitivity = 0.5f;

	// audio feedback
	Media tickSound = null, stopSound = null;

	int swapAxes = 0;
	/**
	 * Copied only in the constructor. It picks which side the pitch trim bar and its buttons use
	 * in computeLayout.
	 */
	int lastSwapAxes = swapAxes;
	/**
	 * trimXRange and trimYRange are 91/200 of the trim background width or height. The trim
	 * methods divide them by 47 to get pixels per step.
	 */
	private int rangeHeightPx = 0, trimXRange = 0, trimYRange = 0;

	private gxSelectUFOActivity hostActivity = null;
	private MySharedPreferences preferences;
	/**
	 * Starts at 163 but layoutScreen sets it to 0. computeLayout subtracts it from host y
	 * coordinates to make them view-relative.
	 */
	private int topMargin = 163;
	private final int maxOutput = 0xff;
	private final int defaultRange = 0xa0;
	/**
	 * Either 160 (defaultRange) or 255 (gravity). halfRange follows it as 80 or 127 and is the
	 * full-deflection delta for yaw and pitch.
	 */
	private int rangeValue = defaultRange;
	int halfRange = rangeValue / 2;
	private final int neutralValue = 0x80;
	private boolean reverseOrientation = false;
	private boolean trackControlMode = false;
	private boolean layoutReady = false;
	/**
	 * Pointer ids used by track mode. Ids stay stable while other fingers lift, unlike the indices
	 * kept for stick mode.
	 */
	private int rightPointerId = -1, leftPointerId = -1;
	private int fineStep = 15, coarseStep = 7;
	private int ufoRightOffsetX = gxSelectUFOActivity.lw_ufo_right_offset_x;
	/**
	 * True from a first-finger down until the last finger lifts. isPointerTouching exposes it.
	 */
	private boolean pointerTouchFlag = false;
	public final int centerStick = 128;
	/**
	 * Delay in milliseconds before each nudge method runs its follow-up task.
	 */
	private long actionDelay = 800L;
	private final float scaleFull = 1f;
	private final float scaleThreeQuarter = 0.75f;
	private final float scaleHalf = 0.5f;
	boolean pitchVisible = true, yawRollVisible = true,
			rightRudderVisible = true;
	/**
	 * Animated from 0 to 1 by phaseAnimator through getPhase2 and setPhase2 while a drawn track
	 * plays.
	 */
	float phase2 = 0.0f;
	/**
	 * Length of the vector applyTiltVector builds from a tilt direction, before sensitivity is
	 * applied.
	 */
	private final float stickRadius = 81.0f;
	private final float minPhase = 0.0f;
	private final float unitScale = 1.0f;
	private final float smallStep = 0.01f;
	private final float damping = 0.95f;
	private ValueAnimator.AnimatorUpdateListener phaseUpdateListener = new PhaseUpdateListener(
			this);
	ObjectAnimator spareAnimator, phaseAnimator;
	PathMeasure trackMeasure;
	private Path trackPath;
	private float lastTrackX, lastTrackY;
	private float trackStep;
	float trackLength;
	/**
	 * Sets the duration of each step of the track animation through getStepDuration.
	 */
	private TrackControlPaintView.TrackControlGrade trackGrade = TrackControlPaintView.TrackControlGrade.CONTROL_RANGE_GRADE1;
	/**
	 * Remembers that gravity mode was on, so leaving it recentres the right stick only once.
	 */
	private boolean gravityActive;
	private int scratchInt;

	/**
	 * This constructor only registers with the host. Preferences, display metrics, paint and the
	 * renderer stay unset, so the layout and trim methods need the two-argument constructor.
	 */
	public gx_Rudder(Context context) {
		super(context);
		// The context must be a gxSelectUFOActivity; any other context makes the cast throw.
		hostActivity = (gxSelectUFOActivity) context;
		hostActivity.onRudderCreated();
	}

	public gx_Rudder(Context context, AttributeSet attrs) {
		super(context, attrs);
		hostActivity = (gxSelectUFOActivity) context;
		hostActivity.onRudderCreated();
		surfaceGone = false;
		setKeepScreenOn(true);
		// Media loading is deferred by one second on the host's handler.
		hostActivity.mainHandler.postDelayed(new RudderMediaLoader(this,context), 1000L);
		preferences = new MySharedPreferences(context);
		// Profile slots as read here and in computeLayout: [0] profileId, [1] profileIndex, [2]
		// pitch, [3] yaw, [4] roll. saveTrimProfile takes them in that order.
		profileValues = preferences.getTrimProfile(); // get trim profile data
		swapAxes = preferences.getSwapAxes(); // axis swap preference
		lastSwapAxes = swapAxes;

		// screen dimensions via display metrics
		displayMetrics = new DisplayMetrics(); // create metrics object
		// The freshly created metrics object is replaced by the application's own metrics.
		// layoutScreen reads its pixel sizes later.
		displayMetrics = context.getApplicationContext().getResources()
				.getDisplayMetrics(); // acquire metrics

		surfaceHolder = getHolder();
		// Routes surface events to the surfaceCreated, surfaceChanged and surfaceDestroyed
		// overrides below.
		surfaceHolder.addCallback(this);
		pathCalculator = new GeometryUtils(); // geometry helper instance
		// apply custom layout attributes if present
		TypedArray attrArray = context.obtainStyledAttributes(attrs,
				Styleable.PageIndex);

		// Attribute 0 becomes layoutMode. Only the value 1 creates the trim display tasks in
		// surfaceCreated.
		layoutMode = attrArray.getInteger(0, 0);
		attrArray.recycle();

		paint=new Paint();
		paint.setColor(Color.BLUE);
		paint.setAntiAlias(true);
		
		setFocusable(true);
		setFocusableInTouchMode(true);

		// Keeps the surface above the window and lets transparent pixels show the views beneath.
		setZOrderOnTop(true);
		surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
		renderer = new RudderRenderer();
		// The renderer only sets the viewport, so the visible controls come from other drawing.
		setRenderer(renderer); // connect GL renderer
	}

	/**
	 * payloadHeight is taken off the display height before sizes are derived. Each size is divided
	 * by itself, so scaleX and scaleY come out 1 for any non-zero size.
	 */
	public void layoutScreen(int payloadHeight) {
		topMargin = 0;

		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels - payloadHeight;
		scaleX = (float) screenWidth / screenWidth;
		scaleY = (float) screenHeight / screenHeight;

		// The view must sit in a RelativeLayout, or this cast throws.
		RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) this.getLayoutParams();
		rl.setMargins(0, topMargin, 0, 0);
		this.setLayoutParams(rl);

		// Both helpers depend on screenWidth set above: bitmap sizes and the track step are
		// fractions of it.
		loadBitmaps();
		initTrackPath();
		// The margin is changed on the track view's existing params object without calling
		// setLayoutParams.
		if (hostActivity.trackPaintView != null) {
			RelativeLayout.LayoutParams rlP = (RelativeLayout.LayoutParams) hostActivity.trackPaintView
					.getLayoutParams();
			rlP.setMargins(0, topMargin, 0, 0);
		}
	}

	/**
	 * Only touchMode 1 lets the hit tests in the touch handlers match. The posts refresh the trim
	 * displays.
	 */
	public void setTouchMode(int mode) {
		touchMode = mode;
		if (pitchRunnable != null)
			uiHandler.post(pitchRunnable);

		if (yawRunnable != null)
			uiHandler.post(yawRunnable);
	}

	public void setSensitivity(float value) {
		sensitivity = value;
	}

	/**
	 * Takes both pad centres in host coordinates and builds every hit box, button rectangle and
	 * travel radius. It then resets throttle to 128 and loads the stored trim steps into the roll,
	 * pitch and yaw outputs. All touch, tilt and nudge maths depends on what this leaves in the
	 * fields.
	 */
	public void computeLayout(int leftCenterX, int leftCenterY, int rightCenterX,
			int rightCenterY) {
		// A first call before layoutScreen lays out with no payload height, so screenWidth and the
		// bitmaps exist.
		if (screenWidth == 0)
			layoutScreen(0);
		int leftY = leftCenterY - topMargin;
		int rightY = rightCenterY - topMargin;

		// throttle trim bar and its buttons
		int throttleTrimDecX = hostActivity.throttleTrimDecX,
				throttleTrimLeft = hostActivity.throttleTrimLeft,
				throttleTrimRight = hostActivity.throttleTrimRight,
				throttleTrimIncX = hostActivity.throttleTrimIncX,
				throttleTrimTop = hostActivity.throttleTrimTop - topMargin,
				throttleTrimBottom = hostActivity.throttleTrimBottom - topMargin,
				throttleTrimHeight = hostActivity.throttleTrimHeight,
				throttleTrimWidth = hostActivity.throttleTrimWidth,
				throttleTrimButtonSize = hostActivity.throttleTrimButtonSize;

		// roll trim bar and its buttons
		int rollTrimDecX = hostActivity.rollTrimDecX,
				rollTrimLeft = hostActivity.rollTrimLeft,
				rollTrimRight = hostActivity.rollTrimRight,
				rollTrimIncX = hostActivity.rollTrimIncX,
				rollTrimTop = hostActivity.rollTrimTop - topMargin,
				rollTrimBottom = hostActivity.rollTrimBottom - topMargin,
				rollTrimHeight = hostActivity.rollTrimHeight,
				rollTrimWidth = hostActivity.rollTrimWidth,
				rollTrimButtonSize = hostActivity.rollTrimButtonSize;

		// pitch trim bar and its buttons
		int pitchTrimSwapLeft = hostActivity.pitchTrimSwapLeft,
				pitchTrimSwapRight = hostActivity.pitchTrimSwapRight,
				pitchTrimLeft = hostActivity.pitchTrimLeft,
				pitchTrimRight = hostActivity.pitchTrimRight,
				pitchTrimDecY = hostActivity.pitchTrimDecY - topMargin,
				pitchTrimTop = hostActivity.pitchTrimTop - topMargin,
				pitchTrimBottom = hostActivity.pitchTrimBottom - topMargin,
				pitchTrimIncY = hostActivity.pitchTrimIncY - topMargin,
				pitchTrimWidth = hostActivity.pitchTrimWidth,
				pitchTrimHeight = hostActivity.pitchTrimHeight,
				pitchTrimButtonSize = hostActivity.pitchTrimButtonSize,
				stickPadSize = hostActivity.stickPadSize;

		// With swapped axes, the physical right pad gets index 0 and the left-stick logic
		// (throttle), while the left pad gets index 1.
		if (swapAxes == 0) {
			// left stick base
			drawX[0] = centerX[0] = leftCenterX;
			drawY[0] = centerY[0] = leftY;

			// right stick base
			drawX[1] = centerX[1] = rightCenterX;
			drawY[1] = centerY[1] = rightY;
		} else {
			drawX[0] = centerX[0] = rightCenterX;
			drawY[0] = centerY[0] = rightY;

			drawX[1] = centerX[1] = leftCenterX;
			drawY[1] = centerY[1] = leftY;
		}

		// Centres of the three trim bars from their left/top edge plus half their size.
		centerX[2] = (throttleTrimWidth / 2) + throttleTrimLeft;
		centerY[2] = (throttleTrimHeight / 2) + throttleTrimTop;

		if (lastSwapAxes == 0) {
			centerX[3] = (pitchTrimWidth / 2) + pitchTrimLeft;
		} else {
			centerX[3] = (pitchTrimWidth / 2) + pitchTrimSwapLeft;
		}
		centerY[3] = (pitchTrimHeight / 2) + pitchTrimTop;

		centerX[4] = (rollTrimWidth / 2) + rollTrimLeft;
		centerY[4] = (rollTrimHeight / 2) + rollTrimTop;

		// The left pad box is one pad wide but spans only the pad height above its centre, ending
		// at it. For a 200 pad at (300, 500) it covers x 200–400, y 300–500.
		hitMinX[0] = centerX[0] - (stickPadSize / 2);
		hitMaxX[0] = centerX[0] + (stickPadSize / 2);
		hitMinY[0] = centerY[0] - stickPadSize;
		hitMaxY[0] = centerY[0];

		hitMinX[1] = centerX[1] - (stickPadSize / 2);
		hitMaxX[1] = centerX[1] + (stickPadSize / 2);
		hitMinY[1] = centerY[1] - (stickPadSize / 2);
		hitMaxY[1] = centerY[1] + (stickPadSize / 2);

		hitMinX[2] = throttleTrimLeft;
		hitMaxX[2] = throttleTrimRight;
		hitMinY[2] = throttleTrimTop;
		hitMaxY[2] = throttleTrimBottom;

		// Extends the pitch bar's box by one bar width toward the outer side, left in the normal
		// layout and right when swapped.
		if (lastSwapAxes == 0) {
			hitMinX[3] = pitchTrimLeft - pitchTrimWidth;
			hitMaxX[3] = pitchTrimRight;
		} else {
			hitMinX[3] = pitchTrimSwapLeft;
			hitMaxX[3] = pitchTrimSwapRight + pitchTrimWidth;
		}

		hitMinY[3] = pitchTrimTop;
		hitMaxY[3] = pitchTrimBottom;

		hitMinX[4] = rollTrimLeft;
		hitMaxX[4] = rollTrimRight;
		hitMinY[4] = rollTrimTop;
		hitMaxY[4] = rollTrimBottom;

		// Each end button covers the button itself plus the bar's outer eighth. With
		// throttleTrimLeft 100 and width 400, buttonMaxX[0] is 150.
		buttonMinX[0] = throttleTrimDecX - (throttleTrimButtonSize / 2);
		buttonMaxX[0] = throttleTrimLeft + (throttleTrimWidth / 8);
		buttonMinY[0] = throttleTrimTop - (throttleTrimHeight / 2);
		buttonMaxY[0] = throttleTrimBottom;

		buttonMinX[1] = throttleTrimRight - (throttleTrimWidth / 8);
		buttonMaxX[1] = throttleTrimIncX + (throttleTrimButtonSize / 2);
		buttonMinY[1] = throttleTrimTop - (throttleTrimHeight / 2);
		buttonMaxY[1] = throttleTrimBottom;

		if (lastSwapAxes == 0) {
			buttonMinX[2] = pitchTrimLeft - (pitchTrimWidth / 2);
			buttonMaxX[2] = pitchTrimRight;
		} else {
			buttonMinX[2] = pitchTrimSwapLeft;
			buttonMaxX[2] = pitchTrimSwapRight + (pitchTrimWidth / 2);
		}

		// Vertical pitch buttons: the decrease button spans from above its centre to the top
		// eighth of the bar, the increase one from the bottom eighth down.
		buttonMinY[2] = pitchTrimDecY - (pitchTrimButtonSize / 2);
		buttonMaxY[2] = pitchTrimTop + (pitchTrimHeight / 8);

		if (lastSwapAxes == 0) {
			buttonMinX[3] = pitchTrimLeft - (pitchTrimWidth / 2);
			buttonMaxX[3] = pitchTrimRight;
		} else {
			buttonMinX[3] = pitchTrimSwapLeft;
			buttonMaxX[3] = pitchTrimSwapRight + (pitchTrimWidth / 2);
		}

		buttonMinY[3] = pitchTrimBottom - (pitchTrimHeight / 8);
		buttonMaxY[3] = pitchTrimIncY + (pitchTrimButtonSize / 2);

		buttonMinX[4] = rollTrimDecX - (rollTrimButtonSize / 2);
		buttonMaxX[4] = rollTrimLeft + (rollTrimWidth / 8);
		buttonMinY[4] = rollTrimTop - (rollTrimHeight / 2);
		buttonMaxY[4] = rollTrimBottom;

		buttonMinX[5] = rollTrimRight - (rollTrimWidth / 8);
		buttonMaxX[5] = rollTrimIncX + (rollTrimButtonSize / 2);
		buttonMinY[5] = rollTrimTop - (rollTrimHeight / 2);
		buttonMaxY[5] = rollTrimBottom;

		// Example: leftY 500 and rightY 900 give a gap of 400, so deadZone is 50.
		deadZone = Math.abs(leftY - rightY) / 8;

		// With that gap: outerRadiusY 400, innerRangeY 390, outerRadius 350, rangeX 400,
		// innerRangeX 350. A gap of 0 makes outerRadius and innerRangeX zero and a gap of 10 makes
		// innerRangeY zero, and the integer divisions in the stick maths would then throw.
		outerRadiusY = Math.abs(leftY - rightY) * screenHeight
				/ screenHeight;
		innerRangeY = (Math.abs(leftY - rightY) - 10)
				* screenHeight / screenHeight;
		outerRadius = (Math.abs(leftY - rightY) - deadZone)
				* screenHeight / screenHeight;
		rangeX = Math.abs(leftY - rightY) * screenWidth
				/ screenWidth;
		innerRangeX = (Math.abs(leftY - rightY) - deadZone)
				* screenWidth / screenWidth;
		// Trim steps run up to 96 with 48 as zero trim. The trim methods must not run before this,
		// since they subtract centerOffset.
		maxValue = 96;
		centerOffset = 48;
		throttleStick = centerStick;

		// Places the left knob at the height that matches throttle 128.
		updateThrottleY();

		profileId = profileValues[0];
		yawValue = profileValues[3];
		profileIndex = profileValues[1];
		rollValue = profileValues[4];
		pitchValue = profileValues[2];

		// The trim methods also set marker offsets and post redraws. The byte cast keeps these
		// small differences, for example step 40 becomes −8.
		yawTrim = (byte) yawTrimValue(yawValue);
		rollTrim = (byte) rollTrimValue(rollValue);
		pitchTrim = (byte) pitchTrimValue(pitchValue);

		// The sticks start at the center value 128 plus trim. yawOutput is offset by yawTrim.
		rollOutput = rollTrim + centerStick;
		pitchOutput = pitchTrim + centerStick;
		yawOutput = yawTrim + centerStick;

		// applyGravityTilt does nothing until this is set.
		layoutReady = true; // mark layout complete
	}

	private void loadBitmaps() {
		// Integer division: a 1920-pixel screen gives 128.
		buttonSize = screenWidth / 15;
		scratchBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.btn_down);
		float rudderWidth = scratchBitmap.getWidth(), rudderHeight = scratchBitmap
				.getHeight();

		// Both factors reduce to buttonSize / source width, so the knob keeps its aspect ratio
		// with width buttonSize. A 64-pixel source and 128 give 2× on both axes.
		float buttonScale = buttonSize * scaleX / rudderWidth, rudderScale = buttonSize
				* rudderHeight / rudderWidth * scaleY / rudderHeight;
		Matrix m = new Matrix();
		m.postScale(buttonScale, rudderScale);
		// The normal and pressed knobs are scaled from the same resource, so they are identical
		// bitmaps.
		knobBitmap = Bitmap.createBitmap(scratchBitmap, 0, 0, (int) rudderWidth,
				(int) rudderHeight, m, true);
		knobPressedBitmap = Bitmap.createBitmap(scratchBitmap, 0, 0,
				(int) rudderWidth, (int) rudderHeight, m, true);

		// second group
		float trimSize = screenWidth / 27;
		scratchBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.sign_trim1);
		rudderWidth = scratchBitmap.getWidth();
		rudderHeight = scratchBitmap.getHeight();

		// Fits the longer side to trimSize and keeps the aspect ratio. A 40×20 source becomes
		// 71×35.5.
		if (rudderWidth > rudderHeight) {
			rudderScale = trimSize * rudderHeight / rudderWidth;
			buttonScale = trimSize;
		} else {
			buttonScale = trimSize * rudderWidth / rudderHeight;
			rudderScale = trimSize;
		}
		
		m = new Matrix();
		m.postScale(buttonScale * scaleX / rudderWidth, rudderScale * scaleY
				/ rudderHeight);
		trimSignBitmap = Bitmap.createBitmap(scratchBitmap, 0, 0, (int) rudderWidth,
				(int) rudderHeight, m, true);
		trimSignPressedBitmap = Bitmap.createBitmap(scratchBitmap, 0, 0,
				(int) rudderWidth, (int) rudderHeight, m, true);

		// third group
		scratchBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.signmd_trim1);
		rudderWidth = scratchBitmap.getWidth();
		rudderHeight = scratchBitmap.getHeight();
		
		// Same fit as above, but trimSize itself is overwritten with the scaled height in the wide
		// case, so the y factor below uses the right target either way.
		if (rudderWidth > rudderHeight) {
			buttonScale = trimSize;
			trimSize = trimSize * rudderHeight / rudderWidth;
		} else {
			buttonScale = trimSize * rudderWidth / rudderHeight;
		}

		m = new Matrix();
		m.postScale(buttonScale * scaleX / rudderWidth, scaleY * trimSize
				/ rudderHeight);
		trimMdBitmap = Bitmap.createBitmap(scratchBitmap, 0, 0, (int) rudderWidth,
				(int) rudderHeight, m, true);

		// fourth background
		scratchBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.flywaycontrolrange);

		// Only the height of this background is kept.
		rangeHeightPx = scratchBitmap.getHeight();

		scratchBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.trim_bg);
		// Example: a 400-pixel trim background gives 400 × 91 / 200 = 182, which the trim methods
		// turn into 182 / 47 = 3 pixels per step.
		trimXRange = scratchBitmap.getWidth() * 91 / 200 * screenWidth
				/ screenWidth;

		scratchBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.trimmd_bg);
		trimYRange = scratchBitmap.getHeight() * 91 / 200 * screenHeight
				/ screenHeight;

		// drawX[0] and drawY[0] hold the knob size here until computeLayout writes the knob
		// position.
		drawX[0] = bitmapWidths[0] = knobBitmap.getWidth();
		drawY[0] = bitmapHeights[0] = knobBitmap.getHeight();

		bitmapWidths[1] = knobPressedBitmap.getWidth();
		bitmapHeights[1] = knobPressedBitmap.getHeight();

		bitmapWidths[2] = trimSignPressedBitmap.getWidth();
		bitmapHeights[2] = trimSignPressedBitmap.getHeight();

		bitmapWidths[3] = trimMdBitmap.getWidth();
		bitmapHeights[3] = trimMdBitmap.getHeight();

		bitmapWidths[4] = trimSignBitmap.getWidth();
		bitmapHeights[4] = trimSignBitmap.getHeight();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Each display task runs now and again 100 ms later.
		uiHandler.post(pitchRunnable);
		uiHandler.postDelayed(pitchRunnable, 100L);

		uiHandler.post(yawRunnable);
		uiHandler.postDelayed(yawRunnable, 100L);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceGone = false;
		// A finished thread cannot be restarted, so a new one is created.
		if (drawThread == null || !drawThread.isAlive()) {
			drawThread = new RudderCanvasThread(this);
			drawThread.start();
		}

		// The display tasks are created once and kept across later surface recreations.
		if (yawRunnable == null && layoutMode == 1) {
			yawRunnable = new RudderTopDrawTask(this);
			uiHandler.post(yawRunnable);
		}

		if (pitchRunnable == null && layoutMode == 1) {
			pitchRunnable = new RudderSideDrawTask(this);
			uiHandler.post(pitchRunnable);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceGone = true;
	}

	public boolean isPointerTouching() {
		return pointerTouchFlag;
	}

	private void setPointerTouchFlag(boolean touching) {
		pointerTouchFlag = touching;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Always consumes the event, so views beneath never see touches on this surface.
		if (trackControlMode)
			handleTrackTouch(event);
		else
			handleStickTouch(event);

		return true;
	}

	/**
	 * Track mode: a finger in the left pad box drives throttle, and any other finger draws a path
	 * that plays when lifted. Fingers are tracked by pointer id and read back through
	 * findPointerIndex.
	 */
	private void handleTrackTouch(MotionEvent event) {
		synchronized (hostActivity.stateLock) {//同步锁，，在这一块中的代码不会被打断
			event.getPointerCount();
			int actionIndex = event.getActionIndex();
			int pointerId = event.getPointerId(actionIndex);

			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: // first finger down
				setPointerTouchFlag(true);

				touchX = (int) event.getX(actionIndex);
				touchY = (int) event.getY(actionIndex);

				// within left stick bounding box?
				if (touchX <= hitMaxX[0] && touchX >= hitMinX[0]
						&& touchY <= hitMaxY[0] && touchY >= hitMinY[0]
						&& touchMode == 1) {
					// inside outer circle of left joystick?
					leftPointerId = pointerId;
					int dx = touchX - centerX[0];
					int dy = touchY - centerY[1];
					int radius = (int) Math.sqrt(Math.pow(dx, 2)
							+ Math.pow(dy, 2));

					// Both branches call moveLeftStick, because leftPointerId was assigned just
					// above. Any first touch inside the box moves the stick, and moveLeftStick
					// clamps it to the circle.
					if (radius <= outerRadius + buttonSize) {
						leftPointerId = pointerId;
						moveLeftStick(touchX, touchY, true);
					} else {
						if (leftPointerId != -1) {
							leftPointerId = pointerId;
							moveLeftStick(touchX, touchY, true);
						}
					}
				} else {// waypoint/path start
					rightPointerId = pointerId;
					startTrackPath(touchX, touchY);
				}
				break;
			// A second finger in the left box becomes the path finger when the stick is already
			// held.
			case MotionEvent.ACTION_POINTER_DOWN:// second finger down
				touchX = (int) event.getX(actionIndex);
				touchY = (int) event.getY(actionIndex);

				if (touchX <= hitMaxX[0] && touchX >= hitMinX[0]
						&& touchY <= hitMaxY[0] && touchY >= hitMinY[0]
						&& touchMode == 1) {
					if (leftPointerId == -1) {
						leftPointerId = pointerId;
						moveLeftStick(touchX, touchY, true);
					} else {
						rightPointerId = pointerId;
						startTrackPath(touchX, touchY);
					}
				} else {
					// Outside the box, a new path starts only if no path finger is active.
					if (rightPointerId == -1) {
						rightPointerId = pointerId;
						startTrackPath(touchX, touchY);
					}
				}

				break;

			// Releasing the throttle finger sets throttle 128 and a knob height of centerY[1].
			// moveLeftStick then reads that height back as 128 again.
			case MotionEvent.ACTION_POINTER_UP:// second finger release
				if (leftPointerId == pointerId) {
					throttleStick = centerStick;
					updateThrottleY();

					drawX[0] = centerX[0];

					moveLeftStick(centerX[0], drawY[0], true);

					leftPointerId = -1;
				}

				// Lifting the path finger ends the path and starts its animation.
				if (rightPointerId == pointerId) {
					finishTrackPath(0f, 0f);
					rightPointerId = -1;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (leftPointerId != -1) {
					int index = event.findPointerIndex(leftPointerId);
					int x = (int) event.getX(index);
					int y = (int) event.getY(index);
					int clampedXDelta = x - centerX[0];
					int clampedYDelta = y - centerY[1];
					int limitedDiameter = (int) Math.sqrt(Math.pow(clampedXDelta, 2) + Math.pow(clampedYDelta, 2));

					if (limitedDiameter <= outerRadius + buttonSize) {
						moveLeftStick(x, y, true);
					} else {
						if (leftPointerId != -1) {
							moveLeftStick(x, y, true);
						}
					}
				}
				if (rightPointerId != -1) {
					int index = event.findPointerIndex(rightPointerId);
					int x = (int) event.getX(index);
					int y = (int) event.getY(index);

					extendTrackPath((float) x, (float) y);
				}

				break;
			case MotionEvent.ACTION_CANCEL:
			// A cancel ends both the stick and the path, the same as a final lift.
			case MotionEvent.ACTION_UP:// finger release
				setPointerTouchFlag(false);

				// The stick is recomputed at its old height first, then throttle is forced to 128,
				// so the final value is 128.
				if (leftPointerId != -1) {
					drawX[0] = centerX[0];

					moveLeftStick(centerX[0], drawY[0], true);

					throttleStick = centerStick;
					updateThrottleY();

					leftPointerId = -1;

				}

				if (rightPointerId != -1) {
					finishTrackPath(0f, 0f);
					rightPointerId = -1;
				}
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Stick mode: ownership is kept as the pointer index of the claiming event and compared with
	 * loop indices during moves. The regions are tested independently, so one touch in overlapping
	 * regions triggers each of them.
	 */
	private void handleStickTouch(MotionEvent event) {
		synchronized (hostActivity.stateLock) {
			// number of fingers on screen
			int pointerCount = event.getPointerCount();

			// index of the pointer this action refers to
			int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;

			// MultiTouch receiver - gets messages for each finger down, each
			// finger up and each finger move
			switch (event.getAction() & MotionEvent.ACTION_MASK) {

			case MotionEvent.ACTION_POINTER_DOWN:// second finger touch
				touchX = (int) event.getX(pointerIndex);
				touchY = (int) event.getY(pointerIndex);

				if (touchX > hostActivity.throttleTrimIncX) {
					int lowerButtonY = hostActivity.pitchTrimIncY;
				}

				// within left stick bounding box?
				if (touchX <= hitMaxX[0] && touchX >= hitMinX[0]
						&& touchY <= hitMaxY[0] && touchY >= hitMinY[0]
						&& touchMode == 1) {
					leftStickIndex = pointerIndex;

					moveLeftStick(touchX, touchY, true);
				}

				// inside right stick rectangle?
				if (touchX >= hitMinX[1] && touchX <= hitMaxX[1]
						&& touchY >= hitMinY[1] && touchY <= hitMaxY[1]
						&& touchMode == 1) {
					rightStickIndex = pointerIndex;
					moveRightStick(touchX, touchY, yawAutoCenter);
				}

				// The two end buttons of the top bar change the yaw trim.
				if (touchX > buttonMinX[0] && touchX < buttonMaxX[0]
						&& touchY < buttonMaxY[0] && touchY > buttonMinY[0]
						&& touchMode == 1) {
					decreaseYaw();
				}

				if (touchX > buttonMinX[1] && touchX < buttonMaxX[1]
						&& touchY < buttonMaxY[1] && touchY > buttonMinY[1]
						&& touchMode == 1) {
					increaseYaw();
				}

				if (touchX > buttonMinX[2] && touchX < buttonMaxX[2]
						&& touchY < buttonMaxY[2] && touchY > buttonMinY[2]
						&& touchMode == 1) {
					decreasePitch();
				}

				if (touchX > buttonMinX[3] && touchX < buttonMaxX[3]
						&& touchY < buttonMaxY[3] && touchY > buttonMinY[3]
						&& touchMode == 1) {
					increasePitch();
				}

				if (touchX > buttonMinX[4] && touchX < buttonMaxX[4]
						&& touchY < buttonMaxY[4] && touchY > buttonMinY[4]
						&& touchMode == 1) {
					decreaseRoll();
				}

				if (touchX > buttonMinX[5] && touchX < buttonMaxX[5]
						&& touchY < buttonMaxY[5] && touchY > buttonMinY[5]
						&& touchMode == 1) {
					increaseRoll();
				}
				break;

			case MotionEvent.ACTION_POINTER_UP:// second finger release
				// Recentres the knob horizontally at its current height; the throttle is then
				// fixed by the lines below.
				if (leftStickIndex == pointerIndex) {
					drawX[0] = centerX[0];
					holdCounter = 0;
					moveLeftStick(centerX[0], drawY[0], true);
					leftStickIndex = -1;
					restValue = -120;

					// Throttle is recentred to 128. While locked it is then forced to 0,
					// so a released throttle reads 0 while locked.
					throttleStick = centerStick;
					updateThrottleY();
					if (hostActivity.isLocked()) {
						throttleStick = 0;
						updateThrottleY();
					}
				}

				if (rightStickIndex == pointerIndex) {
					rightStickIndex = -1;

					// moveRightStick returns without change when its third argument is false. So
					// with auto-centre off, only odd modes recentre here.
					if (yawAutoCenter) {
						drawX[1] = centerX[1];// center right
						drawY[1] = centerY[1];// center right
						moveRightStick(centerX[1], centerY[1], yawAutoCenter);
					}

					if (modeIndex % 2 == 1) {
						drawX[1] = centerX[1];// center right
						drawY[1] = centerY[1];// center right
						moveRightStick(centerX[1], centerY[1], true);
					}

					pitchScale = 128;
					rollScale = 1;
				}
				break;

			case MotionEvent.ACTION_UP: // finger release
				setPointerTouchFlag(false);

				// The loop body does not use i, so the same reset repeats once per pointer still
				// reported. The host receives one false message per pass.
				for (int i = 0; i < pointerCount; i++) {
					// reset left stick
					drawX[0] = centerX[0];
					moveLeftStick(centerX[0], drawY[0], true);
					holdCounter = 0;

					if (yawAutoCenter) {
						drawX[1] = centerX[1];// center right
						drawY[1] = centerY[1];// center right
					}

					if (modeIndex % 2 == 1) {
						drawX[1] = centerX[1];// center right
						drawY[1] = centerY[1];// center right
						moveRightStick(centerX[1], centerY[1], true);
					}

					leftStickIndex = -1;
					rightStickIndex = -1;
					// With auto-centre off this call changes nothing, so a tilt-driven right stick
					// keeps its values.
					moveRightStick(centerX[1], centerY[1], yawAutoCenter);// center
																			// right

					throttleStick = centerStick;
					updateThrottleY();
					if (hostActivity.isLocked()) {
						throttleStick = 0;
						updateThrottleY();
					}

					// For the two product names tested here, the host's delayHandler gets false on
					// the final lift and true on downs and moves while a stick is held.
					if (AppConfig.productName == "EXPLORATION_UFO"
							|| AppConfig.productName == "MINI_ORION") {
						Message msg = Message.obtain();
						msg.obj = new Boolean(false);
						hostActivity.delayHandler
								.sendMessage(msg);
					}

				}
				break;
			case MotionEvent.ACTION_DOWN: // first finger down
				setPointerTouchFlag(true);

				touchX = (int) event.getX(pointerIndex);
				touchY = (int) event.getY(pointerIndex);

				// within left stick bounding box?
				if (touchX <= hitMaxX[0] && touchX >= hitMinX[0]
						&& touchY <= hitMaxY[0] && touchY >= hitMinY[0]
						&& touchMode == 1) {
					// inside outer circle of left joystick?
					int dx = touchX - centerX[0];
					int dy = touchY - centerY[1];
					int radius = (int) Math.sqrt(Math.pow(dx, 2)
							+ Math.pow(dy, 2));
					// A down claims the stick only within outerRadius + buttonSize of the centre.
					// With 350 and 128 that is 478 pixels.
					if (radius <= outerRadius + buttonSize) {
						leftStickIndex = pointerIndex;
						moveLeftStick(touchX, touchY, true);
					}
				}

				// inside right stick rectangle?
				if (touchX >= hitMinX[1] && touchX <= hitMaxX[1]
						&& touchY >= hitMinY[1] && touchY <= hitMaxY[1]
						&& touchMode == 1) {

					// inside outer circle of right joystick?
					int dx = touchX - centerX[1];
					int dy = touchY - centerY[1];
					int radius = (int) Math.sqrt(Math.pow(dx, 2)
							+ Math.pow(dy, 2));

					if (radius <= outerRadius + buttonSize) {
						rightStickIndex = pointerIndex;
						moveRightStick(touchX, touchY, yawAutoCenter);
					}

				}

				if (touchX > buttonMinX[0] && touchX < buttonMaxX[0]
						&& touchY < buttonMaxY[0] && touchY > buttonMinY[0]
						&& touchMode == 1) {
					decreaseYaw();
				}

				if (touchX > buttonMinX[1] && touchX < buttonMaxX[1]
						&& touchY < buttonMaxY[1] && touchY > buttonMinY[1]
						&& touchMode == 1) {
					increaseYaw();
				}

				if (touchX > buttonMinX[2] && touchX < buttonMaxX[2]
						&& touchY < buttonMaxY[2] && touchY > buttonMinY[2]
						&& touchMode == 1) {
					decreasePitch();
				}

				if (touchX > buttonMinX[3] && touchX < buttonMaxX[3]
						&& touchY < buttonMaxY[3] && touchY > buttonMinY[3]
						&& touchMode == 1) {
					increasePitch();
				}

				if (touchX > buttonMinX[4] && touchX < buttonMaxX[4]
						&& touchY < buttonMaxY[4] && touchY > buttonMinY[4]
						&& touchMode == 1) {
					decreaseRoll();
				}

				if (touchX > buttonMinX[5] && touchX < buttonMaxX[5]
						&& touchY < buttonMaxY[5] && touchY > buttonMinY[5]
						&& touchMode == 1) {
					increaseRoll();
				}

				if (AppConfig.productName == "EXPLORATION_UFO"
						|| AppConfig.productName == "MINI_ORION") {
					// The true message goes out only when this or an earlier down claimed a stick.
					if (leftStickIndex != -1 || rightStickIndex != -1) {
						Message msg = Message.obtain();
						msg.obj = new Boolean(true);
						hostActivity.delayHandler
								.sendMessage(msg);
					}
				}

				break;
			case MotionEvent.ACTION_MOVE: // finger move
				// Each reported pointer is checked against the stored stick indices.
				for (int i = 0; i < pointerCount; i++) {
					touchX = (int) event.getX(i);
					touchY = (int) event.getY(i);
					if (leftStickIndex == i) {
						// inside outer circle of left joystick?
						int dx = touchX - centerX[0];
						int dy = touchY - centerY[1];
						int radius = (int) Math.sqrt(Math.pow(dx, 2)
								+ Math.pow(dy, 2));
						// Both branches call moveLeftStick because leftStickIndex equals i here.
						// Clamping to the travel circle happens inside moveLeftStick.
						if (radius <= outerRadius + buttonSize) {
							moveLeftStick(touchX, touchY, true);
						} else {
							if (leftStickIndex != -1) {
								moveLeftStick(touchX, touchY, true);
							}
						}
					}

					if (rightStickIndex == i) {
						// Odd modes always move the right stick. The default mode passes
						// yawAutoCenter, so tilt control blocks touch input on the right pad.
						if (modeIndex % 2 == 1) {
							// inside outer circle of right joystick?
							int dx = touchX - centerX[1];
							int dy = touchY - centerY[1];
							int radius = (int) Math.sqrt(Math.pow(dx, 2)
									+ Math.pow(dy, 2));
							if (radius <= outerRadius + buttonSize) {
								moveRightStick(touchX, touchY, true);
							} else {
								if (rightStickIndex != -1) {
									moveRightStick(touchX, touchY, true);
								}
							}
						} else {
							// inside outer circle of right joystick?
							int dx = touchX - centerX[1];
							int dy = touchY - centerY[1];
							int radius = (int) Math.sqrt(Math.pow(dx, 2)
									+ Math.pow(dy, 2));
							if (radius <= outerRadius + buttonSize) {
								moveRightStick(touchX, touchY, yawAutoCenter);
							} else {
								if (rightStickIndex != -1) {
									moveRightStick(touchX, touchY,
											yawAutoCenter);
								}
							}
						}
					}
				}

				if (AppConfig.productName == "EXPLORATION_UFO"
						|| AppConfig.productName == "MINI_ORION") {
					if (leftStickIndex != -1 || rightStickIndex != -1) {
						Message msg = Message.obtain();
						msg.obj = new Boolean(true);
						hostActivity.delayHandler
								.sendMessage(msg);
					}
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Lowers the yaw trim by one step with a floor of 5 (6→5, 5→4→5). It saves all three trims
	 * when profileId is odd and plays a click, using the second sound at step 48.
	 */
	private void decreaseYaw() {
		yawValue--;
		if (yawValue <= 5) {
			yawValue = 5;
		}
		yawTrim = (byte) yawTrimValue(yawValue);

		// With an even profileId the change lasts only until reloadProfile or the next
		// computeLayout reads preferences again.
		if (profileId % 2 == 1) {
			preferences.saveTrimProfile(profileId, profileIndex, pitchValue, yawValue,
					rollValue);
		}

		if (tickSound == null) {
			tickSound = new Media(hostActivity,
					R.drawable.anjian2);
		}

		if (stopSound == null) {
			stopSound = new Media(hostActivity,
					R.drawable.anjian4);
		}

		if (yawValue == 48) {
			if (getAdjustAudioEnable())
				stopSound.play();
		} else {
			if (getAdjustAudioEnable())
				tickSound.play();
		}
	}

	private void increaseYaw() {
		yawValue++;
		// Yaw trim stays within 5..91. With maxValue 96, a press at 91 reaches 92, and 92 ≥
		// 92 sets it back to 91.
		if (yawValue >= maxValue - 4) {
			yawValue = maxValue - 5;
		}
		yawTrim = (byte) yawTrimValue(yawValue);

		if (profileId % 2 == 1) {
			preferences.saveTrimProfile(profileId, profileIndex, pitchValue, yawValue,
					rollValue);
		}

		if (tickSound == null) {
			tickSound = new Media(hostActivity,
					R.drawable.anjian2);
		}

		if (stopSound == null) {
			stopSound = new Media(hostActivity,
					R.drawable.anjian4);
		}

		if (yawValue == 48) {
			if (getAdjustAudioEnable())
				stopSound.play();
		} else {
			if (getAdjustAudioEnable())
				tickSound.play();
		}
	}

	/**
	 * For the three product names tested here, the roll buttons do nothing. Otherwise the floor is
	 * step 2.
	 */
	private void decreaseRoll() {
		if (AppConfig.productName == "EXPLORATION_UFO"
				|| AppConfig.productName == "MINI_ORION"
				|| AppConfig.productName == "ABE_720P_UFO") {
			// do nothing
		} else {
			rollValue--;
			if (rollValue <= 2) {
				rollValue = 2;
			}
			rollTrim = (byte) rollTrimValue(rollValue);

			if (profileId % 2 == 1) {
				preferences.saveTrimProfile(profileId, profileIndex, pitchValue,
						yawValue, rollValue);
			}

			if (tickSound == null) {
				tickSound = new Media(hostActivity,
						R.drawable.anjian2);
			}

			if (stopSound == null) {
				stopSound = new Media(hostActivity,
						R.drawable.anjian4);
			}

			if (rollValue == 48) {
				if (getAdjustAudioEnable())
					stopSound.play();
			} else {
				if (getAdjustAudioEnable())
					tickSound.play();
			}
		}
	}

	/**
	 * The ceiling is maxValue − 1, so 95 stays 95: 95→96→95.
	 */
	private void increaseRoll() {
		if (AppConfig.productName == "EXPLORATION_UFO"
				|| AppConfig.productName == "MINI_ORION"
				|| AppConfig.productName == "ABE_720P_UFO") {
			// do nothing
		} else {
			rollValue++;
			if (rollValue >= maxValue) {
				rollValue = maxValue - 1;
			}
			rollTrim = (byte) rollTrimValue(rollValue);

			if (profileId % 2 == 1) {
				preferences.saveTrimProfile(profileId, profileIndex, pitchValue,
						yawValue, rollValue);
			}

			if (tickSound == null) {
				tickSound = new Media(hostActivity,
						R.drawable.anjian2);
			}

			if (stopSound == null) {
				stopSound = new Media(hostActivity,
						R.drawable.anjian4);
			}

			if (rollValue == 48) {
				if (getAdjustAudioEnable())
					stopSound.play();
			} else {
				if (getAdjustAudioEnable())
					tickSound.play();
			}
		}
	}

	/**
	 * Floor of step 4: 5→4, 4→3→4.
	 */
	private void decreasePitch() {
		pitchValue--;
		if (pitchValue <= 4) {
			pitchValue = 4;
		}
		pitchTrim = (byte) pitchTrimValue(pitchValue);

		if (profileId % 2 == 1) {
			preferences.saveTrimProfile(profileId, profileIndex, pitchValue, yawValue,
					rollValue);
		}

		// Unlike the yaw and roll handlers, this does not create tickSound or stopSound. When
		// adjust audio is enabled, they must already exist before the first pitch button press.
		if (pitchValue == 48) {
			if (getAdjustAudioEnable())
				stopSound.play();
		} else {
			if (getAdjustAudioEnable())
				tickSound.play();
		}
	}

	/**
	 * Ceiling of maxValue − 4 = 92: 92→93→92.
	 */
	private void increasePitch() {
		pitchValue++;
		if (pitchValue >= maxValue - 4) {
			pitchValue = maxValue - 4;
		}
		pitchTrim = (byte) pitchTrimValue(pitchValue);

		if (profileId % 2 == 1) {
			preferences.saveTrimProfile(profileId, profileIndex, pitchValue, yawValue,
					rollValue);
		}

		if (pitchValue == 48) {
			if (getAdjustAudioEnable())
				stopSound.play();
		} else {
			if (getAdjustAudioEnable())
				tickSound.play();
		}
	}

	/**
	 * The trim offset uses the argument, but the return value reads the field pitchValue, and its
	 * sign is the reverse of roll and yaw. With pitchValue 50 it returns -2, while rollValue
	 * 50 gives +2.
	 */
	public int pitchTrimValue(int dataStringPosition) {
		// The division by 47 is done first. With trimYRange 182 that is 3 pixels per step, so step
		// 50 gives an offset of 6.
		pitchTrimOffset = (dataStringPosition - centerOffset) * (trimYRange / 47);
		if (pitchRunnable != null)
			uiHandler.post(pitchRunnable);

		return centerOffset - pitchValue;
	}

	/**
	 * The return value reads the field, which every caller has already set to the argument.
	 * Example: rollValue 50 returns +2 and sets the offset to 2 × 3 = 6 pixels.
	 */
	public int rollTrimValue(int dataStringPosition) {
		rollTrimOffset = (dataStringPosition - centerOffset) * (trimXRange / 47);
		// Roll and yaw share one display task, so both post yawRunnable.
		if (yawRunnable != null)
			uiHandler.post(yawRunnable);

		return rollValue - centerOffset;
	}

	public int yawTrimValue(int dataStringPosition) {
		yawTrimOffset = (dataStringPosition - centerOffset) * (trimXRange / 47);

		if (yawRunnable != null)
			uiHandler.post(yawRunnable);

		return yawValue - centerOffset;
	}

	/**
	 * The finger is clamped into a circle of radius outerRadiusY around (centerX[0], centerY[1])
	 * and a horizontal dead zone is applied. The horizontal offset becomes roll, or yaw when axes
	 * are swapped, and the vertical offset becomes throttle. Centre and trim are then added and
	 * the results clamped to 1..255. When valid is false the method returns without change.
	 */
	private void moveLeftStick(int newX, int newY, boolean valid) {
		if (!valid)
			return;

		int prevThrottle = this.throttleStick;
		// The stored yaw is already mirrored when reversed: unmirror it, so yaw comes out unchanged
		// when this stick leaves it alone.
		int yaw = reverseOrientation ? centerStick - this.yawOutput + centerStick : this.yawOutput;
		int roll = this.rollOutput;

		// In swapped odd modes the knob keeps its current X, so this stick moves only vertically.
		if (swapAxes != 0 && modeIndex % 2 == 1) {
			newX = drawX[0];
		}

		// A finger on or past the circle is replaced by the nearest point on it.
		if (pathCalculator.distance(newX, newY, centerX[0], centerY[1]) >= outerRadiusY) {
			anchorPoint = pathCalculator.pointOnCircle(newX, newY, centerX[0], centerY[1], outerRadiusY);

			if (Math.abs(anchorPoint.x - centerX[0]) > deadZone)// dead zone
				drawX[0] = anchorPoint.x;
			else
				drawX[0] = centerX[0];

			drawY[0] = anchorPoint.y;
		} else {
			if (Math.abs(newX - centerX[0]) > deadZone)// dead zone
				drawX[0] = newX;
			else
				drawX[0] = centerX[0];

			drawY[0] = newY;
		}

		// In track mode the horizontal offset is ignored, so roll and yaw keep their current
		// values.
		if (!trackControlMode) {
			if (swapAxes == 0) {
				if ((drawX[0] - centerX[0]) >= deadZone)// dead zone
				{
					// Example: deadZone 50, outerRadius 350 and a 225-pixel offset give (225 − 50)
					// × 80 / 350 = 40. Adding 128 with zero trim gives 168.
					roll = ((drawX[0] - centerX[0] - deadZone) * 80 / outerRadius);
				} else if ((centerX[0] - drawX[0]) >= deadZone)// dead zone
				{
					roll = ((drawX[0] - centerX[0] + deadZone) * 80 / outerRadius);
				} else {
					roll = 0;
				}
			} else {
				if (modeIndex % 2 == 1) {
					// do nothing
				} else {
					if (Math.abs(drawX[0] - centerX[0]) > deadZone) {// dead zone
						if (drawX[0] > centerX[0]) {
							// Integer division comes before the sensitivity factor. With halfRange
							// 80 and innerRangeX 350, an offset of 225 gives 175 × 80 / 350 = 40,
							// then × 0.5 = 20.
							yaw = (int) (((drawX[0] - centerX[0] - deadZone) * halfRange) / innerRangeX * sensitivity);
						} else {
							yaw = (int) (((drawX[0] - centerX[0] + deadZone) * halfRange) / innerRangeX * sensitivity);
						}
					} else {
						// The knob was snapped to the centre for offsets inside the dead zone, so
						// this yields 0.
						yaw = (int) ((drawX[0] - centerX[0]) * halfRange / innerRangeX * sensitivity);
					}
				}
			}
		}

		// Throttle is 0 when the knob is within 10 pixels of the box's lower edge, hitMaxY[0]; for
		// the product names tested here this also calls resetFlyBack.
		if (Math.abs(hitMaxY[0] - drawY[0]) <= 10) {
			throttleStick = 0x00;
			if (AppConfig.productName == "KY_UFO"
					|| AppConfig.productName == "VIVITAR_UFO"
					|| AppConfig.productName == "NERF_DRONE"
					|| AppConfig.productName == "ABE_UFO"
					|| AppConfig.productName == "VISOR_VR")
				hostActivity.resetFlyBack();
		} else if (drawY[0] == centerY[1]) {
			throttleStick = neutralValue;
		} else if (drawY[0] > centerY[1]) {
			// Both branches use one formula. With innerRangeY 390, a knob 195 pixels above the
			// middle gives 192, 195 below gives 64, and 390 above gives 256, which is clamped to
			// 255.
			throttleStick = (centerY[1] - drawY[0]) * neutralValue / innerRangeY + neutralValue;

		} else if (drawY[0] < centerY[1]) {
			throttleStick = (centerY[1] - drawY[0]) * neutralValue / innerRangeY + neutralValue;
		}

		if (throttleStick > maxOutput)
			throttleStick = maxOutput;

		if (!trackControlMode) {
			if (swapAxes == 0) {
				if (AppConfig.productName != "EXPLORATION_UFO" && AppConfig.productName != "MINI_ORION") {
					roll += centerStick;
					roll += rollTrim;
				} else {
					// For these two product names the roll delta is also scaled by sensitivity.
					roll = (int) (roll * sensitivity + centerStick + rollTrim);
				}
			} else {
				if (modeIndex % 2 == 0) {
					yaw += centerStick;
					yaw += yawTrim;
				}
			}

			// For these product names, any change of throttle calls resetFlyBack.
			if (AppConfig.productName == "ABE_720P_UFO" || AppConfig.productName == "XINAO_UFO" || AppConfig.productName == "JJRC_UFO") {
				if (prevThrottle != throttleStick)
					hostActivity.resetFlyBack();
			}
		}

		if (yaw < 1) {
			yawOutput = 1;
		} else if (yaw > maxOutput) {
			yawOutput = maxOutput;
		} else {
			yawOutput = yaw;
		}

		if (roll < 1) {
			rollOutput = 1;
		} else if (roll > maxOutput) {
			rollOutput = maxOutput;
		} else {
			rollOutput = roll;
		}

		// Mirroring around 128 maps 200 to 56 and 1 to 255. Pitch is not this stick's.
		if (reverseOrientation) {
			yawOutput = centerStick - yawOutput + centerStick;
		}
	}

	/**
	 * Clamps the finger to a circle of radius rangeX around the right centre and applies the dead
	 * zone on each axis separately. The horizontal offset becomes yaw, or roll when swapped, and
	 * the vertical offset becomes pitch unless the mode is odd. Edge pushes can force a full 360
	 * roll. Yaw and pitch are clamped to 1..255; roll is stored without that clamp.
	 */
	private void moveRightStick(int newX, int newY, boolean valid) {
		if (!valid)
			return;

		// The stored pitch and yaw are already mirrored when reversed: unmirror them, so an axis
		// this stick leaves alone comes out unchanged.
		int pitch = reverseOrientation ? centerStick - this.pitchOutput + centerStick : this.pitchOutput;
		int yaw = reverseOrientation ? centerStick - this.yawOutput + centerStick : this.yawOutput;
		int prevPitch = pitch;
		int roll = this.rollOutput;

		// In swapped odd modes the knob keeps its current Y, so this stick moves only sideways.
		if (swapAxes != 0 && modeIndex % 2 == 1) {
			newY = drawY[1];
		}

		if (pathCalculator.distance(newX, newY, centerX[1], centerY[1]) >= rangeX) {
			anchorPoint = pathCalculator.pointOnCircle(newX, newY, centerX[1], centerY[1], rangeX);

			if (Math.abs(anchorPoint.x - centerX[1]) > deadZone)// dead zone
				drawX[1] = anchorPoint.x;
			else
				drawX[1] = centerX[1];

			if (Math.abs(anchorPoint.y - centerY[1]) > deadZone)// dead zone
				drawY[1] = anchorPoint.y;
			else
				drawY[1] = centerY[1];
		} else {
			if (Math.abs(newX - centerX[1]) > deadZone) {// dead zone
				drawX[1] = newX;
			} else {
				drawX[1] = centerX[1];
			}

			if (Math.abs(newY - centerY[1]) > deadZone) {// dead zone
				drawY[1] = newY;
			} else {
				drawY[1] = centerY[1];
			}
		}

		if (swapAxes == 0) {
			if (Math.abs(drawX[1] - centerX[1]) > deadZone)// dead zone
			{
				if (drawX[1] > centerX[1]) {
					yaw = (int) (((drawX[1] - centerX[1] - deadZone) * halfRange) / innerRangeX * sensitivity);
				} else {
					yaw = (int) (((drawX[1] - centerX[1] + deadZone) * halfRange) / innerRangeX * sensitivity);
				}
			} else {
				yaw = (int) ((drawX[1] - centerX[1]) * halfRange / innerRangeX * sensitivity);
			}
		} else {
			if ((drawX[1] - centerX[1]) >= deadZone)// dead zone
			{
				// Same roll scale as the left stick: (offset − deadZone) × 80 / outerRadius.
				roll = (drawX[1] - centerX[1] - deadZone) * 80 / outerRadius;
			} else if ((centerX[1] - drawX[1]) >= deadZone) {// dead zone
				roll = (drawX[1] - centerX[1] + deadZone) * 80 / outerRadius;
			} else {
				roll = 0;
			}
		}

		// Odd modes finalise only roll here, so pitch keeps its previous value.
		if (modeIndex % 2 == 1) {
			if (AppConfig.productName != "EXPLORATION_UFO" && AppConfig.productName != "MINI_ORION") {
				if (AppConfig.productName == "XINAO_UFO") {
					// For this product name, roll scales by 1 when sensitivity is at least 1 and
					// by 0.3 otherwise.
					roll = (int) (roll
							* ((sensitivity >= 1) ? 1f : 0.3f) + centerStick + rollTrim);
				} else {
					roll += centerStick;
					// Masking keeps roll in 0..255 by wrapping, so 260 becomes 4.
					roll = (roll + rollTrim) & 0xff;
				}
			} else {
				roll = (int) (roll * sensitivity + centerStick + rollTrim);
			}
		} else {
			int pitchDelta;

			if (Math.abs(drawY[1] - centerY[1]) > deadZone) {// dead zone
				if (drawY[1] > centerY[1]) {
					// Screen y grows downward, so the delta is negated. A knob 225 above the
					// centre with deadZone 50 gives −(−175 × 80 / 350) × 0.5 = 20.
					pitchDelta = (int) (-((drawY[1] - centerY[1] - deadZone)
							* halfRange / innerRangeX) * sensitivity);
				} else {
					pitchDelta = (int) (-((drawY[1] - centerY[1] + deadZone)
							* halfRange / innerRangeX) * sensitivity);
				}

				// For these product names, pushing forward past half of innerRangeX calls
				// resetFlyBack; the next check does the same in either direction for one more.
				if ((AppConfig.productName == "KY_UFO"
						|| AppConfig.productName == "NERF_DRONE"
						|| AppConfig.productName == "VIVITAR_UFO" || AppConfig.productName == "VISOR_VR")
						&& (centerY[1] - drawY[1]) > innerRangeX / 2)
					hostActivity.resetFlyBack();

				if (AppConfig.productName == "ABE_UFO"
						&& Math.abs(centerY[1] - drawY[1]) > innerRangeX / 2)
					hostActivity.resetFlyBack();
			} else {
				pitchDelta = (int) ((centerY[1] - drawY[1]) * halfRange / innerRangeX * sensitivity);
			}

			// The trigger zone uses the raw finger, not the clamped knob. With rangeX 400, a push
			// of at least 350 sideways while staying within 50 vertically counts.
			int interval = rangeX * 7 / 8;

			// pushing to the edge along one axis triggers a 360 roll
			if (Math.abs(newX - centerX[1]) >= interval
					&& Math.abs(newY - centerY[1]) <= (rangeX / 8)
					&& hostActivity.is360Enabled()) {

				// A left push forces yaw to 1 and a right push to 255. Each qualifying move event
				// starts another roll thread while is360Enabled returns true.
				if (newX < centerX[1]) {
					yaw = 1;
					startLeftRoll();
				} else {
					yaw = 0xff;
					startRightRoll();
				}

				// For these product names the host's 360 mode is switched off after one trigger.
				if (AppConfig.productName == "GX_WIFIUFO"
						|| AppConfig.productName == "JJRC_UFO"
						|| AppConfig.productName == "XINAO_UFO"
						|| AppConfig.productName == "HISKY_FPV"
						|| AppConfig.productName == "YXIANG_WIFI"
						|| AppConfig.productName == "XK_INNOVATE")
					hostActivity.set360Mode(false);
			} else {
				if (swapAxes == 0) {
					yaw += centerStick;
					yaw += yawTrim;
				} else {
					if (AppConfig.productName != "EXPLORATION_UFO" && AppConfig.productName != "MINI_ORION") {
						roll += centerStick;
						roll = (roll + rollTrim) & 0xff;
					} else {
						roll = (int) (roll * sensitivity + centerStick + rollTrim);
					}
				}
			}

			if (Math.abs(newY - centerY[1]) >= interval
					&& Math.abs(newX - centerX[1]) <= (rangeX / 8)
					&& hostActivity.is360Enabled()) {

				// An upward push forces pitch to 255 and a downward push to 1.
				if (newY < centerY[1]) {
					pitch = 0xff;
					startFrontRoll();
				} else {
					pitch = 1;
					startBackRoll();
				}

				if (AppConfig.productName == "GX_WIFIUFO"
						|| AppConfig.productName == "JJRC_UFO"
						|| AppConfig.productName == "XINAO_UFO"
						|| AppConfig.productName == "HISKY_FPV"
						|| AppConfig.productName == "YXIANG_WIFI"
						|| AppConfig.productName == "XK_INNOVATE")
					hostActivity.set360Mode(false);
			} else {
				pitch = pitchDelta + centerStick + pitchTrim;
			}

		}

		// prevPitch holds the unmirrored value, so a mirror switch alone does not count as a
		// change.
		if (AppConfig.productName == "ABE_720P_UFO"
				|| AppConfig.productName == "XINAO_UFO"
				|| AppConfig.productName == "JJRC_UFO") {
			if (prevPitch != pitch)
				hostActivity.resetFlyBack();
		}

		if (yaw < 1) {
			yawOutput = 1;
		} else if (yaw > maxOutput) {
			yawOutput = maxOutput;
		} else {
			yawOutput = yaw;
		}

		if (pitch < 1) {
			pitchOutput = 1;
		} else if (pitch > maxOutput) {
			pitchOutput = maxOutput;
		} else {
			pitchOutput = pitch;
		}

		// Roll is stored as computed, without the clamp used for yaw and pitch.
		rollOutput = roll;

		if (reverseOrientation) {
			yawOutput = centerStick - yawOutput + centerStick;
			pitchOutput = centerStick - pitchOutput + centerStick;
		}

	}

	/**
	 * Mode 2 turns off right-stick auto-centre, which blocks right-pad touches in the default
	 * mode, and widens the delta range to 255. Leaving mode 2 recentres the right knob and both
	 * outputs to 128, without trim, once.
	 */
	public void setControlMode(int mode) {
		controlMode = mode;
		if (controlMode == 2) {
			gravityActive = true;

			yawAutoCenter = false;

			setGravityControlDataRange(true);
		} else {
			if (gravityActive) {
				yawAutoCenter = true;
				drawX[1] = centerX[1];
				drawY[1] = centerY[1];
				yawOutput = centerStick;
				pitchOutput = centerStick;
				gravityActive = false;
			}

			setGravityControlDataRange(false);
		}
	}

	// position dot using measured pitch and bank
	public void applyGravityTilt(float pitchAngle, float yawAngle) {
		if (!layoutReady)
			return;

		// Each axis maps angle / 90 × 200, so ±45 gives ±100 and 22.5 gives 50. Values past that
		// are clamped below.
		int adjustedX = (int) Math.rint(pitchAngle / 90f * 100f * 2f);// restrict
																		// to
																		// -100~100
		int adjustedY = (int) Math.rint(yawAngle / 90f * 100f * 2f);// restrict
																	// to
																	// -100~100

		if (adjustedX > 100) {
			adjustedX = 100;
		}

		if (adjustedX < -100) {
			adjustedX = -100;
		}

		if (adjustedY > 100) {
			adjustedY = 100;
		}

		if (adjustedY < -100) {
			adjustedY = -100;
		}

		if (swapAxes == 0) {
			// convert rudder value to x, y coordinates
			if (yawAutoCenter) {
				// Only with auto-centre on, which gravity mode turns off, does the vertical tilt
				// also move the throttle. Example: 50 with outerRadiusY 400 puts the knob 200
				// pixels below centerY[0].
				drawY[0] = (adjustedY * outerRadiusY + centerY[0] * 100) / 100;
				moveLeftStick(centerX[0], drawY[0], true);
			}

			// The tilt picks a knob point as a percentage of rangeX from the right centre: −50
			// with rangeX 400 is 200 pixels left. moveRightStick then maps it as if touched.
			drawY[1] = (adjustedY * rangeX + centerY[1] * 100) / 100;
			drawX[1] = (adjustedX * rangeX + centerX[1] * 100) / 100;
			moveRightStick(drawX[1], drawY[1], true);
		} else {
			// convert rudder value to x, y coordinates
			dragX = (adjustedX * rangeX + centerX[1] * 100)
					/ 100;
			dragY = (adjustedY * rangeX + centerY[1] * 100)
					/ 100;

			if (Math.abs(dragX - centerX[1]) > deadZone) {// dead zone
				if (dragX > centerX[1]) {
					yawOutput = ((dragX - centerX[1] - deadZone) * halfRange / innerRangeX);
					yawOutput = (int) (yawOutput * sensitivity);
				} else {
					yawOutput = ((dragX - centerX[1] + deadZone) * halfRange / innerRangeX);
					yawOutput = (int) (yawOutput * sensitivity);
				}
			} else {
				yawOutput = ((dragX - centerX[1]) * halfRange / innerRangeX);
				yawOutput = (int) (yawOutput * sensitivity);
			}

			if (Math.abs(dragY - centerY[1]) > deadZone) {// dead zone
				if (dragY > centerY[1]) {
					pitchOutput = -((dragY - centerY[1] - deadZone) * halfRange / innerRangeX);
					pitchOutput = (int) (pitchOutput * sensitivity);
				} else {
					pitchOutput = -((dragY - centerY[1] + deadZone) * halfRange / innerRangeX);
					pitchOutput = (int) (pitchOutput * sensitivity);
				}
			} else {
				pitchOutput = ((centerY[1] - dragY) * halfRange / innerRangeX);
				pitchOutput = (int) (pitchOutput * sensitivity);
			}

			yawOutput += centerStick;
			yawOutput += yawTrim;
			pitchOutput += centerStick;
			pitchOutput += pitchTrim;

			if (yawOutput < 1) {
				yawOutput = 1;
			} else if (yawOutput > maxOutput) {
				yawOutput = maxOutput;
			}

			if (pitchOutput < 1) {
				pitchOutput = 1;
			} else if (pitchOutput > maxOutput) {
				pitchOutput = maxOutput;
			}
		}
	}

	/**
	 * Sets the left knob height from throttleStick. With outerRadiusY 400, 192 sits 200 above
	 * centerY[1]. With innerRangeY 390 and deadZone 50, 0 sits 440 below, and 64 sits 195 below.
	 */
	public void updateThrottleY() {
		if (throttleStick > neutralValue) {
			drawY[0] = centerY[1] - (throttleStick - neutralValue) * outerRadiusY / 128;
		} else if (throttleStick == 0) {
			drawY[0] = centerY[1] + innerRangeY + deadZone;
		} else {
			drawY[0] = centerY[1] + (neutralValue - throttleStick) * innerRangeY / 128;
		}
	}

	/**
	 * Inverse of the yaw and pitch mapping without the dead zone. With halfRange 80 and rangeX
	 * 400, pitchOutput 208 and zero trim put the knob 400 pixels above centre.
	 */
	public void updateRightStickPosition() {
		float adjustY = pitchOutput - centerStick - pitchTrim;
		drawY[1] = (int) (centerY[1] - (adjustY * rangeX / halfRange));

		float adjustX = yawOutput - centerStick - yawTrim;
		drawX[1] = (int) (centerX[1] + (adjustX * rangeX / halfRange));
	}

	public void setActionTime(long ms) {
		actionDelay = ms;
	}

	public void nudgeYawLeft() {
		// The change is not clamped: from 128 with halfRange 80 it gives 48, and a second call
		// gives −32.
		yawOutput -= halfRange;

		updateRightStickPosition();

		// The follow-up task runs on this view's queue after actionDelay milliseconds.
		postDelayed(new RudderYawIncrement(this), actionDelay);
	}

	public void nudgeYawRight() {
		yawOutput += halfRange;

		updateRightStickPosition();

		postDelayed(new RudderYawDecrement(this), actionDelay);
	}

	public void nudgePitchUp() {
		pitchOutput += halfRange;

		updateRightStickPosition();

		postDelayed(new RudderPitchDecrement(this), actionDelay);
	}

	public void nudgePitchDown() {
		pitchOutput -= halfRange;

		updateRightStickPosition();

		postDelayed(new RudderPitchIncrement(this), actionDelay);
	}

	public void nudgeThrottleUp() {
		// From 128 this gives 213, with no clamp at 255.
		throttleStick += 85;
		updateThrottleY();

		postDelayed(new ThrottleUpTask(this), actionDelay);
	}

	public void nudgeThrottleDown() {
		throttleStick -= 85;
		updateThrottleY();

		postDelayed(new ThrottleDownTask(this), actionDelay);
	}

	// voice commands: each is one nudge of the right stick or the throttle
	public void moveForward() {
		nudgePitchUp();
	}

	public void moveBackward() {
		nudgePitchDown();
	}

	public void moveLeft() {
		nudgeYawLeft();
	}

	public void moveRight() {
		nudgeYawRight();
	}

	public void rise() {
		nudgeThrottleUp();
	}

	public void fall() {
		nudgeThrottleDown();
	}

	/**
	 * Throttle value that sendCommand puts out: 128 on start, 0 on lock.
	 */
	public int controlValue = 0;

	/**
	 * Level that GradualDecreaseTask lowers step by step while the link is down.
	 */
	public int level = 0;

	public void sendCommand() {
		// Copies controlValue into the throttle and moves the knob to match.
		throttleStick = controlValue;
		updateThrottleY();
	}

	/**
	 * Zeroes every control: throttle 0, roll, pitch and yaw back to 128 plus their trims, both
	 * knobs drawn at their centres.
	 */
	public void stopAll() {
		// Holds the same lock as the touch handlers, so a touch cannot interleave with this reset.
		synchronized (hostActivity.stateLock) {
			throttleStick = 0;
			updateThrottleY();
			drawX[0] = centerX[0];
			drawX[1] = centerX[1];
			drawY[1] = centerY[1];
			rollOutput = rollTrim + centerStick;
			pitchOutput = pitchTrim + centerStick;
			yawOutput = yawTrim + centerStick;
		}
	}

	/**
	 * If the last touch lies in a pad, that stick is remapped at the stored point. Otherwise pitch
	 * and yaw deviations from their trimmed centre are rescaled by new / old, where the old scale
	 * is assumed from the cycle 0.5→0.75→1.0→0.5. Example: scale 1.0, pitchOutput 158 and zero
	 * trim give 30 / 0.75 = 40, so 168. Any other scale leaves the outputs unchanged.
	 */
	public void scaleTrimsByFactor(float scale) {
		if (touchX > hitMinX[0] && touchX <= hitMaxX[0] && touchY >= hitMinY[0]
				&& touchY <= hitMaxY[0] && touchMode == 1) {
			moveLeftStick(touchX, touchY, true);
		} else if (touchX > hitMinX[1] && touchX <= hitMaxX[1]
				&& touchY >= hitMinY[1] && touchY <= hitMaxY[1]
				&& touchMode == 1) {
			if (modeIndex % 2 == 1) {
				moveRightStick(touchX, touchY, true);
			} else {
				moveRightStick(touchX, touchY, yawAutoCenter);
			}
		} else {
			if (scale == 1.0f) {
				pitchOutput = (int) ((pitchOutput - pitchTrim - neutralValue) / 0.75f * scale)
						+ neutralValue + pitchTrim;
				yawOutput = (int) ((yawOutput - yawTrim - neutralValue) / 0.75f * scale)
						+ neutralValue + yawTrim;
			}

			if (scale == 0.75f) {
				pitchOutput = (int) ((pitchOutput - pitchTrim - neutralValue) / 0.5f * scale)
						+ neutralValue + pitchTrim;
				yawOutput = (int) ((yawOutput - yawTrim - neutralValue) / 0.5f * scale)
						+ neutralValue + yawTrim;
			}

			if (scale == 0.5f) {
				pitchOutput = (int) ((pitchOutput - pitchTrim - neutralValue) / 1.0f * scale)
						+ neutralValue + pitchTrim;
				yawOutput = (int) ((yawOutput - yawTrim - neutralValue) / 1.0f * scale)
						+ neutralValue + yawTrim;
			}
		}
	}

	public void reloadProfile() {
		// Rereads only the three trim steps. profileId and profileIndex keep the values from
		// computeLayout.
		profileValues = preferences.getTrimProfile();
		yawValue = profileValues[3];
		rollValue = profileValues[4];
		pitchValue = profileValues[2];
		yawTrim = (byte) yawTrimValue(yawValue);
		pitchTrim = (byte) pitchTrimValue(pitchValue);
		rollTrim = (byte) rollTrimValue(rollValue);
	}

	public boolean getLeftRoll() {
		return leftRollActive;
	}

	private void startLeftRoll() {
		// Each call starts a new thread. The roll flags are public so such threads can share state
		// with this view.
		new RollLeftThread(this).start();
	}

	public boolean getRightRoll() {
		return rightRollActive;
	}

	private void startRightRoll() {
		new RudderRightRollPulse(this).start();
	}

	public boolean getFrontRoll() {
		return frontRollActive;
	}

	private void startFrontRoll() {
		new RudderFrontRollPulse(this).start();
	}

	public boolean getBackRoll() {
		return backRollActive;
	}

	private void startBackRoll() {
		new RudderBackRollPulse(this).start();
	}

	/**
	 * Selects halfRange 127 in gravity mode and 80 otherwise.
	 */
	private void setGravityControlDataRange(boolean active) {
		if (!active) {
			rangeValue = defaultRange;
		} else {
			rangeValue = maxOutput;
		}
		halfRange = rangeValue / 2;
	}

	public void setPitchVisible(boolean visible) {
		pitchVisible = visible;
		if (pitchRunnable != null)
			uiHandler.post(pitchRunnable);
	}

	public void setYawAndRollVisible(boolean visible) {
		yawRollVisible = visible;
		if (yawRunnable != null)
			uiHandler.post(yawRunnable);
	}

	public void setRightRudderVisibleFlag(boolean visible) {

		rightRudderVisible = visible;
	}

	/**
	 * ObjectAnimator drives the "phase2" property through this getter and setter pair.
	 */
	public float getPhase2() {
		return phase2;
	}

	public void setPhase2(float offset) {
		phase2 = offset;
	}

	private void initTrackPath() {
		trackPath = new Path();
		trackMeasure = new PathMeasure();
		// Integer division: a 1920-pixel screen gives a 12-pixel step.
		trackStep = screenWidth / 150;
	}

	private void startTrackPath(float x, float y) {//设置画笔绘制轨迹坐标起点
		// Clears the previously painted track before starting a new one.
		hostActivity.trackPaintView.clearTrack();
		lastTrackX = x;
		lastTrackY = y;
		trackPath.reset();
		trackPath.moveTo(lastTrackX, lastTrackY);
	}

	private void extendTrackPath(float x, float y) {
		// The control point equals the current point, so each segment is a straight line to the
		// new finger position.
		trackPath.quadTo(lastTrackX, lastTrackY, x, y);

		lastTrackX = x;
		lastTrackY = y;

		hostActivity.trackPaintView.updateTrack(trackPath);
	}

	/**
	 * The arguments are not used. The drawn path is handed to the track view with the current
	 * grade, and any running animation is ended first so only one plays.
	 */
	private void finishTrackPath(float x, float y)//画笔重新画一条新的轨迹，，并开启动画
	{
		trackMeasure.setPath(trackPath, false);

		hostActivity.trackPaintView.finishTrack(trackPath, trackGrade);
		if (phaseAnimator != null)
			phaseAnimator.end();

		startTrackAnimation();
	}

	private void startTrackAnimation() {
		PathMeasure pathMeasure = new PathMeasure();
		pathMeasure.setPath(trackPath, false);
		trackLength = pathMeasure.getLength();

		// Duration is the number of whole steps along the path times the grade's step duration. A
		// 600-pixel path with a 12-pixel step gives 50 steps.
		long duration = (long) (trackLength / trackStep)
				* trackGrade.getStepDuration();
		// Animates phase2 linearly from 0 to 1, with the listener notified on each frame.
		phaseAnimator = ObjectAnimator.ofFloat(this, "phase2",
				minPhase, unitScale);

		phaseAnimator.setDuration(duration);
		phaseAnimator.addUpdateListener(phaseUpdateListener);
		phaseAnimator.setInterpolator(new LinearInterpolator());
		phaseAnimator.start();
	}

	/**
	 * Scales the tilt direction (tilt[0], tilt[1]) to length 81. The x part feeds yaw and the y
	 * part, negated, feeds pitch, each times sensitivity plus 128 and trim. Example (3, 4): x
	 * 48.6, y 64.8; with 0.5 yaw becomes 152 and pitch 96.
	 */
	void applyTiltVector(float[] tilt) {
		float x, y = stickRadius;
		float normalizedRoll;
		float normalizedPitch;

		// A zero tilt gives 128 plus trim. A tilt on only one axis puts the full length on that
		// axis.
		if (tilt[0] == 0 && tilt[1] == 0) {
			x = 0.0f;
			y = 0.0f;
		} else if (tilt[0] == 0 && tilt[1] != 0) {
			x = 0.0f;
		} else if (tilt[0] != 0 && tilt[1] == 0) {
			x = stickRadius;
			y = 0.0f;
		} else {
			x = (float) Math.sqrt(Math.pow(stickRadius, 2)
					/ (1 + Math.pow(tilt[1], 2) / Math.pow(tilt[0], 2)));
			y = Math.abs(tilt[1] * x / tilt[0]);
		}

		normalizedRoll = (tilt[0] < 0 ? -1 : 1) * x;
		normalizedPitch = y * (tilt[1] < 0 ? -1 : 1) * -1f;

		int yawCal = (int) (sensitivity * normalizedRoll) + centerStick + yawTrim;

		if (yawCal > maxOutput) {
			yawOutput = maxOutput;
		} else if (yawCal < 1) {
			yawOutput = 1;
		} else {
			yawOutput = yawCal;
		}

		int pitchCal = (int) (normalizedPitch * sensitivity) + centerStick + pitchTrim;

		if (pitchCal > maxOutput) {
			pitchOutput = maxOutput;
		} else if (pitchCal < 1) {
			pitchOutput = 1;
		} else {
			pitchOutput = pitchCal;
		}
	}

	public void setTrackControlGrade(
			TrackControlPaintView.TrackControlGrade grade) {
		trackGrade = grade;
	}

	public TrackControlPaintView.TrackControlGrade getTrackControlGrade() {
		return trackGrade;
	}

	/**
	 * Entering track mode hides the right stick and the trim displays. Leaving it ends any
	 * animation, clears the drawn track and sets pitch and yaw to 128 without trims.
	 */
	public void setTrackControlMode(boolean status) {
		trackControlMode = status;
		rightRudderVisible = !status;
		this.setPitchVisible(!status);
		this.setYawAndRollVisible(!status);

		if (!status) {
			if (phaseAnimator != null && phaseAnimator.isStarted())
				phaseAnimator.end();

			hostActivity.trackPaintView.clearTrack();
			pitchOutput = centerStick;
			yawOutput = centerStick;
		}
	}

	/**
	 * Despite the name, it leaves the trim steps alone. It stops the track animation, clears the
	 * track and sets pitch and yaw to 128 without their trims.
	 */
	public void resetTrims() {
		if (phaseAnimator != null && phaseAnimator.isStarted())
			phaseAnimator.end();

		hostActivity.trackPaintView.clearTrack();
		pitchOutput = centerStick;
		yawOutput = centerStick;
	}

	public boolean isTrackControlMode() {
		return trackControlMode;
	}

	public void setReverseOrientionMode(boolean enable) {
		// Applies from the next stick move; current outputs are not mirrored here.
		reverseOrientation = enable;
	}

	/**
	 * Gates the click sounds of the six trim buttons.
	 */
	public boolean adjustAudioEnabled;//按键调整，灵敏度是否提示内容

	public void setAdjustAudioEnable(boolean enable) {
		adjustAudioEnabled = enable;
	}

	public boolean getAdjustAudioEnable() {
		return adjustAudioEnabled;
	}

	/**
	 * Draws nothing per frame; it only keeps the GL viewport matched to the surface size.
	 */
	public class RudderRenderer implements GLSurfaceView.Renderer {

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			gl.glViewport(0, 0, width, height); //设置  opengl  绘制  的窗口大小，， x,y  宽度，，高度
		}

		@Override
		public void onDrawFrame(GL10 gl) {
		}

	}

}
