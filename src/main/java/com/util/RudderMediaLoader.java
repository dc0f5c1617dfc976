/*
 * Lazily creates the rudder's two Media sound objects from resource ids and leaves any that are
 * already set, so running it again reloads nothing.
 */
package com.util;

import android.content.Context;

import com.guanxu.technology.ppl_hd_drone.R;
import com.telrero.media.Media;

class RudderMediaLoader implements Runnable {
    final gx_Rudder rudder;
    private final Context context;

    RudderMediaLoader(final gx_Rudder rudder, final Context context) {
        this.rudder = rudder;
        this.context = context;
    }

    @Override
    public void run() {
        if (this.rudder.tickSound ==  null) {
            this.rudder.tickSound = new Media(this.context,R.drawable.anjian2);
        }
        if (this.rudder.stopSound == null) {
            this.rudder.stopSound = new Media(this.context,R.drawable.anjian4);
        }
    }
}
