/*
 * Tests the help screen: a ViewFlow of three image pages, arrows that step through them and hide
 * at the ends, swipes, and where Back leads. assertPage checks both the selected position and the
 * drawable resource the shown image was decoded from, so a page in the wrong language fails. touch
 * sends a down and an up event 50 ms apart at height 100; the same x gives a tap, and different x
 * values give a swipe.
 */
package com.milerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.guanxu.technology.ppl_hd_drone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.taptwo.android.widget.ViewFlow;

@RunWith(RobolectricTestRunner.class)
public class InstructionActivityTest {
	private static InstructionActivity openFromHome() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.home_instruction).performClick();
		Intent next = Shadows.shadowOf(home).getNextStartedActivity();
		assertEquals(InstructionActivity.class.getName(), next.getComponent().getClassName());
		// Built from the intent Home started, so the help screen has no extra naming a caller and
		// Back leads Home.
		return Robolectric.buildActivity(InstructionActivity.class, next).setup().get();
	}

	/** The page on screen is the help image of that page. */
	private static void assertPage(InstructionActivity help, int page, int image) {
		ViewFlow flow = help.findViewById(R.id.viewflow);
		assertEquals(page, flow.getSelectedItemPosition());
		// Assumes the page image holds a BitmapDrawable; the bitmap's shadow remembers which
		// resource it was decoded from.
		Bitmap shown = ((BitmapDrawable) ((ImageView) flow.findViewById(R.id.imgView)).getDrawable()).getBitmap();
		assertEquals(image, Shadows.shadowOf(shown).getCreatedFromResId());
	}

	private static void assertArrows(InstructionActivity help, int previous, int next) {
		assertEquals(previous, help.findViewById(R.id.previous_produce).getVisibility());
		assertEquals(next, help.findViewById(R.id.next_produce).getVisibility());
	}

	private static void touch(View view, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		// Both events carry the same down time, so the view sees them as one gesture.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	@Test
	public void helpPagesFollowTheLanguageChosenOnHome() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// From the default setting, one click leaves language 0, whose pages use the _cn images.
		home.findViewById(R.id.home_language).performClick();
		assertEquals(0, new MySharedPreferences(home).getLanguage());
		assertPage(openFromHome(), 0, R.drawable.help_info0_cn);
	}

	@Test
	public void arrowsStepThroughPagesAndHideAtTheEnds() {
		InstructionActivity help = openFromHome();
		View next = help.findViewById(R.id.next_produce), previous = help.findViewById(R.id.previous_produce);
		assertPage(help, 0, R.drawable.help_info0);
		assertArrows(help, View.GONE, View.VISIBLE);
		// A down and an up at the same point act as a tap on the arrow.
		touch(next, 5, 5);
		assertPage(help, 1, R.drawable.help_info1);
		assertArrows(help, View.VISIBLE, View.VISIBLE);
		touch(next, 5, 5);
		assertPage(help, 2, R.drawable.help_info2);
		// On the last page the next arrow is GONE; on the first page the previous arrow is.
		assertArrows(help, View.VISIBLE, View.GONE);
		touch(previous, 5, 5);
		assertPage(help, 1, R.drawable.help_info1);
		assertArrows(help, View.VISIBLE, View.VISIBLE);
		touch(previous, 5, 5);
		assertPage(help, 0, R.drawable.help_info0);
		assertArrows(help, View.GONE, View.VISIBLE);
	}

	@Test
	public void swipesMoveOnePageAndStopAtTheEnds() {
		InstructionActivity help = openFromHome();
		View flow = help.findViewById(R.id.viewflow);
		// A rightward swipe on the first page stays there, and each leftward swipe moves one page
		// on. From page 1, two leftward swipes reach page 2, and the second one goes no further.
		touch(flow, 200, 600);
		assertPage(help, 0, R.drawable.help_info0);
		touch(flow, 600, 200);
		assertPage(help, 1, R.drawable.help_info1);
		touch(flow, 600, 200);
		touch(flow, 600, 200);
		assertPage(help, 2, R.drawable.help_info2);
		assertArrows(help, View.VISIBLE, View.GONE);
		touch(flow, 200, 600);
		assertPage(help, 1, R.drawable.help_info1);
	}

	@Test
	public void backReturnsToHome() {
		InstructionActivity help = openFromHome();
		help.findViewById(R.id.info_back).performClick();
		assertEquals(HomeActivity.class.getName(), Shadows.shadowOf(help).getNextStartedActivity().getComponent().getClassName());
		assertTrue(help.isFinishing());
	}

	@Test
	public void backReturnsToFlightScreenThatOpenedIt() {
		Intent fromFlight = new Intent(RuntimeEnvironment.getApplication(), InstructionActivity.class)
				.putExtra("INSTRUCTION_ACTIVITY", "gxSelectUFOActivity");
		InstructionActivity help = Robolectric.buildActivity(InstructionActivity.class, fromFlight).setup().get();
		help.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(gxSelectUFOActivity.class.getName(), Shadows.shadowOf(help).getNextStartedActivity().getComponent().getClassName());
	}
}
