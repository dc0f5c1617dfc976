/*
 * Long-press handler for gallery items that takes no action.
 */
package com.util.picture_viewer;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener{
    final PictureViewFra fragment;

    ItemLongClickListener(PictureViewFra fragment) {
        this.fragment = fragment;
    }
    public boolean onItemLongClick(AdapterView parent, View v, int position, long id) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
