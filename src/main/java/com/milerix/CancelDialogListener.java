/*
 * Dialog button listener that closes the dialog it belongs to and does nothing else.
 */
package com.milerix;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    CancelDialogListener(VideoAlbumActivity activity) {
        this.activity = activity;
    }

    final VideoAlbumActivity activity;

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // The dialog passed in is dismissed whichever button was pressed.
        paramDialogInterface.dismiss();
    }
}
