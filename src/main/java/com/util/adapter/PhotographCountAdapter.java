/*
 * Passes the shot-count label and a divisor of 1 to PhotographChoiceAdapter, so counts show
 * unchanged and getSelectedCount returns the chosen one.
 */
package com.util.adapter;

import android.content.Context;

import com.guanxu.technology.ppl_hd_drone.R;

import java.util.List;

/**
 * The shot counts of the photo settings popup.
 */
public class PhotographCountAdapter extends PhotographChoiceAdapter {

	public PhotographCountAdapter(Context context, List<Integer> items) {
		super(context, items, R.string.photograph_count_item, 1);
	}

	public int getSelectedCount() {
		return getSelectedValue();
	}
}
