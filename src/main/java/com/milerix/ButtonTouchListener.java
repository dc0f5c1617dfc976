/*
 * Touch listener that passes both the press and the release of a view to the activity's
 * toggleGravity.
 */
package com.milerix;

import android.view.MotionEvent;
import android.view.View;

class ButtonTouchListener implements View.OnTouchListener {
    ButtonTouchListener(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    final gxSelectUFOActivity activity;

    @Override
    public boolean onTouch(View paramView, MotionEvent event) {
        // toggleGravity runs once on ACTION_DOWN and once more on ACTION_UP, so one tap calls it
        // twice; other actions do nothing. Returning true consumes every event.
        switch (event.getAction()) {
            default:
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                activity.toggleGravity();
        }
        return true;
    }
}
