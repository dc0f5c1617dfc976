/*
 * Redraws the rudder knobs every 20 ms on the gx_Rudder surface until surfaceGone is set. Each
 * pass locks only the area spanning the first two hit regions, clears it and draws the knob
 * bitmaps centred on their draw positions.
 */
package com.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;

    class RudderCanvasThread extends Thread{
    	final gx_Rudder rudder;

		RudderCanvasThread(final gx_Rudder rudder) {
			super();
			this.rudder = rudder;
		}
    	
        @Override
        public void run() {
            Canvas canvas = null;
            final Paint paint = new Paint();
            while (!rudder.surfaceGone) {
                try {
                    // swapAxes decides which region supplies the left and right edges: when it is
                    // nonzero, the left edge comes from region 1 and the right edge from region 0.
                    if (rudder.swapAxes == 0) {
                        canvas = rudder.surfaceHolder.lockCanvas(new Rect(rudder.hitMinX[0], rudder.hitMinY[0], rudder.hitMaxX[1], rudder.hitMaxY[1]));
                    }
                    else {
                        canvas = rudder.surfaceHolder.lockCanvas(new Rect(rudder.hitMinX[1], rudder.hitMinY[0], rudder.hitMaxX[0], rudder.hitMaxY[1]));
                    }
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    paint.setColor(Color.CYAN);
                    if (rudder.touchMode == 1) {
                        // Bitmaps are centred, so drawX 200 with width 80 gives a left edge of
                        // 160. Nothing is drawn unless touchMode is 1, which leaves the area
                        // cleared.
                        canvas.drawBitmap(rudder.knobBitmap,rudder.drawX[0] - rudder.bitmapWidths[0] / 2,rudder.drawY[0] - rudder.bitmapHeights[0] / 2, paint);
                        if (rudder.rightRudderVisible) {
                            canvas.drawBitmap(rudder.knobPressedBitmap, rudder.drawX[1] - rudder.bitmapWidths[1] / 2, rudder.drawY[1] - rudder.bitmapHeights[1] / 2, paint);
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                finally {
                    if (canvas != null) {
                        // Posting in finally keeps the surface from staying locked when drawing
                        // throws.
                        rudder.surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }
                try {
                    Thread.sleep(20L);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
