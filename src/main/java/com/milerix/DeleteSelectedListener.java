/*
 * Deletes every checked media item, removing its files first. It then drops each group left empty
 * together with its date entry, resets the selection and rescans media. groups and dates are kept
 * parallel: entry i of dates goes with group i.
 */
package com.milerix;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import java.util.Iterator;
import java.util.List;

class DeleteSelectedListener implements DialogInterface.OnClickListener {
    DeleteSelectedListener(VideoAlbumActivity activity) {
        this.activity = activity;
    }

    final VideoAlbumActivity activity;

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        Iterator<List<com.util.media.MediaItem>> localIterator = this.activity.groups.iterator();

        while (localIterator.hasNext()) {
            List<com.util.media.MediaItem> localList = localIterator.next();
            // The group's index is taken before any removal, so the same position can be dropped
            // from dates and the two lists stay aligned.
            int i = this.activity.groups.indexOf(localList);
            Iterator<com.util.media.MediaItem> localIterator2 = localList.iterator();

            while (localIterator2.hasNext()) {
                com.util.media.MediaItem localMediaItem = localIterator2.next();

                if (localMediaItem.checked) {
                    VideoAlbumActivity.deleteRelatedFilesOf(this.activity, localMediaItem.file.getAbsolutePath());
                    // Removing through the iterator lets the loop go on over the same list without
                    // a ConcurrentModificationException.
                    localIterator2.remove();

                }

            }

            // A group whose items were all checked ends up empty, and it loses its date entry as
            // well as itself. For example, groups [[a,b],[c]] with a and b checked leave [[c]] and
            // one date fewer.
            if (localList.isEmpty()) {
                this.activity.dates.remove(i);
                localIterator.remove();
            }

        }
        // Checked once every emptied group is gone: nothing left shows the empty-folder notice.
        if ((this.activity.dates.size() == 0) &&
                (this.activity.groups.size() == 0)) {
            Toast.makeText(this.activity.getApplicationContext(), "No File!", 2000).show();
            this.activity.noticeView.setVisibility(View.VISIBLE);
        }
        // Every checked item is gone, so the count restarts at zero before the list and the amount
        // label are refreshed.
        this.activity.selectedCount = 0;
        this.activity.adapter.notifyDataSetChanged();

        this.activity.scanMedia();
        this.activity.updateSelectedAmount();
    }
}
