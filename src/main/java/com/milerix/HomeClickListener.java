package com.milerix;

import android.view.View;

/**
 * Forwards any click on its view to HomeActivity.handleButtonClick.
 */
class HomeClickListener implements View.OnClickListener {
    HomeClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    final HomeActivity activity;

    @Override
    public void onClick(View paramView) {
        this.activity.handleButtonClick();
    }
}
