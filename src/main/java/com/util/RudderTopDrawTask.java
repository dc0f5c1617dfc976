/*
 * Redraws the horizontal trim markers per run. It clears an area around hit region 2 and, in
 * touchMode 1 with yawRollVisible set, draws the yaw sign shifted by yawTrimOffset and the roll
 * sign shifted by rollTrimOffset.
 */
package com.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import com.telnotra.AppConfig;

	class RudderTopDrawTask implements Runnable {
		final gx_Rudder rudder;

		RudderTopDrawTask(final gx_Rudder rudder) {
			this.rudder = rudder;
		}
		
		@Override
		public void run() {
            Canvas canvas = null;
            try {
                // The locked area starts at x 0 and extends one bitmap width past region 2's right
                // edge, and one bitmap height above and below it.
                canvas = rudder.surfaceHolder.lockCanvas(new Rect(0, rudder.hitMinY[2] - rudder.bitmapHeights[2], rudder.hitMaxX[2] + rudder.bitmapWidths[2], rudder.hitMaxY[2] + rudder.bitmapHeights[2]));
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                rudder.paint.setColor(Color.CYAN);
                if (rudder.touchMode == 1 && rudder.yawRollVisible) {
                    canvas.drawBitmap(rudder.trimSignPressedBitmap, rudder.centerX[2] - rudder.bitmapWidths[2] / 2 + rudder.yawTrimOffset, rudder.centerY[2] - rudder.bitmapHeights[2] / 2, rudder.paint);
                    // The roll sign is skipped when productName is the same reference as any of
                    // the three name literals, because != compares references.
                    if(AppConfig.productName != "EXPLORATION_UFO"
                			&& AppConfig.productName != "ABE_720P_UFO"
                			&& AppConfig.productName != "MINI_ORION"){
                        canvas.drawBitmap(rudder.trimSignBitmap, rudder.centerX[4] - rudder.bitmapWidths[4] / 2 + rudder.rollTrimOffset, rudder.centerY[4] - rudder.bitmapHeights[4] / 2, rudder.paint);
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                if (canvas != null) {
                    rudder.surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }
	}
