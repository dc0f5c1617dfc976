/*
 * Handles taps on grid cells: in edit mode the tapped item's selection flips and the cell's tag
 * view follows it; otherwise the item's path goes to the activity's openMedia.
 */
package com.milerix;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.guanxu.technology.ppl_hd_drone.R;

class MediaGridItemClickListener implements AdapterView.OnItemClickListener {
	final MediaAlbumGridViewActivity activity;

	MediaGridItemClickListener(MediaAlbumGridViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
		MediaAlbumGridViewActivity.MediaItem mediaItem = activity.mediaItems.get(position);
		if (activity.selectButton.isSelected()) {
			mediaItem.setSelected(!mediaItem.isSelected());
			// Looked up inside the tapped cell, so only that cell's tag changes, without a full
			// adapter refresh.
			ImageView v=(ImageView)view.findViewById( R.id.mIVselectedTag_gridView);
			
			
			v.setSelected(mediaItem.isSelected());
		} else {
			activity.openMedia(mediaItem.path);
		}
		++activity.unusedIndex;
	}
}
