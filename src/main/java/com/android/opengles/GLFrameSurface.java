/*
 * Turns touch gestures on an OpenGL ES 2.0 surface into view changes by writing the static camera
 * fields of GLFrameRenderer. A pinch steps zoomDepth, a one-finger drag rotates the view or a
 * single preset pane, a fling passes its velocity to the renderer instance, and a double tap
 * raises animationPending. onDown snapshots the current angles and picks a screen quadrant;
 * onScroll then sets each angle from that snapshot plus the total drag since the down event.
 * registerSensors and unregisterSensors attach and detach the sensor listeners. updateOrientation
 * turns the stored accelerometer and magnetometer vectors into degrees and captures roll and pitch
 * offsets once.
 */
package com.android.opengles;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import com.fh.lib.FHSDK;

public class GLFrameSurface extends GLSurfaceView 
implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener, View.OnTouchListener {
	private static final String TAG = "XX";
	private static final float ZOOM_STEP = 0.1f;
	private Context context;
	private GLFrameRenderer renderer;
	private GestureDetector gestureDetector;
	/** Nanosecond time of the last gyroscope event, 0 until one arrives. */
	long lastGyroTimestamp;
	/**
	 * Snapshots taken in onDown. onScroll adds the drag to these rather than to the live values,
	 * so a drag never builds up across move events. They stay -1 until the first onDown.
	 */
	private float savedRollAngle = -1;
	float savedHorizontalAngle = -1;
	float savedVerticalAngle = -1;
	/**
	 * Zeroed on each ACTION_DOWN, then set to the finger spacing at the first two-finger move. It
	 * holds -1 only before any touch.
	 */
	private float pinchStartDistance = -1;
	/**
	 * Copy of the four presetAngles entries taken in onDown, indexed the same way as activeRegion.
	 */
	private float [] savedPositions = new float [4];
	/**
	 * Quadrant chosen in onDown, 0 to 3. It keeps its last value when a touch lands outside the
	 * stored screen size.
	 */
	private int activeRegion = 0;
	private static final float EPSILON = 0.000000001f;
	/**
	 * Set by a two-finger move and cleared on the next ACTION_UP, so one-finger moves after a
	 * pinch are ignored.
	 */
	private boolean bPinch = false;
	SensorManager  m_sensorManager;
	Sensor m_gyroSensor;
	private Sensor m_SensorAccel; //The sensor for the device's accelerometer
	private Sensor m_SensorMag;   //The sensor for the device's magnetometer

	float [] angles = new float [3];
	int 	     lastRotation = -1;
	/**
	 * Latest accelerometer and magnetometer vectors, both read together by updateOrientation.
	 */
	float   []    m_accelV=new float [3];
	float   []    m_magV =new float [3];
	/**
	 * A value of 0 means the offset has not been captured yet.
	 */
	float rollOffset = 0;
	float pitchOffset = 0;

	// Listener for the accelerometer and magnetometer sensors:
	final SensorEventListener m_sensorListener = new SensorValueListener(this);
	// Listener for the gyroscope sensor:
	private SensorEventListener m_gyroListener = new GyroscopeOrientationListener(this);

	public GLFrameSurface(Context context){
		super(context);
		super.setEGLContextClientVersion(2);
		this.context=context;
		renderer=GLFrameRenderer.getInstance();
		gestureDetector=new GestureDetector(this);
		gestureDetector.setIsLongpressEnabled(true);
		gestureDetector.setOnDoubleTapListener(this);
		this.setOnTouchListener(this);

		// getDefaultSensor returns null when the device has no sensor of that type.
		m_sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);  
		m_gyroSensor = m_sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) ; 
		m_SensorAccel = m_sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		m_SensorMag = m_sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
	}

	public void registerSensors(){
		try
		{
			// All three registrations share one try block, so an exception from one skips those
			// after it.
			m_sensorManager.registerListener(m_gyroListener, m_gyroSensor, SensorManager.SENSOR_DELAY_GAME);  
			m_sensorManager.registerListener(m_sensorListener,m_SensorAccel,SensorManager.SENSOR_DELAY_GAME);
			m_sensorManager.registerListener(m_sensorListener,m_SensorMag,SensorManager.SENSOR_DELAY_GAME);
		}
		catch(Exception e){			
		}
	}

	public void unregisterSensors(){
		try
		{
			m_sensorManager.unregisterListener(m_gyroListener, m_gyroSensor);  
			m_sensorManager.unregisterListener(m_sensorListener,m_SensorAccel);
			m_sensorManager.unregisterListener(m_sensorListener,m_SensorMag);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	public GLFrameSurface(Context context, AttributeSet attributeSet){
		super(context, attributeSet);
	}

	// The surface is built before its renderer, so the renderer is taken here.
	@Override
	public void setRenderer(Renderer renderer) {
		super.setRenderer(renderer);
		this.renderer = (GLFrameRenderer) renderer;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A new touch stops any fling motion and clears the pinch baseline.
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			renderer.setVelocityX(0);
			renderer.setVelocityY(0);
			pinchStartDistance=0.0f;
		}
		// The up that ends a pinch is not passed to the gesture detector.
		if (event.getAction() == MotionEvent.ACTION_UP && bPinch){ //reset flag
			bPinch = false;
			return false;
		}
		else if (event.getAction() == MotionEvent.ACTION_MOVE){
			// Once a pinch has started, the finger still down cannot begin a drag until every
			// finger lifts.
			if ((event.getPointerCount() == 1) && bPinch){
				return false;
			}
			else{
				if (event.getPointerCount() == 2){ //zoom here
					bPinch = true;
					// Pointer distance: pointers at (0,0) and (30,40) give 50.
					float distance = (float)Math.sqrt((event.getX(0)-event.getX(1))*(event.getX(0)-event.getX(1))+(event.getY(0)-event.getY(1))*(event.getY(0)-event.getY(1)));
					// pinchStartDistance is zeroed on ACTION_DOWN, so the first two-finger move of a
					// gesture only records the baseline.
					if (pinchStartDistance == 0){ //just start
						pinchStartDistance = distance;
					}
					else{
						// The baseline stays fixed for the whole pinch, so each move event adds
						// another step while the fingers are farther apart than at the start. For
						// example, a start of 100 px and a current spacing of 120 px give factor
						// 1.2 and delta +0.1.
						float factor = distance/pinchStartDistance;
						float delta = 0.0f;
						if (factor > 1.0f){
							delta = ZOOM_STEP;
						}
						else if (factor < 1.0f) {
							delta = -ZOOM_STEP;
						}
						GLFrameRenderer.zoomDepth = GLFrameRenderer.zoomDepth + delta;
						// This keeps zoomDepth between getMaxZDepth and 0.
						if (GLFrameRenderer.zoomDepth < FHSDK.getMaxZDepth(GLFrameRenderer.sdkHandle))
							GLFrameRenderer.zoomDepth = FHSDK.getMaxZDepth(GLFrameRenderer.sdkHandle);
						else if (GLFrameRenderer.zoomDepth > 0.0f)
							GLFrameRenderer.zoomDepth = 0;
					}
					return false;
				}
			}
		}
		// Touches that are not pinch moves go to the detector, which calls the gesture callbacks
		// below.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent event) {
		// In sweepMode 3 no snapshot is taken and the down is reported as unhandled.
		if (3 != GLFrameRenderer.sweepMode){
			savedRollAngle = GLFrameRenderer.rollAngle;
			savedVerticalAngle = GLFrameRenderer.verticalAngle;
			savedHorizontalAngle = GLFrameRenderer.horizontalAngle;
			for (int i = 0; i < 4; i ++)
				savedPositions[i] = GLFrameRenderer.presetAngles[i];

			// pick the screen quadrant that was touched
			if((event.getX() <= (GLFrameRenderer.screenWidth/2)) && (event.getY() <= (GLFrameRenderer.screenHeight/2)))
			{
				activeRegion = 2;
			}else if((event.getX() <= GLFrameRenderer.screenWidth) && (event.getX() > (GLFrameRenderer.screenWidth/2))
					&& (event.getY() <= (GLFrameRenderer.screenHeight/2)))
			{
				activeRegion = 3;
			}else if((event.getX() <= (GLFrameRenderer.screenWidth/2)) && (event.getY() <= GLFrameRenderer.screenHeight) &&
					(event.getY() > (GLFrameRenderer.screenHeight/2)))
			{
				activeRegion = 0;
			}else if((event.getX() <= (GLFrameRenderer.screenWidth)) && (event.getX() > (GLFrameRenderer.screenWidth/2)) && 
					(event.getY() <= GLFrameRenderer.screenHeight) && (event.getY() > (GLFrameRenderer.screenHeight/2)))
			{
				activeRegion = 1;
			}

			// presetIndex follows the quadrant: top-left 2, top-right 3, bottom-left 0,
			// bottom-right 1. A touch exactly on a centre line counts as left or top.
			GLFrameRenderer.presetIndex = activeRegion;
			return true;
		}
		return false;
	}

	@Override
	public boolean onFling(MotionEvent event0, MotionEvent event1,
			float velocityX, float velocityY) {
		// Only flings faster than 2000 in magnitude on an axis move the renderer. Slower ones
		// leave the velocity zeroed by ACTION_DOWN.
		if (Math.abs(velocityX) > 2.0e3f){
			renderer.setVelocityX(velocityX);
		}
		if (Math.abs(velocityY) > 2.0e3f){
			renderer.setVelocityY(velocityY);
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent event) {
	}

	@Override
	public boolean onScroll(MotionEvent event0, MotionEvent event1,
			float distanceX, float distanceY) {
		if ((0 == GLFrameRenderer.viewMode) || (6 == GLFrameRenderer.viewMode)){
			// The detector's per-step distances are replaced by the total displacement since the
			// down event, which matches the absolute use of the onDown snapshot.
			distanceX = event1.getX()-event0.getX();
			distanceY = event1.getY()-event0.getY();

			// A drag under 2 px on both axes changes nothing.
			if ( (Math.abs(distanceX) < 2.0f) && (Math.abs(distanceY) < 2.0f))
				return false;

			if ((0 == GLFrameRenderer.sweepMode) || (1 == GLFrameRenderer.sweepMode)){//rotation mode
				// Ten pixels of drag move the angle by 1 from its snapshot. For example, a drag of
				// 50 px to the right gives horizontalAngle = savedHorizontalAngle - 5.
				GLFrameRenderer.verticalAngle = savedVerticalAngle - distanceY/10.0f;
				GLFrameRenderer.horizontalAngle = savedHorizontalAngle-distanceX/10.0f;
				if (6 == GLFrameRenderer.viewMode){
					// Horizontal limits apply only in viewMode 6. In viewMode 0 horizontalAngle is
					// unbounded here.
					if(GLFrameRenderer.horizontalAngle >= FHSDK.getMaxHDegress(GLFrameRenderer.sdkHandle)){
						GLFrameRenderer.horizontalAngle = FHSDK.getMaxHDegress(GLFrameRenderer.sdkHandle);
					}
					if( GLFrameRenderer.horizontalAngle <= FHSDK.getMinHDegress(GLFrameRenderer.sdkHandle)){
						GLFrameRenderer.horizontalAngle = FHSDK.getMinHDegress(GLFrameRenderer.sdkHandle);
					}
				}
				// verticalAngle is raised to getMaxVDegress when below it and lowered to
				// getMinVDegress when above it.
				if (GLFrameRenderer.verticalAngle < FHSDK.getMaxVDegress(GLFrameRenderer.sdkHandle))
					GLFrameRenderer.verticalAngle = FHSDK.getMaxVDegress(GLFrameRenderer.sdkHandle);
				else if (GLFrameRenderer.verticalAngle > FHSDK.getMinVDegress(GLFrameRenderer.sdkHandle))
					GLFrameRenderer.verticalAngle = FHSDK.getMinVDegress(GLFrameRenderer.sdkHandle);
			}
			else
			{
				if((2 == GLFrameRenderer.sweepMode)){//single surface rotation
					// Only the pane under the initial touch turns, and only with horizontal drag.
					GLFrameRenderer.presetAngles[activeRegion] = savedPositions[activeRegion] - distanceX/10.0f;
				}
			}
		}else{ // center mode
			// In this mode 500 px of horizontal drag shifts rollAngle by 1.
			distanceX = (event1.getX()-event0.getX())/500.0f;
			// savedRollAngle comes from onDown. A drag of 250 px to the right subtracts 0.5.
			GLFrameRenderer.rollAngle = savedRollAngle-distanceX;
		}

		return false;
	}

	@Override
	public void onShowPress(MotionEvent event) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent event) {
		// Only a flag is set here; the renderer acts on it.
		GLFrameRenderer.animationPending = true;
		return false;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
		return false;
	}

	final void updateOrientation()
	{
		float [] orientation = new float[3];
		float [] rotationMatrix = new float[9];
		// Builds the rotation matrix from the gravity and magnetic vectors, skipping the optional
		// inclination matrix.
		SensorManager.getRotationMatrix(rotationMatrix, null,  m_accelV, m_magV);  
		// getOrientation gives azimuth, pitch and roll in radians, which the next lines turn into
		// degrees.
		SensorManager.getOrientation(rotationMatrix, orientation);  
		orientation[0]=  (float) Math.toDegrees( orientation[0] ) ;
		orientation[1]=  (float) Math.toDegrees( orientation[1] ) ;
		orientation[2]=  (float) Math.toDegrees( orientation[2] ) ;

		WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);     
		// The display rotation decides which orientation axis feeds each offset.
		int rotation = wm.getDefaultDisplay().getRotation();

		// An offset is taken only while it is still exactly 0. After a nonzero reading it never
		// changes, while a reading of exactly 0 leaves it to be taken again on the next call.
		if (0.0f == rollOffset){
			if (rotation == Surface.ROTATION_0)
				rollOffset = orientation[1];
			else if (Surface.ROTATION_90 == rotation)
				rollOffset = orientation[2];
			else if (Surface.ROTATION_180 == rotation)
				rollOffset = -orientation[1];
			else if (Surface.ROTATION_270 == rotation)
				rollOffset = -orientation[2];
		}
		if (0.0f == pitchOffset){
			if (rotation == Surface.ROTATION_0)
				pitchOffset = -orientation[2];
			else if (Surface.ROTATION_90 == rotation)
				pitchOffset = orientation[0];
			else if (Surface.ROTATION_180 == rotation)
				pitchOffset = orientation[2];
			else if (Surface.ROTATION_270 == rotation )
				pitchOffset=  orientation[0] - 180.0f ;

		}	
	}
}
