/*
 * Broadcast receiver that keeps the album's selectedCount in step with item check changes, then
 * refreshes the shown amount.
 */
package com.milerix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CheckedAmountReceiver extends BroadcastReceiver {
    CheckedAmountReceiver(VideoAlbumActivity activity) {
        this.activity = activity;
    }

    final VideoAlbumActivity activity;

    @Override
    public void onReceive(Context paramContext, Intent paramIntent) {
        if (paramIntent.getAction().equals("CHECKED_AMOUNT_CHANGED_ACTION")) {
            if (paramIntent.getStringExtra("ITEM_TYPE").equals("MEDIA_TYPE")) {
                // CHECKED_CHANGED true means one more item is checked; false or missing means one
                // fewer. For example, a count of 3 becomes 4 or 2.
                if (paramIntent.getBooleanExtra("CHECKED_CHANGED", false)) {
                    this.activity.selectedCount = (1 + this.activity.selectedCount);
                } else this.activity.selectedCount = (-1 + this.activity.selectedCount);
            }
        }
        // This runs for every broadcast, matched or not, so the display is refreshed even when the
        // count did not change.
        this.activity.updateSelectedAmount();
    }
}
