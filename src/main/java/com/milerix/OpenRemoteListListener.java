/*
 * Opens RemoteVideoListActivity and finishes the album selection screen, which takes it off the
 * back stack.
 */
package com.milerix;

import android.content.Intent;
import android.view.View;

class OpenRemoteListListener implements View.OnClickListener {

    final AlbumSelectActivity activity;
    OpenRemoteListListener(AlbumSelectActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, RemoteVideoListActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
