/*
 * Tints a back control while it is pressed and, once it is released, clears the tint and asks the
 * hosting activity to go back.
 */
package com.util.picture_viewer;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.milerix.PictureViewActivity;

class BackTouchListener implements View.OnTouchListener{
    final PictureViewFra fragment;

    BackTouchListener(PictureViewFra fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                v.setBackgroundColor(Color.argb(170, 255,255,255));
                break;
            case MotionEvent.ACTION_UP:
                v.setBackgroundColor(Color.argb(0, 255,255,255));
                ((PictureViewActivity)(fragment.getActivity())).goBack();
                break;
        }
        // Consuming every event, ACTION_DOWN included, is what makes the later ACTION_UP reach
        // this listener.
        return true;
    }
}
