/*
 * Runnable that zooms linearly from startValue at speed per millisecond around a fixed focus
 * point, reposting itself on the view's handler until duration ends.
 */
package com.util.picture_viewer;

class ZoomAnimator implements Runnable {
    final MyImageView view;
    private final float duration;
    private final long startTime;
    private final float startValue;
    private final float speed;
    private final float focusX;
    private final float focusY;

    ZoomAnimator(MyImageView view, float duration, long startTime, float startValue, float speed, float focusX, float focusY) {
        this.view = view;
        this.duration = duration;
        this.startTime = startTime;
        this.startValue = startValue;
        this.speed = speed;
        this.focusX = focusX;
        this.focusY = focusY;
    }

    public void run() {
        long now = System.currentTimeMillis();
        float currentMs = Math.min(this.duration, (float)(now - this.startTime));
        // The scale is recomputed from the start on every frame rather than stepped: start 1,
        // speed 0.002 and 250 ms end at 1.5.
        float target = this.startValue + this.speed * currentMs;
        this.view.zoomAround(target, this.focusX, this.focusY);
        if(currentMs < this.duration) {
            this.view.handler.post(this);
        }

    }
}
