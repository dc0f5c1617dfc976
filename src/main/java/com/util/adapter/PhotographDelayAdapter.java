/*
 * Passes the delay label and a divisor of 1000, so 3000 shows as 3 while getSelectedDelay still
 * returns 3000.
 */
package com.util.adapter;

import android.content.Context;

import com.guanxu.technology.ppl_hd_drone.R;

import java.util.List;

/**
 * The delays of the photo settings popup, in milliseconds (shown in seconds).
 */
public class PhotographDelayAdapter extends PhotographChoiceAdapter {

	public PhotographDelayAdapter(Context context, List<Integer> items) {
		super(context, items, R.string.photograph_delay_item, 1000);
	}

	public int getSelectedDelay() {
		return getSelectedValue();
	}
}
