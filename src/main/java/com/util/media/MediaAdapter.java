/*
 * dates and groups are held by reference and must stay the same length, one child list per date.
 * Ids are plain positions and hasStableIds is false, so rows are rebound by position after a
 * change. Each bound child row records its positions as an int[] tag and hands its checkbox to the
 * MediaItem. The checkbox listener writes the new state to the item before broadcasting it inside
 * this app.
 */
package com.util.media;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.guanxu.technology.ppl_hd_drone.R;

import java.util.List;

/**
 * Expandable list over the album's date groups: dates.get(i) heads groups.get(i). A child row
 * shows the file's thumbnail and name and, in edit mode, a checkbox whose toggle is broadcast as
 * CHECKED_AMOUNT_CHANGED_ACTION.
 */
public class MediaAdapter extends BaseExpandableListAdapter {

	public static final String CHECKED_AMOUNT_CHANGED_ACTION = "CHECKED_AMOUNT_CHANGED_ACTION";

	private Context context;
	private List<String> dates;
	private List<List<MediaItem>> groups;

	/**
	 * type is the album's media type (VideoAlbumActivity.TYPE_VIDEO or TYPE_PHOTO); both show
	 * the same rows.
	 */
	public MediaAdapter(Context context, List<String> dates, List<List<MediaItem>> groups, int type) {
		this.context = context;
		this.dates = dates;
		this.groups = groups;
	}

	public List<MediaItem> getChildren(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return dates.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return dates.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled header is reused as is; only its date text is set again.
			convertView = View.inflate(context, R.layout.media_list_group, null);
		}
		TextView dateView = (TextView) convertView.findViewById(R.id.media_group_date);
		dateView.setText(dates.get(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.media_list_item, null);
		}
		final MediaItem item = groups.get(groupPosition).get(childPosition);
		// the row's positions, read back by getGroupPosition and getChildPosition
		convertView.setTag(new int[] { groupPosition, childPosition });

		ImageView thumbView = (ImageView) convertView.findViewById(R.id.media_item_thumb);
		// Glide loads the file off the UI thread and shows the launcher icon until the thumbnail
		// is ready; a new load replaces any earlier one on a recycled ImageView.
		Glide.with(context).load(item.file).placeholder(R.drawable.ic_launcher).centerCrop().into(thumbView);
		TextView nameView = (TextView) convertView.findViewById(R.id.media_item_name);
		nameView.setText(item.file.getName());

		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.media_item_check);
		// Detached while the row is bound, so only a user's toggle is counted.
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(item.checked);
		// Visibility comes from the item on each bind, so edit mode is switched by setting
		// checkVisibility on the items and rebinding.
		checkBox.setVisibility(item.checkVisibility);
		// A recycled row's box moves to the item bound last; an item bound earlier to that row may
		// still refer to it.
		item.checkBox = checkBox;
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				item.checked = isChecked;
				Intent intent = new Intent(CHECKED_AMOUNT_CHANGED_ACTION);
				// setPackage limits delivery to receivers inside this app.
				intent.setPackage(context.getPackageName());
				intent.putExtra("ITEM_TYPE", "MEDIA_TYPE");
				// CHECKED_CHANGED carries the new state, true when the box was just ticked.
				intent.putExtra("CHECKED_CHANGED", isChecked);
				context.sendBroadcast(intent);
			}
		});
		return convertView;
	}

	/**
	 * Group of the child row v, or -1 when v is no child row (a date header).
	 */
	public int getGroupPosition(View v) {
		Object tag = v.getTag();
		// The tag is replaced on every bind, so a recycled row reports the positions it was last
		// bound to.
		return (tag instanceof int[]) ? ((int[]) tag)[0] : -1;
	}

	/**
	 * Position of the child row v inside its group, or -1 when v is no child row.
	 */
	public int getChildPosition(View v) {
		Object tag = v.getTag();
		return (tag instanceof int[]) ? ((int[]) tag)[1] : -1;
	}
}
