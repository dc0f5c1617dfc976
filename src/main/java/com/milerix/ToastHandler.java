/*
 * Handler that shows each message's obj as a short toast through appContext.
 */
package com.milerix;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ToastHandler extends Handler {

    ToastHandler(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    final gxSelectUFOActivity activity;

    @Override
    public void handleMessage(Message message) {
        // obj must be a String; any other type makes this cast throw a ClassCastException.
        String str = (String) message.obj;
        Toast.makeText(gxSelectUFOActivity.appContext, str, Toast.LENGTH_SHORT).show();
    }
}
