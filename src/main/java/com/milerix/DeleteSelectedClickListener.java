/*
 * In edit mode, removes every selected item from the activity's mediaItems list, deletes its file
 * from storage, logs the result, then redraws the grid once at the end.
 */
package com.milerix;

import android.util.Log;
import android.view.View;

import java.io.File;

class DeleteSelectedClickListener implements View.OnClickListener {
	final MediaAlbumGridViewActivity activity;

	DeleteSelectedClickListener(MediaAlbumGridViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectButton.isSelected()) {
			int size = activity.mediaItems.size();

			for (int i = 0; i < size; i++) {
				MediaAlbumGridViewActivity.MediaItem mediaItem = activity.mediaItems.get(i);
				if (mediaItem.isSelected()) {
					String path = mediaItem.getPath();
					File tl = new File(path);

					// The item leaves the list even when the file delete below fails.
					activity.mediaItems.remove(mediaItem);

					boolean del = tl.delete();
					if (del) {
						Log.e("test pic path", path);
						Log.e("test del", "" + del);
					} else {
						Log.e("test del", "" + path);
					}

					// the list shrank, so revisit the current index
					i--;
					// With A, B, C and A selected at i = 0, removing A moves B to index 0; i
					// returns to 0 after the loop's increment and size becomes 2.
					size = activity.mediaItems.size();
					continue;
				}
			}
			activity.gridAdapter.notifyDataSetChanged();
		}
	}
}
