/*
 * Dialog button listener whose onClick runs no code. It only holds the ChildClickListener it was
 * built with.
 */
package com.milerix;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    NoOpDialogListener(VideoAlbumActivity.ChildClickListener owner2) {
        this.owner = owner2;
    }

    final VideoAlbumActivity.ChildClickListener owner;

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    }
}
