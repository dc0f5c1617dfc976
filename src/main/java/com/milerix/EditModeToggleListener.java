/*
 * Click handler of the album's delete image. With edit mode on, it leaves edit mode and clears
 * every check; otherwise it leaves the screen via goBack.
 */
package com.milerix;

import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;

import java.util.List;

class EditModeToggleListener implements View.OnClickListener {
    EditModeToggleListener(VideoAlbumActivity activity) {
        this.activity = activity;
    }

    final VideoAlbumActivity activity;

    @Override
    public void onClick(View paramView) {
        if (this.activity.editMode) {
            this.activity.editMode = false;
            this.activity.selectedAmountView.setVisibility(View.GONE);
            this.activity.deleteImage.setImageResource(R.drawable.remove);
            // Every item in all groups loses its checkbox and its check, and selectedCount is set
            // to 0, so the count matches the checked items (none).
            for (int group = 0; group < this.activity.groups.size(); group++) {
                List<com.util.media.MediaItem> groups = this.activity.groups.get(group);
                for (int child = 0; child < groups.size(); child++) {
                    groups.get(child).checkVisibility = View.GONE;
                    groups.get(child).checked = false;
                }
            }
            this.activity.selectedCount = 0;
            this.activity.adapter.notifyDataSetChanged();
        } else {
            // Outside edit mode the same control navigates back instead of toggling anything.
            this.activity.goBack();
        }
    }
}
