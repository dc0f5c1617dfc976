/*
 * Opens VideoAlbumActivity with SOURCE_EXTRA_KEY set to LocalAlbumSelectActivity, so its goBack
 * returns to LocalAlbumSelectActivity rather than AlbumSelectActivity.
 */
package com.milerix;

import android.os.Bundle;
import android.view.View;

class OpenLocalVideoAlbumListener implements View.OnClickListener {

    final LocalAlbumSelectActivity activity;

    OpenLocalVideoAlbumListener(LocalAlbumSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString(VideoAlbumActivity.SOURCE_EXTRA_KEY, "LocalAlbumSelectActivity");
        activity.startActivityWithBundle(activity, VideoAlbumActivity.class, bundle);
    }
}
