package com.milerix;

import android.os.Message;

import com.guanxu.technology.ppl_hd_drone.R;
import com.util.language.StringsFollowLanguage;

/**
 * Calls startCamera on every path and uses its result to choose the success or failure text.
 */
class TakePhotoResultTask implements Runnable {
    TakePhotoResultTask(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    final gxSelectUFOActivity activity;

    @Override
    public void run() {



        boolean taken = true;

        String str;
        // With SD status 2 the card check runs, but both of its branches call startCamera.
        if (2 == activity.wifiManager.getSdStatus()) {
            boolean cardInserted = activity.wifiManager.isSdCardInserted();
            if (cardInserted)
                taken = activity.wifiManager.startCamera();
            else
                taken = activity.wifiManager.startCamera();
        } else {
            taken = activity.wifiManager.startCamera();
        }

        if (taken)
            str = StringsFollowLanguage.getString(R.string.take_photo_success);
        else
            str = StringsFollowLanguage.getString(R.string.take_photo_fail);
        // what=1 carries the localized result text to cameraHandler.
        Message localMessage = Message.obtain(activity.cameraHandler, 1, str);
        activity.cameraHandler.sendMessage(localMessage);
    }
}
