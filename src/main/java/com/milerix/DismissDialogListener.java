package com.milerix;

import android.content.DialogInterface;

/**
 * Dialog button handler that only dismisses the dialog it was clicked in.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener(VideoAlbumActivity activity) {
        this.activity = activity;
    }

    final VideoAlbumActivity activity;

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
    }
}
