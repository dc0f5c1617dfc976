package com.milerix;

import android.os.Message;

import com.guanxu.technology.ppl_hd_drone.R;
import com.util.language.StringsFollowLanguage;

/**
 * Calls takePhoto on every path and uses its result to choose the success or failure text.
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
        // With SD status 2 the SD photo is taken first, but both of its branches call takePhoto.
        if (2 == activity.wifiManager.getSdStatus()) {
            boolean devicePhotoTaken = activity.wifiManager.takeDevicePhoto();
            if (devicePhotoTaken)
                taken = activity.wifiManager.takePhoto();
            else
                taken = activity.wifiManager.takePhoto();
        } else {
            taken = activity.wifiManager.takePhoto();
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
