package com.milerix;

import android.view.View;

/**
 * Sets reverseControl to true on each click and never sets it false, so this listener can only
 * turn the mode on.
 */
class ReverseControlClickListener implements View.OnClickListener {// 启用
    final gxSelectUFOActivity gxSelectUFOActivity;

    ReverseControlClickListener(gxSelectUFOActivity gxSelectUFOActivity) {
        this.gxSelectUFOActivity = gxSelectUFOActivity;
    }

    public void onClick(View view) {
        this.gxSelectUFOActivity.reverseControl = true;
    }
}
