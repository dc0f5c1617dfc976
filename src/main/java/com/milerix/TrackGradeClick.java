/*
 * Click listener that moves the rudder view's track control grade up one step per click and shows
 * the matching trace icon. Grade 5 wraps back to grade 1.
 */
package com.milerix;

import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;
import com.util.TrackControlPaintView;

class TrackGradeClick implements View.OnClickListener {
    /**
     * Holds the grade read at the start of the latest click, not the grade that click set.
     */
    TrackControlPaintView.TrackControlGrade currentGravityGrade;
    final gxSelectUFOActivity activity;

    TrackGradeClick(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Cycle through the five control range grades
        this.currentGravityGrade = this.activity.rudder.getTrackControlGrade();
        // Each case sets the icon and the grade to the next step; for example, GRADE3 becomes
        // GRADE4 with the trace_grade4 image. A null grade from the rudder makes this switch throw
        // NullPointerException.
        switch (this.currentGravityGrade) {
            case CONTROL_RANGE_GRADE1:
                this.activity.gravityIcon.setImageResource(R.drawable.trace_grade2);
                this.activity.rudder.setTrackControlGrade(TrackControlPaintView.TrackControlGrade.CONTROL_RANGE_GRADE2);
                return;
            case CONTROL_RANGE_GRADE2:
                this.activity.gravityIcon.setImageResource(R.drawable.trace_grade3);
                this.activity.rudder.setTrackControlGrade(TrackControlPaintView.TrackControlGrade.CONTROL_RANGE_GRADE3);
                return;
            case CONTROL_RANGE_GRADE3:
                this.activity.gravityIcon.setImageResource(R.drawable.trace_grade4);
                this.activity.rudder.setTrackControlGrade(TrackControlPaintView.TrackControlGrade.CONTROL_RANGE_GRADE4);
                return;
            case CONTROL_RANGE_GRADE4:
                this.activity.gravityIcon.setImageResource(R.drawable.trace_grade5);
                this.activity.rudder.setTrackControlGrade(TrackControlPaintView.TrackControlGrade.CONTROL_RANGE_GRADE5);
                return;
            case CONTROL_RANGE_GRADE5:
                this.activity.gravityIcon.setImageResource(R.drawable.trace_grade1);
                this.activity.rudder.setTrackControlGrade(TrackControlPaintView.TrackControlGrade.CONTROL_RANGE_GRADE1);
                return;
            // Any other grade value leaves both the icon and the rudder unchanged.
            default:
                return;
        }
    }
}
