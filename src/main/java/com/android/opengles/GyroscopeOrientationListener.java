/*
 * Integrates gyroscope rates into cumulative device angles on the surface. It maps those angles to
 * screen axes for the display rotation. In sweep mode 3 it writes clamped view angles into the
 * renderer's shared state. The accumulated angles reset whenever the display rotation changes.
 */
package com.android.opengles;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.Surface;
import android.view.WindowManager;

import com.fh.lib.FHSDK;

class GyroscopeOrientationListener implements SensorEventListener {
	final GLFrameSurface surface;
	GyroscopeOrientationListener(GLFrameSurface surface) {
		this.surface = surface;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// The rotation is read on every event, so turning the device between events triggers the
		// reset below.
		int rotation = ((WindowManager) surface.getContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
		// A change of display rotation clears the integrated angles, timestamp and offsets so the
		// new axis mapping starts from zero.
		if (surface.lastRotation != rotation) {
			surface.lastGyroTimestamp = 0L;
			surface.angles[0] = 0.0F;
			surface.angles[1] = 0.0F;
			surface.angles[2] = 0.0F;
			surface.lastRotation = rotation;
			surface.rollOffset = 0.0F;
			surface.pitchOffset = 0.0F;
		}
		float angleX = 0.0F;
		float angleY = 0.0F;
		float angleZ = 0.0F;
		// Integrate the angular velocity over the time since the last event
		if (surface.lastGyroTimestamp != 0L) {
			// Sensor timestamps are nanoseconds and gyroscope values are rad/s. For example, 0.5
			// rad/s over 20 ms adds 0.01 rad, about 0.57 degrees.
			float deltaSeconds = (event.timestamp - surface.lastGyroTimestamp) * 1.0E-009F;
			float[] angles = surface.angles;
			angles[0] += event.values[0] * deltaSeconds;
			angles[1] += event.values[1] * deltaSeconds;
			angles[2] += event.values[2] * deltaSeconds;
			angleX = (float) Math.toDegrees(surface.angles[0]);
			angleY = (float) Math.toDegrees(surface.angles[1]);
			angleZ = (float) Math.toDegrees(surface.angles[2]);
		}
		// The first event after a reset only records its timestamp, leaving all deltas at zero.
		surface.lastGyroTimestamp = event.timestamp;
		float verticalDelta = 0.0F;
		float horizontalDelta = 0.0F;
		// Map device axes to screen axes for the current display rotation
		if (Surface.ROTATION_90 == rotation) {
			horizontalDelta = angleX;
			verticalDelta = -angleY;
		} else if (Surface.ROTATION_180 == rotation) {
			horizontalDelta = -angleY;
			verticalDelta = -angleX;
		} else if (Surface.ROTATION_270 == rotation) {
			horizontalDelta = -angleX;
			verticalDelta = angleY;
		} else {
			horizontalDelta = angleY;
			verticalDelta = angleX;
		}
		// Gyroscope steering applies only in sweep mode 3 with view mode 0 or 6; other modes just
		// keep integrating.
		if (3 == GLFrameRenderer.sweepMode) {
			if (GLFrameRenderer.viewMode == 0) {
				// The angles are totals since the last reset, so the view is the stored offsets
				// minus the total rotation, not an increment.
				surface.savedVerticalAngle = surface.rollOffset - verticalDelta;
				surface.savedHorizontalAngle = surface.pitchOffset - horizontalDelta;
				if (surface.savedVerticalAngle < FHSDK
						.getMaxVDegress(GLFrameRenderer.sdkHandle)) {
					surface.savedVerticalAngle = FHSDK
							.getMaxVDegress(GLFrameRenderer.sdkHandle);
				} else if (surface.savedVerticalAngle > 0.0F) {
					surface.savedVerticalAngle = 0.0F;
				}
				GLFrameRenderer.verticalAngle = surface.savedVerticalAngle;
				GLFrameRenderer.horizontalAngle = surface.savedHorizontalAngle;
			} else if (6 == GLFrameRenderer.viewMode) {
				// Mode 6 shifts the vertical angle by 90 degrees and clamps it between the SDK's
				// maximum and minimum vertical angles, instead of the 0 ceiling used in mode 0.
				surface.savedVerticalAngle = surface.rollOffset - verticalDelta + 90.0F;
				surface.savedHorizontalAngle = surface.pitchOffset - horizontalDelta;
				if (surface.savedVerticalAngle < FHSDK
						.getMaxVDegress(GLFrameRenderer.sdkHandle)) {
					surface.savedVerticalAngle = FHSDK
							.getMaxVDegress(GLFrameRenderer.sdkHandle);
				} else if (surface.savedVerticalAngle > FHSDK
						.getMinVDegress(GLFrameRenderer.sdkHandle)) {
					surface.savedVerticalAngle = FHSDK
							.getMinVDegress(GLFrameRenderer.sdkHandle);
				}
				GLFrameRenderer.verticalAngle = surface.savedVerticalAngle;
				GLFrameRenderer.horizontalAngle = surface.savedHorizontalAngle;
			}
		}
	}
}
