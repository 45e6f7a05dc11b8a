/*
 * Steps through the five pages of the frame chooser. On each page the test checks that the current
 * page's indicator is the wide one and that a frame button on it opens the editor with that
 * frame's number.
 */
package com.misatro.photo.collage.frames;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameChooserTest {

	@Test
	public void eachPageOpensItsFramesAndTheIndicatorFollows() {
		ViewPagerStyle1Activity chooser = Robolectric.setupActivity(ViewPagerStyle1Activity.class);
		ViewPager pager = (ViewPager) chooser.findViewById(R.id.viewPager);
		int[] indicators = { R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5 };
		for (int page = 0; page < 5; page++) {
			pager.setCurrentItem(page);
			// Idling the main looper lets the page change take effect before the indicator widths
			// are read.
			shadowOf(Looper.getMainLooper()).idle();
			for (int i = 0; i < 5; i++)
				assertEquals(i == page ? 20 : 10, chooser.findViewById(indicators[i]).getWidth());

			// One frame per page, nine numbers apart: page 0 clicks grid5 and page 2 clicks
			// grid23, each found by resource name.
			int frame = page * 9 + 5;
			chooser.findViewById(chooser.getResources().getIdentifier("grid" + frame, "id", chooser.getPackageName())).performClick();
			Intent opened = shadowOf(chooser).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
			assertEquals(frame, opened.getIntExtra("GridSelectorCode", 0));
		}
	}
}
