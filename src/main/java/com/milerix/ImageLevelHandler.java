/*
 * Handler that sets levelImage's drawable level to the message's what value, so each sender picks
 * the level through the message code.
 */
package com.milerix;

import android.os.Handler;
import android.os.Message;

class ImageLevelHandler extends Handler {
    final gxSelectUFOActivity activity;

    ImageLevelHandler(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        this.activity.levelImage.setImageLevel(msg.what);
    }
}
