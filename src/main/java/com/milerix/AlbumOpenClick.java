/*
 * Click listener that selects index 2 on the home activity, then opens the album selection screen
 * from it.
 */
package com.milerix;

import android.view.View;

class AlbumOpenClick implements View.OnClickListener {
    final HomeActivity activity;

    AlbumOpenClick(HomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.setSelectedIndex(2);
        this.activity.openActivity(this.activity, AlbumSelectActivity.class);
    }
}
