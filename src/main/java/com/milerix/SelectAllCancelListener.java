/*
 * Click handler of the album's cancel/back button. In edit mode it leaves edit mode and restores
 * the select-mode controls; otherwise it leaves the screen via goBack.
 */
package com.milerix;

import android.graphics.Color;
import android.view.View;

import com.telnotra.AppConfig;
import com.guanxu.technology.ppl_hd_drone.R;
import com.util.language.StringsFollowLanguage;

import java.util.List;

class SelectAllCancelListener implements View.OnClickListener {
    SelectAllCancelListener(VideoAlbumActivity activity) {
        this.activity = activity;
    }

    final VideoAlbumActivity activity;

    @Override
    public void onClick(View paramView) {
        if (this.activity.editMode) {
            this.activity.editMode = false;

            // After edit mode ends, the delete button's text is white for product TRND_LABS and
            // blue for any other.
            if (AppConfig.productName == "TRND_LABS")
                this.activity.deleteButton.setTextColor(Color.WHITE);
            else
                this.activity.deleteButton.setTextColor(Color.BLUE);

            // The buttons return to their select and back labels, undoing what SelectVideoListener
            // sets on entering edit mode.
            this.activity.deleteButton.setText(StringsFollowLanguage.getString(R.string.select_string));
            this.activity.cancelButton.setText(StringsFollowLanguage.getString(R.string.back_string));
            this.activity.checkButton.setVisibility(View.INVISIBLE);
            // Clearing allChecked means the next select-all click starts by checking everything.
            this.activity.allChecked = false;

            // Every item loses its checkbox and its check, and selectedCount drops to 0 to match.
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
            this.activity.goBack();
        }
    }
}
