/*
 * Click handler of the album's select/delete button. Outside edit mode it enters edit mode with a
 * red delete label and a cancel button; inside edit mode it asks to delete the checked items.
 */
package com.milerix;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.guanxu.technology.ppl_hd_drone.R;
import com.util.language.StringsFollowLanguage;

import java.util.List;

class SelectVideoListener implements View.OnClickListener {
    SelectVideoListener(VideoAlbumActivity activity) {
        this.activity = activity;
    }

    final VideoAlbumActivity activity;

    @Override
    public void onClick(View paramView) {
        // checkButton is shown on every click, in either mode; SelectAllCancelListener is what
        // hides it again.
        this.activity.checkButton.setVisibility(View.VISIBLE);
        if (!this.activity.editMode) {
            this.activity.editMode = true;

            this.activity.deleteButton.setTextColor(Color.RED);
            // getDeleteLabel supplies this text; SelectAllListener also calls it after each change
            // to the checks.
            this.activity.deleteButton.setText(this.activity.getDeleteLabel());
            this.activity.cancelButton.setText(StringsFollowLanguage.getString(R.string.cancel_string));

            for (int group = 0; group < this.activity.groups.size(); group++) {
                List<com.util.media.MediaItem> groups = this.activity.groups.get(group);
                for (int child = 0; child < groups.size(); child++)
                    groups.get(child).checkVisibility = View.VISIBLE;
            }

            this.activity.adapter.notifyDataSetChanged();

        } else {
            // An empty selection gets a toast rather than the delete dialog.
            if (this.activity.selectedCount == 0) {
                Toast.makeText(this.activity.getApplicationContext(), "Please select video!", Toast.LENGTH_SHORT).show();
            } else {
                this.activity.showDeleteAllDialog();
                // allChecked is cleared once the dialog has been shown, so the next select-all
                // click checks everything.
                this.activity.allChecked = false;
            }
        }
    }
}
