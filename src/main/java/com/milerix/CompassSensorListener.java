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
     * within 180 of pitchAngle so the dial turns the short way. For example, 350 against 10
     * becomes -10.
     */
    public void onSensorChanged(SensorEvent event) {
        float f3;
        this.gxSelectUFOActivity.compassReady = true;
        float f1 = event.values[0];//方向
        float f2 = (720.0F + -1.0F * f1) % 360.0F;
        if (f2 - this.gxSelectUFOActivity.pitchAngle > 180.0F) {
            f2 -= 360.0F;
        }
        if (f2 - this.gxSelectUFOActivity.pitchAngle < -180.0F) {
            f2 += 360.0F;
        }
        if (Math.abs(f2 - this.gxSelectUFOActivity.pitchAngle) <= 1.0F) {
            f3 = f2 - this.gxSelectUFOActivity.pitchAngle;
        } else if (f2 - this.gxSelectUFOActivity.pitchAngle > 0.0F) {
            f3 = 1.0F;
        } else {
            f3 = (-1.0F);
        }

        if (Math.abs(f3) > 1.0F) {
            this.gxSelectUFOActivity.pitchAngle +=
                    (new AccelerateInterpolator().getInterpolation(0.4F) * (f2 - this.gxSelectUFOActivity.pitchAngle));
        } else {
            // The default AccelerateInterpolator squares its input, so 0.3 gives 0.09. pitchAngle
            // moves 9% of the gap per event, so a gap of 20 becomes a step of 1.8.
            this.gxSelectUFOActivity.pitchAngle +=
                    (new AccelerateInterpolator().getInterpolation(0.3F) * (f2 - this.gxSelectUFOActivity.pitchAngle));
        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
