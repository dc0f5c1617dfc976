/*
 * Handler that, for any message, shows a toast built from the connect-drone prompt layout using
 * the static appContext; the message contents are never read.
 */
package com.milerix;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.guanxu.technology.ppl_hd_drone.R;

class ConnectPromptHandler extends Handler {
    final gxSelectUFOActivity activity;

    ConnectPromptHandler(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        // Inflating with a null parent leaves the root's layout params unset, and the toast uses
        // the inflated view as it is.
        View toastLayout = LayoutInflater.from(gxSelectUFOActivity.appContext).inflate(R.layout.toast_connect_drone_prompt, null);
        new ImageView(gxSelectUFOActivity.appContext).setImageResource(R.drawable.connect_drone_prompt);
        Toast toast = new Toast(gxSelectUFOActivity.appContext);
        toast.setView(toastLayout);
        toast.show();
    }
}
