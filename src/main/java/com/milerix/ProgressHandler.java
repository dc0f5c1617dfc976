/*
 * Moves playbackSeekBar to message.arg1 for each message; senders must put the progress value in
 * arg1, since what and obj are ignored.
 */
package com.milerix;

import android.os.Handler;
import android.os.Message;

/**
 * Updates the playback seek bar progress.
 */
class ProgressHandler extends Handler {
    final gxSelectUFOActivity gxSelectUFOActivity;

    ProgressHandler(gxSelectUFOActivity gxSelectUFOActivity) {
        this.gxSelectUFOActivity = gxSelectUFOActivity;
    }

    public void handleMessage(Message message) {
        this.gxSelectUFOActivity.playbackSeekBar.setProgress(message.arg1);
    }
}
