/*
 * Toggles the album grid between browsing and edit mode: each tap clears every item's selection,
 * resets the select-all flag and icon, flips the activity's selectButton and redraws the grid.
 */
package com.milerix;

import android.view.View;
import android.widget.ImageButton;

import com.guanxu.technology.ppl_hd_drone.R;

class CancelSelectionClickListener implements View.OnClickListener {
	final MediaAlbumGridViewActivity activity;
	private final ImageButton selectAllButton;

	CancelSelectionClickListener(MediaAlbumGridViewActivity activity, ImageButton selectAllButton) {
		this.activity = activity;
		this.selectAllButton = selectAllButton;
	}

	@Override
	public void onClick(View v) {
		boolean isEditMode = activity.selectButton.isSelected();
		activity.allSelected = false;
		selectAllButton.setImageResource(R.drawable.all);
		// Entering edit mode hides the select-all button; leaving edit mode shows it again.
		if (isEditMode) {
			selectAllButton.setVisibility(View.INVISIBLE);
		} else {
			selectAllButton.setVisibility(View.VISIBLE);
		}
		for (MediaAlbumGridViewActivity.MediaItem mediaItem : activity.mediaItems) {
			mediaItem.setSelected(false);
		}
		activity.selectButton.setSelected(!isEditMode);
		activity.gridAdapter.notifyDataSetChanged();
	}
}
