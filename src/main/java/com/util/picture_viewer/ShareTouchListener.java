/*
 * Pressed-state tint for the share button that, on release, clears the tint and calls the
 * fragment's shareImage with a null path.
 */
package com.util.picture_viewer;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class ShareTouchListener implements View.OnTouchListener{
    final PictureViewFra fragment;

    ShareTouchListener(PictureViewFra fragment) {

        this.fragment = fragment;

    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The tint goes on the fragment's share button, not on the touched view v.
                fragment.shareButton.setBackgroundColor(Color.argb(170, 255,255,255));
                break;
            case MotionEvent.ACTION_UP:
                fragment.shareButton.setBackgroundColor(Color.argb(0, 255,255,255));
                fragment.shareImage(fragment.getActivity(), null, true);
                break;
        }
        return true;
    }
}
