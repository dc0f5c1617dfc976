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
        int i = activity.wifiManager.getSdStatus();
        boolean bool1 = false;

        // With SD status 2 the SD photo is taken first, but both outcomes call takePhoto.
        if (2 == i) {
            boolean bool2 = activity.wifiManager.takeSdPhoto();
            boolean bool3 = bool2;
            if (bool3)
                bool1 = this.activity.wifiManager.takePhoto();
            else
                bool1 = this.activity.wifiManager.takePhoto();
        } else {
            bool1 = activity.wifiManager.takePhoto();
        }

        String str;
        if (bool1)
            str = StringsFollowLanguage.getString(R.string.take_photo_success);
        else
            str = StringsFollowLanguage.getString(R.string.take_photo_fail);
        // Message.obtain sets target, what and obj, so this message reaches cameraHandler.
        Message localMessage = Message.obtain(activity.cameraHandler, 1, str);
        activity.cameraHandler.sendMessage(localMessage);
    }
}
