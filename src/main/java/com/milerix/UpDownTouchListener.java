/*
 * Plays a key sound on each press. For the two camera buttons it shows the pressed image and sets
 * a flag while held, videoMode for up and shutterBusy for down. Release restores the image and
 * clears the flag.
 */
package com.milerix;

import android.view.MotionEvent;
import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;
import com.telrero.media.Media;

/**
 * Handles touch interactions for the camera up/down buttons.
 */
class UpDownTouchListener implements View.OnTouchListener {
    private Media media;
    final gxSelectUFOActivity gxSelectUFOActivity;

    UpDownTouchListener(gxSelectUFOActivity gxSelectUFOActivity) {
        this.gxSelectUFOActivity = gxSelectUFOActivity;
        this.media = null;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The Media is created on the first touch and reused for later presses.
        if (null == media) {
            media = new Media(this.gxSelectUFOActivity.context, R.drawable.anjian2);
        }
        switch (motionEvent.getAction()) {
            // Moves and other actions change nothing.
            default:
                break;
            case MotionEvent.ACTION_DOWN:
                // The sound plays for any view this listener is attached to, not only the two
                // camera buttons.
                media.play();
                if (view == this.gxSelectUFOActivity.camUpButton) {
                    this.gxSelectUFOActivity.camUpButton.setImageResource(R.drawable.cam_upen);
                    this.gxSelectUFOActivity.videoMode = true;
                } else if (view == this.gxSelectUFOActivity.camDownButton) {
                    this.gxSelectUFOActivity.camDownButton.setImageResource(R.drawable.cam_downen);
                    this.gxSelectUFOActivity.shutterBusy = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (view == this.gxSelectUFOActivity.camUpButton) {
                    this.gxSelectUFOActivity.camUpButton.setImageResource(R.drawable.cam_up);
                    this.gxSelectUFOActivity.videoMode = false;
                } else if (view == this.gxSelectUFOActivity.camDownButton) {
                    this.gxSelectUFOActivity.camDownButton.setImageResource(R.drawable.cam_down);
                    this.gxSelectUFOActivity.shutterBusy = false;
                }
                break;
        }
        // Returning true consumes the whole gesture, so the views' click listeners do not fire.
        return true;
    }
}
