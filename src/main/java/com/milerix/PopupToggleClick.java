/*
 * Click listener that closes photographPopup when it is showing. Otherwise it shows the popup in
 * popupAnchor's window, positioned from the right edge. The popup's own showing state decides
 * which action runs.
 */
package com.milerix;

import android.view.Gravity;
import android.view.View;

class PopupToggleClick implements View.OnClickListener {
    final gxSelectUFOActivity activity;

    PopupToggleClick(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (this.activity.photographPopup.isShowing()) {
            this.activity.photographPopup.dismiss();
        } else {
            // With Gravity.RIGHT, x is measured from the right edge: popupOffset + 10
            // pixels.
            this.activity.photographPopup.showAtLocation(this.activity.popupAnchor, Gravity.RIGHT, this.activity.popupOffset + 10, 0);
        }
    }
}
