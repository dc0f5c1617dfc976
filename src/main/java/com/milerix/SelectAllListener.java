/*
 * Select-all handler for the album; it rebuilds selectedCount from scratch on every click.
 */
package com.milerix;

import android.view.View;

import java.util.List;

/**
 * Each click switches between checking and unchecking every item; allChecked records what the last
 * click did.
 */
class SelectAllListener implements View.OnClickListener {
    SelectAllListener(VideoAlbumActivity activity) {
        this.activity = activity;
    }

    final VideoAlbumActivity activity;

    @Override
    public void onClick(View paramView) {
        // Counting restarts at zero, so repeated clicks never add to an old total.
        this.activity.selectedCount = 0;
        this.activity.allChecked = (!this.activity.allChecked);

        int group;
        if (this.activity.allChecked)
            for (group = 0; group < this.activity.groups.size(); group++) {
                List<com.util.media.MediaItem> groups = this.activity.groups.get(group);
                for (int child = 0; child < groups.size(); child++) {
                    groups.get(child).checked = true;

                    // In the checking branch the count ends as the number of items in all groups;
                    // for example, groups of 3 and 2 give 5. The unchecking branch leaves it at 0.
                    this.activity.selectedCount = (1 + this.activity.selectedCount);
                }
                // The label update and the redraw run once per group inside the loop, so with no
                // groups they do not run at all.
                this.activity.deleteButton.setText(this.activity.getDeleteLabel());
                this.activity.adapter.notifyDataSetChanged();
            }
		else
			for (group = 0; group < activity.groups.size(); group++) {
                List<com.util.media.MediaItem> groups = this.activity.groups.get(group);
                for (int child = 0; child < groups.size(); child++) {
                    groups.get(child).checked = false;
                }
                this.activity.deleteButton.setText(this.activity.getDeleteLabel());
                this.activity.adapter.notifyDataSetChanged();
            }
	}
}
