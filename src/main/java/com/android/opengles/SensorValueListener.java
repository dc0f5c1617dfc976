/*
 * Stores the latest magnetometer and accelerometer readings on the surface and recomputes
 * orientation after every event.
 */
package com.android.opengles;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class SensorValueListener implements SensorEventListener{
	final GLFrameSurface surface;
	SensorValueListener(GLFrameSurface surface) {
		this.surface = surface;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// The event's value array is stored directly, not copied. The orientation update runs for
		// every event, including ones of any other sensor type.
		if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
			surface.m_magV = event.values;
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
			surface.m_accelV = event.values;
		surface.updateOrientation();
	}
}
