package com.milerix;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Redraws bitmapCache, stretched to screenWidth by screenHeight, every 30 ms while
 * bitmapDrawEnabled is false, until the thread is interrupted.
 */
class DrawLoopThread extends Thread {
    final gxSelectUFOActivity activity;

    DrawLoopThread(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    public void run() {
        while (true) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // The activity interrupts this thread when its surface is destroyed.
                return;
            }
            if (!this.activity.bitmapDrawEnabled) {
                this.activity.canvas = this.activity.surfaceView.getHolder().lockCanvas();
                this.activity.debugPaint = new Paint();
                if (this.activity.canvas != null && this.activity.bitmapCache != null) {
                    this.activity.canvas.drawBitmap(this.activity.bitmapCache, null, new Rect(0, 0, this.activity.screenWidth, this.activity.screenHeight), this.activity.debugPaint);
                }
                // lockCanvas gives null while the surface is not ready; only a locked canvas may
                // be posted.
                if (this.activity.canvas != null) {
                    this.activity.surfaceView.getHolder().unlockCanvasAndPost(this.activity.canvas);
                }
            }
        }
    }
}
