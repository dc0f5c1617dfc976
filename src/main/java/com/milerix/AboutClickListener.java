/*
 * Holds the HomeActivity it was built with; onCreate attaches it to home_about, so a tap there
 * opens the about dialog.
 */
package com.milerix;

import android.view.View;

/**
 * Forwards any click on its view to HomeActivity.showAboutDialog.
 */
class AboutClickListener implements View.OnClickListener {
    AboutClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    final HomeActivity activity;

    @Override
    public void onClick(View paramView) {
        this.activity.showAboutDialog();
    }
}
