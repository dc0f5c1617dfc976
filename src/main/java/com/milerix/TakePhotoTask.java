package com.milerix;

import android.os.Message;

import com.guanxu.technology.ppl_hd_drone.R;
import com.util.language.StringsFollowLanguage;

/**
 * Calls takePhoto and posts a localized success or failure text to cameraHandler with what=1.
 */
class TakePhotoTask implements Runnable {
    TakePhotoTask(gxSelectUFOActivity activity) {
        this.activity = activity;
    }
    
    final gxSelectUFOActivity activity;

    @Override
    public void run() {
        int sdStatus = activity.wifiManager.getSdStatus();
        boolean taken = false;

        // With SD status 2 the SD photo is taken first, but both outcomes call takePhoto.
        if (2 == sdStatus) {
            boolean devicePhotoTaken = activity.wifiManager.takeDevicePhoto();
            if (devicePhotoTaken)
                taken = this.activity.wifiManager.takePhoto();
            else
                taken = this.activity.wifiManager.takePhoto();
        } else {
            taken = activity.wifiManager.takePhoto();
        }

        String str;
        if (taken)
            str = StringsFollowLanguage.getString(R.string.take_photo_success);
        else
            str = StringsFollowLanguage.getString(R.string.take_photo_fail);
        // Message.obtain sets target, what and obj, so this message reaches cameraHandler.
        Message localMessage = Message.obtain(activity.cameraHandler, 1, str);
        activity.cameraHandler.sendMessage(localMessage);
    }
}
