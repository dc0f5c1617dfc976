/*
 * Clears recording and releases wifiManager, then opens SettingActivity with a SETTING_ACTIVITY
 * extra naming this screen. Finally it finishes the activity and kills its own process.
 */
package com.milerix;

import android.content.Intent;
import android.os.Process;
import android.view.View;

class SettingsRestartClickListener implements View.OnClickListener {
    final gxSelectUFOActivity gxSelectUFOActivity;

    SettingsRestartClickListener(gxSelectUFOActivity gxSelectUFOActivity) {
        this.gxSelectUFOActivity = gxSelectUFOActivity;
    }

    public void onClick(View view) {
        if (this.gxSelectUFOActivity.recording)
            this.gxSelectUFOActivity.recording = false;
        this.gxSelectUFOActivity.wifiManager.release();
        Intent localIntent = new Intent(this.gxSelectUFOActivity.getApplicationContext(), SettingActivity.class);
        localIntent.putExtra("SETTING_ACTIVITY", "gxSelectUFOActivity");
        this.gxSelectUFOActivity.startActivity(localIntent);
        this.gxSelectUFOActivity.finish();
        // Nothing after this call runs, and the activity's in-memory state is lost with the
        // process.
        Process.killProcess(Process.myPid());
    }
}
