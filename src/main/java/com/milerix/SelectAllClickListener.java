/*
 * Select-all toggle for the album grid: it sets every item in the activity's mediaItems to one
 * selection state, swaps the button icon between two drawables and redraws the grid.
 */
package com.milerix;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.guanxu.technology.ppl_hd_drone.R;

class SelectAllClickListener implements View.OnClickListener {
	final MediaAlbumGridViewActivity activity;
	private final ImageButton selectAllButton;

	SelectAllClickListener(MediaAlbumGridViewActivity activity, ImageButton selectAllButton) {
		this.activity = activity;
		this.selectAllButton = selectAllButton;
	}

	@Override
	public void onClick(View v) {
		// Each tap flips activity.allSelected. True selects every item, false clears them all, and
		// the button icon follows the state.
		activity.allSelected = !activity.allSelected;
		if (activity.allSelected) {
			// Every item is selected whether or not edit mode is on; edit mode only adds the
			// direct tag-view update.
			for (int i = 0; i < activity.mediaItems.size(); ++i) {
				MediaAlbumGridViewActivity.MediaItem mediaItem = activity.mediaItems.get(i);
				if (activity.selectButton.isSelected()) {
					mediaItem.setSelected(true);
					ImageView v2=(ImageView)activity.findViewById( R.id.mIVselectedTag_gridView);
					
					
					
					v2.setSelected(mediaItem.isSelected());
				} else {
					mediaItem.setSelected(true);
				}
			}
			selectAllButton.setImageResource(R.drawable.allen);
		} else {
			selectAllButton.setImageResource(R.drawable.all);
			// clear all selected items
			for (int i = 0; i < activity.mediaItems.size(); ++i) {
				MediaAlbumGridViewActivity.MediaItem mediaItem = activity.mediaItems.get(i);
				if (activity.selectButton.isSelected()) {
					mediaItem.setSelected(false);
					ImageView v2=(ImageView)activity.findViewById( R.id.mIVselectedTag_gridView);
					v2.setSelected(mediaItem.isSelected());
				} else {
					mediaItem.setSelected(false);
				}
			}
		}
		// Runs after either loop, so each cell redraws from its item's new flag.
		activity.gridAdapter.notifyDataSetChanged();
	}
}
