/*
 * Keeps the previous and next buttons in step with the gallery selection and records the selected
 * position in the fragment.
 */
package com.util.picture_viewer;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectedListener implements AdapterView.OnItemSelectedListener{
    final PictureViewFra fragment;

    ItemSelectedListener(PictureViewFra fragment) {
        this.fragment = fragment;
    }

    public void onItemSelected(AdapterView parent, View view, int position, long id){
        int total = parent.getAdapter().getCount();

        // Buttons change only at the ends and one step in from them: with 5 items, position 0
        // hides previous, 1 shows it, 3 shows next and 4 hides it.
        if(position == 0) {
            fragment.previousButton.setVisibility(View.GONE);
        }

        if(position == total - 2) {
            fragment.nextButton.setVisibility(View.VISIBLE);
        }

        if(position == total - 1) {
            fragment.nextButton.setVisibility(View.GONE);
        }

        if(position == 1) {
            fragment.previousButton.setVisibility(View.VISIBLE);
        }

        fragment.selectedIndex = position;
    }

    public void onNothingSelected(AdapterView parent){

    }
}
