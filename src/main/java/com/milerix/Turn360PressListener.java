/*
 * Click handler that sets is360Active and posts Turn360ResetTask on a new Handler, which clears
 * the flag 300 ms later.
 */
package com.milerix;

import android.os.Handler;
import android.view.View;

class Turn360PressListener implements View.OnClickListener {
final gxSelectUFOActivity owner;

Turn360PressListener(gxSelectUFOActivity activity){
	owner = activity;
}

@Override
public void onClick(View v) {
	owner.is360Active = true;
    new Handler().postDelayed(new Turn360ResetTask(this),300);
    
}

}
