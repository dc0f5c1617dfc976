/*
 * Redraws one trim marker per run: it locks hit region 3 of the rudder surface, clears it and, in
 * touchMode 1 with pitchVisible set, draws trimMdBitmap there.
 */
package com.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;

	class RudderSideDrawTask implements Runnable {
		final gx_Rudder rudder;

		RudderSideDrawTask(final gx_Rudder rudder) {
			this.rudder = rudder;
		}
		
		@Override
		public void run() {
            Canvas canvas = null;
            try {
                canvas = rudder.surfaceHolder.lockCanvas(new Rect(rudder.hitMinX[3], rudder.hitMinY[3], rudder.hitMaxX[3], rudder.hitMaxY[3]));
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                rudder.paint.setColor(Color.CYAN);
                if (rudder.touchMode == 1 && rudder.pitchVisible) {
                    // The marker is centred on region 3 and shifted down by pitchTrimOffset:
                    // centerY 300, height 40 and offset -10 put its top at 270.
                    canvas.drawBitmap(rudder.trimMdBitmap,  rudder.centerX[3] - rudder.bitmapWidths[3] / 2, rudder.centerY[3] - rudder.bitmapHeights[3] / 2 + rudder.pitchTrimOffset, rudder.paint);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                if (canvas != null) {
                    // Posting in finally releases the lock even when drawing throws.
                    rudder.surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }
	}
