/*
 * Renders camera frames through an FHSDK play handle on the GLSurfaceView's GL thread. The
 * constructor creates the handle and records itself as the reachable instance. onSurfaceCreated
 * initialises the SDK, onSurfaceChanged stores the size and sets both viewports, and onDrawFrame
 * uploads any newly arrived frame before drawing with the current static view state. The frame
 * buffers are shared with the YUV callback and guarded by that callback object's monitor, while
 * the angles, zoom and modes are static fields that are read on every draw.
 */
package com.android.opengles;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.fh.lib.FHSDK;
import com.util.WiFiHandlerFH;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the camera frames through the fisheye library with the view state below, which the
 * surface's gestures and sensors, the indicator and the handler tasks read and write.
 */
public class GLFrameRenderer implements GLSurfaceView.Renderer {
	/**
	 * Set by the constructor, so getInstance returns the most recently built renderer, or null
	 * before any is built.
	 */
	private static GLFrameRenderer instance = null;

	// Fisheye library handle
	static int sdkHandle = 0;
	static int debugLevel = 0;
	/**
	 * Starts from the display metrics and is overwritten by onSurfaceChanged with the surface's
	 * real size.
	 */
	static int screenWidth;
	static int screenHeight;

	// Indicator item, view mode (0 and 6 turn by angles, the others by rollAngle) and sweep mode
	// (0/1 drag, 2 the four presets, 3 gyroscope)
	static int indicatorMode = 0;
	static int viewMode = 0;
	static int sweepMode = 0;
	static boolean resetView = false;

	static float horizontalAngle = 0.0f;
	static float verticalAngle = 0.0f;
	static float rollAngle = 0.0f;
	static float zoomDepth = 0.0f;
	static float[] presetAngles = new float[4];
	static int presetIndex = 0;

	// Fling momentum and the double-tap zoom animation
	static float horizontalVelocity = 0.0f;
	static float verticalVelocity = 0.0f;
	static float speed = 0.0f;
	static boolean animationPending = false;
	static boolean zoomingIn = false;

	static boolean frameReady = false;

	final Handler handler = new Handler();
	final Runnable frameUpdater = new FrameUpdater(this);
	final Runnable zoomAnimator = new AngleZoomAnimator(this);
	public final WiFiHandlerFH.YUVDataCallBackInterface yuvDataCallBack = new YuvFrameCallback(this);

	// Planes of the last frame (update(y, u, v)) or the packed frame (update(frame))
	byte[] yPlane;
	byte[] uPlane;
	byte[] vPlane;
	byte[] yuvBuffer;
	boolean planarFrame = false;
	int frameWidth = 0;
	int frameHeight = 0;

	public GLFrameRenderer(Context context, GLFrameSurface surface, DisplayMetrics metrics) {
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		sdkHandle = FHSDK.createPlayHandle();
		// Zoom starts at the SDK's maximum Z depth for this handle.
		zoomDepth = FHSDK.getMaxZDepth(sdkHandle);
		instance = this;
	}

	public static GLFrameRenderer getInstance() {
		return instance;
	}

	// Fling speeds in px/s; FrameUpdater turns them into angle steps that slow down every tick.
	public void setVelocityX(float velocityX) {
		horizontalVelocity = velocityX;
		// A fling of 1000 px/s gives speed 20. Both setters write speed, so the one called last
		// decides it, while each axis keeps its own velocity.
		speed = Math.abs(velocityX) / 50.0f;
	}

	public void setVelocityY(float velocityY) {
		verticalVelocity = velocityY;
		speed = Math.abs(velocityY) / 50.0f;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Runs on the GL thread with the new context current, and runs again whenever the surface
		// and its context are recreated.
		FHSDK.init(sdkHandle);
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		screenWidth = width;
		screenHeight = height;
		GLES20.glViewport(0, 0, width, height);
		FHSDK.setViewport(sdkHandle, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		// The callback's lock keeps the buffers whole while a new frame or size comes in.
		synchronized (yuvDataCallBack) {
			if (frameReady) {
				// Cleared before the upload, so each arrived frame goes to the SDK once; later
				// draws reuse what was last uploaded.
				frameReady = false;
				if (planarFrame) {
					FHSDK.update(sdkHandle, yPlane, uPlane, vPlane, frameWidth, frameHeight);
				} else {
					FHSDK.update(sdkHandle, yuvBuffer, frameWidth, frameHeight);
				}
			}
		}
		// Draws on every call, whether or not a new frame came, so angle and zoom changes show
		// even while the stream is idle.
		FHSDK.draw(sdkHandle, viewMode, horizontalAngle, verticalAngle, rollAngle, zoomDepth,
				presetAngles, resetView);
	}
}
