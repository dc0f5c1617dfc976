/*
 * Runnable that, each time it runs, waits 20 ms and then sends one message to StartActivity's
 * handler, with the counter in arg1 before the counter is raised.
 */
package com.milerix;

import android.os.Message;

class ProgressTicker implements Runnable {
    ProgressTicker(StartActivity paramStartActivity) {
        this.activity = paramStartActivity;
        this.counter = 0;
    }

    final StartActivity activity;
    int counter;

    @Override
    public void run() {
        Message localMessage = this.activity.handler.obtainMessage();
        try {
            Thread.sleep(20L);
            // If the sleep is interrupted, the counter is not raised and arg1 keeps its default of
            // 0, but the message is still sent.
            localMessage.arg1 = counter++;
        } catch (InterruptedException InterruptedException) {
            InterruptedException.printStackTrace();
        }
        this.activity.handler.sendMessage(localMessage);
    }
}
