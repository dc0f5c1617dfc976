/*
 * While keyRepeatActive is true, this Handler steps alphaValue by 1 up or down, depending on which
 * camera button the message names. It then reposts a copy of the message after 40 ms. Repetition
 * stops on the first message that finds keyRepeatActive false.
 */
package com.milerix;

import android.os.Handler;
import android.os.Message;

/**
 * Manages repeated key-press behavior for continuous camera movement using delayed handler calls.
 */
class KeyRepeatHandler extends Handler {
    private final int repeatDelay = 40;//毫秒
    private final int maxValue = 255;
    private final int minValue = 0;
    final gxSelectUFOActivity gxSelectUFOActivity;

    KeyRepeatHandler(gxSelectUFOActivity gxSelectUFOActivity) {
        this.gxSelectUFOActivity = gxSelectUFOActivity;
    }

    public void handleMessage(Message message) {
        Message repeatMessage = null;
        if (this.gxSelectUFOActivity.keyRepeatActive) {//重复点击的布尔值
            // message.obj is compared by reference with the two button views; any other object
            // still reposts without changing alphaValue.
            if (message.obj == this.gxSelectUFOActivity.camUpButton) {
                this.gxSelectUFOActivity.alphaValue += 1;
                if (this.gxSelectUFOActivity.alphaValue > maxValue)
                    this.gxSelectUFOActivity.alphaValue = maxValue;
            } else if (message.obj == this.gxSelectUFOActivity.camDownButton) {
                this.gxSelectUFOActivity.alphaValue -= 1;
                if (this.gxSelectUFOActivity.alphaValue < minValue)
                    this.gxSelectUFOActivity.alphaValue = minValue;
            }

            // A fresh Message is needed because the delivered one is recycled after handleMessage
            // returns.
            repeatMessage = Message.obtain();
            repeatMessage.obj = message.obj;
            this.gxSelectUFOActivity.keyRepeatHandler.sendMessageDelayed(repeatMessage, repeatDelay);//发送延时对象
        }
    }
}
