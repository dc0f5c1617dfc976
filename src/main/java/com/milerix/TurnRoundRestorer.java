/*
 * Runnable run 3000 ms after a turn-round click. It clears the click's guard so the next click
 * acts, and restores the selector image.
 */
package com.milerix;

import android.view.View;
import android.widget.ImageView;

import com.guanxu.technology.ppl_hd_drone.R;

class TurnRoundRestorer implements Runnable {
    final TurnRoundClick click;
    private final View view;

    TurnRoundRestorer(TurnRoundClick click, View view) {
        this.click = click;
        this.view = view;
    }

    public void run() {
        this.click.clicked = false;
        ((ImageView) this.view).setImageResource(R.drawable.turnround_selector);
    }
}
