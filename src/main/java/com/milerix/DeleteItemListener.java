/*
 * Confirms the deletion of one album item: it removes the item from the list, deletes its files,
 * then redraws the list.
 */
package com.milerix;

import android.content.DialogInterface;

import java.io.File;

class DeleteItemListener implements DialogInterface.OnClickListener {
    DeleteItemListener(VideoAlbumActivity activity, int groupIndex, int childIndex) {
        this.activity = activity;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    final VideoAlbumActivity activity;
    private final int groupIndex;
    private final int childIndex;

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // The file is read before removeItemAt, because after the removal the same indices would
        // point at another item or past the end.
        File relatedFile = ((com.util.media.MediaItem) this.activity.adapter.getChild(this.groupIndex, this.childIndex)).file;
        VideoAlbumActivity.removeItemAt(this.activity, this.groupIndex, this.childIndex);
        VideoAlbumActivity.deleteRelatedFilesOf(this.activity, relatedFile.getAbsolutePath());
        // The redraw comes after both steps, so the list is never drawn with the removed row still
        // in it.
        this.activity.adapter.notifyDataSetChanged();
    }
}
