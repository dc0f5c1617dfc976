/*
 * Click handler of the album's delete image. The first click enters edit mode and shows the
 * checkboxes; later clicks in edit mode ask to delete the checked items.
 */
package com.milerix;

import android.view.View;
import android.widget.Toast;

import com.guanxu.technology.ppl_hd_drone.R;

import java.util.List;

class SelectModeToggleListener implements View.OnClickListener {
    SelectModeToggleListener(VideoAlbumActivity activity) {
        this.activity = activity;
    }

    final VideoAlbumActivity activity;

    @Override
    public void onClick(View paramView) {
        if (!this.activity.editMode) {
            this.activity.editMode = true;
            // The count is shown as it stands on entry, because the checks are not cleared here.
            this.activity.selectedAmountView.setText(this.activity.selectedCount + "");
            this.activity.selectedAmountView.setVisibility(View.VISIBLE);
            this.activity.deleteImage.setImageResource(R.drawable.removeen);
            for (int group = 0; group < this.activity.groups.size(); group++) {
                List<com.util.media.MediaItem> groups = this.activity.groups.get(group);
                for (int child = 0; child < groups.size(); child++) {
                    // Only the checkbox visibility changes; the checked flags keep their values.
                    groups.get(child).checkVisibility = View.VISIBLE;
                }
            }
            this.activity.adapter.notifyDataSetChanged();
        } else {
            // With nothing checked, a toast is shown instead of the delete dialog, so the dialog
            // never opens for an empty selection.
            if (this.activity.selectedCount == 0)
                Toast.makeText(this.activity.getApplicationContext(), "Please select media!", Toast.LENGTH_SHORT).show();
            else
                this.activity.showDeleteAllDialog();
        }
    }
}
