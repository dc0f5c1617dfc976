/*
 * Click listener that passes every click to the activity's takeRemotePhoto method, without
 * checking connection or state.
 */
package com.milerix;

import android.view.View;

class TakePhotoClick implements View.OnClickListener {
    final gxSelectUFOActivity activity;

    TakePhotoClick(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.takeRemotePhoto();
    }
}
