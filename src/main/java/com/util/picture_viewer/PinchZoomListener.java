/*
 * Pinch-zooms the gallery's selected image, scaling it by the ratio of the current finger spread
 * to the spread measured at the first two-finger move.
 */
package com.util.picture_viewer;

import android.view.MotionEvent;
import android.view.View;

class PinchZoomListener implements View.OnTouchListener {
    final PicGallery gallery;
    float startDistance;
    float startScale;

    PinchZoomListener(PicGallery gallery) {
        this.gallery = gallery;
    }

    public boolean onTouch(View v, MotionEvent event) {
        View selected = this.gallery.getSelectedView();
        if(selected instanceof MyImageView) {
            this.gallery.currentImageView = (MyImageView)selected;
            // A new gesture resets the base distance and records the starting scale.
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                this.startDistance = 0.0F;
                this.startScale = this.gallery.currentImageView.getScale();
            }

            // Only moves made with exactly two fingers zoom.
            if(event.getAction() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 2) {
                float x = event.getX(0) - event.getX(1);
                float y = event.getY(0) - event.getY(1);
                float distance = (float)Math.sqrt(x * x + y * y);
                // The first two-finger move only sets the base distance, and zooming starts with
                // the next move.
                if(this.startDistance == 0.0F) {
                    this.startDistance = distance;
                } else {
                    // Fingers that start 200 pixels apart at scale 1.5 and are now 300 apart give
                    // a factor of 1.5 and a target scale of 2.25.
                    float scaleFactor = distance / this.startDistance;
                    // x + getX(1) equals getX(0), so the zoom centres on the first finger.
                    this.gallery.currentImageView.zoomAround(this.startScale * scaleFactor, x + event.getX(1), y + event.getY(1));
                }
            }
        }

        // Returning false leaves the events unconsumed for other handling.
        return false;
    }
}
