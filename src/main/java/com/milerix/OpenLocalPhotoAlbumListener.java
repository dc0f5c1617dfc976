/*
 * Opens PhotoAlbumActivity through startActivityWithBundle, tagging the bundle with
 * LocalAlbumSelectActivity under key PhotoAlbumActivity, the same pattern VideoAlbumActivity reads
 * to choose its back target.
 */
package com.milerix;

import android.os.Bundle;
import android.view.View;

class OpenLocalPhotoAlbumListener implements View.OnClickListener {

	final LocalAlbumSelectActivity activity;

    OpenLocalPhotoAlbumListener(LocalAlbumSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	Bundle bundle = new Bundle();
        bundle.putString("PhotoAlbumActivity",
                "LocalAlbumSelectActivity");
        activity.startActivityWithBundle(activity, PhotoAlbumActivity.class, bundle);
    }

}
