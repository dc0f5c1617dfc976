/*
 * Runnable that scrolls an image horizontally at a constant velocity, reposting itself on the
 * view's handler until duration milliseconds have passed.
 */
package com.util.picture_viewer;

class HorizontalScrollAnimator implements Runnable {
    final MyImageView view;
    private final float duration;
    private final long startTime;
    private final float velocity;

    HorizontalScrollAnimator(MyImageView view, float duration, long startTime, float velocity) {
        this.view = view;
        this.duration = duration;
        this.startTime = startTime;
        this.velocity = velocity;
    }

    public void run() {
        long now = System.currentTimeMillis();
        float currentMs = Math.min(this.duration, (float)(now - this.startTime));
        // Only the change since the previous frame is applied: at velocity 2 and 30 ms, with
        // scrolledX at 40, the view moves 20 pixels and scrolledX becomes 60.
        this.view.translate(this.velocity * currentMs - this.view.scrolledX, 0.0F);
        this.view.scrolledX = this.velocity * currentMs;
        if(currentMs < this.duration) {
            this.view.handler.post(this);
        }

    }
}
