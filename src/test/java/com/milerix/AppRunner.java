/*
 * Walks the app's screens in order without a device. It resolves the launcher intent, builds and
 * sets up the activity that intent names, and prints that activity's visible view tree. It then
 * takes the intent the activity started as the next screen. run and print share only the Resources
 * passed down, and print recurses through the tree, adding two spaces of indent per level.
 */
package com.milerix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Starts the app under Robolectric (its host here): launches the manifest's launcher activity,
 * follows each activity that is started, and prints every screen's visible views.
 * Run: mvn -q test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {
	@Test
	public void run() throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		Intent intent = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Ends when an activity starts nothing (getNextStartedActivity gives null) or after ten
		// screens, so two activities that start each other cannot loop forever. A null launch
		// intent means no screen is printed.
		for (int screens = 0; intent != null && screens < 10; screens++) {
			ActivityInfo info = pm.getActivityInfo(intent.getComponent(), 0);
			// The class is loaded by the name in the manifest entry; asSubclass throws
			// ClassCastException if it is not an Activity.
			Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			System.out.println("== " + info.name + (activity.isFinishing() ? " (finished)" : ""));
			print(activity.getWindow().getDecorView(), activity.getResources(), "  ");
			intent = Shadows.shadowOf(activity).getNextStartedActivity();
		}
	}

	private static void print(View view, Resources res, String indent) {
		// Returning here also skips every child, so nothing inside an invisible or gone view is
		// printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = "";
		if (view.getId() != View.NO_ID) {
			try {
				// An id set in code with no resource entry throws NotFoundException, and the raw
				// number is printed instead.
				id = res.getResourceEntryName(view.getId());
			} catch (Resources.NotFoundException e) {
				id = String.valueOf(view.getId());
			}
		}
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		// A view with neither id nor text, such as a bare layout, prints no line of its own, but
		// its children are still visited one level deeper.
		if (!id.isEmpty() || !text.isEmpty()) {
			System.out.println(indent + id + " " + view.getClass().getSimpleName() + text);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), res, indent + "  ");
			}
		}
	}
}
