/*
 * Click listener that stops video and starts InstructionActivity with an extra naming this
 * activity. It then finishes the activity and kills the app's own process.
 */
package com.milerix;

import android.content.Intent;
import android.os.Process;
import android.view.View;

class InstructionRestartClick implements View.OnClickListener {
    final gxSelectUFOActivity activity;

    InstructionRestartClick(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (this.activity.recording) {
            this.activity.recording = false;
        }
        this.activity.wifiManager.stopVideo();
        Intent intent = new Intent(this.activity.getApplicationContext(), InstructionActivity.class);
        intent.putExtra("INSTRUCTION_ACTIVITY", "gxSelectUFOActivity");
        this.activity.startActivity(intent);
        this.activity.finish();
        // Killing the process ends all of its threads and drops its static fields along with it.
        Process.killProcess(Process.myPid());
    }
}
