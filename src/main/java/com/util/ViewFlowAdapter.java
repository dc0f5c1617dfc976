/*
 * Feeds an image gallery from an array of drawable resource ids. Each row inflates the item layout
 * only when no recycled view is given, then decodes that id's bitmap and sets it on the row's
 * image view.
 */
package com.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.czy.BitmapUtil;
import com.guanxu.technology.ppl_hd_drone.R;

public class ViewFlowAdapter extends BaseAdapter{
    private int[] imageIds = null;
    private LayoutInflater inflater;
    /**
     * Holds the last position passed to getView, or -1 until the first call; it follows view
     * creation, not a user choice.
     */
    private int selectedPosition = -1;
    private Context context = null;

    public ViewFlowAdapter(Context c, int[] imageIds) {
        this.inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageIds = imageIds;
        this.context = c;
    }

    @Override
    public int getCount() {
        return this.imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        // The item and its id are both just the position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getSelectedPosition(){
        return this.selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.selectedPosition= position;

        if(convertView == null) {
            convertView = inflater.inflate(R.layout.viewflow_drawable_item, null);
        }

        // A fresh bitmap is decoded on every call, whether or not the view is recycled.
        Bitmap bmp =BitmapUtil.readBitMap(this.context, imageIds[position]);
        ((ImageView)convertView.findViewById(R.id.imgView)).setImageBitmap(bmp);

        return convertView;
    }
}
