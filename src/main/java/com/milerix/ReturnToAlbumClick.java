/*
 * Click listener that passes every click straight to the activity's returnToAlbum method, with no
 * checks of its own.
 */
package com.milerix;

import android.view.View;

class ReturnToAlbumClick implements View.OnClickListener {
    final gxSelectUFOActivity activity;

    ReturnToAlbumClick(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.returnToAlbum();
    }
}
