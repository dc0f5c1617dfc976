package com.util.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.guanxu.technology.ppl_hd_drone.R;

import java.util.List;

/**
 * One row per choice (delays in milliseconds); touching a row selects it, the first row is selected at
 * the start.
 */
public class PhotographDelayAdapter extends BaseAdapter {
	private Context context;
	private List<Integer> items;
	private int selectedIndex = 0;

	public PhotographDelayAdapter(Context context, List<Integer> items) {
		this.context = context;
		this.items = items;
	}

	public int getSelectedDelay() {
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
		int value = items.get(position);
		row.setText(context.getString(R.string.photograph_delay_item, value / 1000));
		// Same highlight as the popup's mode rows: opaque red when chosen, clear otherwise.
		row.setBackgroundColor(Color.argb(position == selectedIndex ? 255 : 0, 232, 53, 29));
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
