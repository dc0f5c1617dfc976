/*
 * Handler that shows msg.obj as a toast, using the custom toast layout inflated from the static
 * context.
 */
package com.milerix;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.guanxu.technology.ppl_hd_drone.R;

class ToastMessageHandler extends Handler {
    final gxSelectUFOActivity activity;

    ToastMessageHandler(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        // The cast throws ClassCastException unless the sender puts a String, or null, in msg.obj.
        String message = (String) msg.obj;
        // Inflating with a null parent leaves the root's layout params unset; the toast uses the
        // view as it is.
        View toastLayout = LayoutInflater.from(gxSelectUFOActivity.context).inflate(R.layout.toast, null);
        ((TextView) toastLayout.findViewById(R.id.toast_notice)).setText(message);
        Toast toast = new Toast(gxSelectUFOActivity.context);
        toast.setView(toastLayout);
        toast.show();
    }
}
