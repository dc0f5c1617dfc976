package com.milerix;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.animation.AccelerateInterpolator;

/**
 * Smooths the compass heading reported by the orientation sensor.
 */
class CompassSensorListener implements SensorEventListener {//罗盘感应器
    final gxSelectUFOActivity gxSelectUFOActivity;
    final float scale;

    CompassSensorListener(gxSelectUFOActivity gxSelectUFOActivity) {
        this.gxSelectUFOActivity = gxSelectUFOActivity;
        this.scale = 1.0F;
    }

    /**
     * values[0] is mirrored into 0..360, so 90 becomes 270. It is then shifted by 360 to lie
     * within 180 of compassHeading so the dial turns the short way. For example, 350 against 10
     * becomes -10.
     */
    public void onSensorChanged(SensorEvent event) {
        float step;
        this.gxSelectUFOActivity.compassReady = true;
        float heading = event.values[0];//方向
        float target = (720.0F + -1.0F * heading) % 360.0F;
        if (target - this.gxSelectUFOActivity.compassHeading > 180.0F) {
            target -= 360.0F;
        }
        if (target - this.gxSelectUFOActivity.compassHeading < -180.0F) {
            target += 360.0F;
        }
        if (Math.abs(target - this.gxSelectUFOActivity.compassHeading) <= 1.0F) {
            step = target - this.gxSelectUFOActivity.compassHeading;
        } else if (target - this.gxSelectUFOActivity.compassHeading > 0.0F) {
            step = 1.0F;
        } else {
            step = (-1.0F);
        }

        if (Math.abs(step) > 1.0F) {
            this.gxSelectUFOActivity.compassHeading +=
                    (new AccelerateInterpolator().getInterpolation(0.4F) * (target - this.gxSelectUFOActivity.compassHeading));
        } else {
            // The default AccelerateInterpolator squares its input, so 0.3 gives 0.09. compassHeading
            // moves 9% of the gap per event, so a gap of 20 becomes a step of 1.8.
            this.gxSelectUFOActivity.compassHeading +=
                    (new AccelerateInterpolator().getInterpolation(0.3F) * (target - this.gxSelectUFOActivity.compassHeading));
        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
