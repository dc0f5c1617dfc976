/*
 * Base of the count and delay adapters: subclasses choose only the label and divisor, and they
 * read the choice through getSelectedValue. The selection is a position in the list, and the list
 * is held by reference, not copied.
 */
package com.util.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One row per choice of the photo settings popup, labelled with the string labelId and the value
 * divided by unit; touching a row selects it, the first row is selected at the start.
 */
class PhotographChoiceAdapter extends BaseAdapter {
	private Context context;
	private List<Integer> items;
	private int labelId;
	private int unit;
	private int selectedIndex = 0;

	PhotographChoiceAdapter(Context context, List<Integer> items, int labelId, int unit) {
		this.context = context;
		this.items = items;
		this.labelId = labelId;
		this.unit = unit;
	}

	int getSelectedValue() {
		// selectedIndex starts at 0, so an empty list throws IndexOutOfBoundsException here.
		return items.get(selectedIndex);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) convertView;
		if (row == null) {
			row = new TextView(context);
			row.setTextColor(Color.WHITE);
			row.setTextSize(16);
			row.setPadding(20, 12, 20, 12);
		}
		// Integer division: 2500 with unit 1000 shows as 2, and the quotient fills the first
		// format argument of the labelId string.
		row.setText(context.getString(labelId, items.get(position) / unit));
		// Same highlight as the popup's mode rows: opaque red when chosen, clear otherwise.
		row.setBackgroundColor(Color.argb(position == selectedIndex ? 255 : 0, 232, 53, 29));
		// The listener is replaced on every bind because recycled rows come back with an old
		// position; notifyDataSetChanged rebinds every row, so only the chosen one stays red.
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedIndex = position;
				notifyDataSetChanged();
			}
		});
		return row;
	}
}
