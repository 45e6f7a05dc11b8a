/*
 * Drives the collage editor under Robolectric through the EditorTesting helpers and checks what a
 * user would see. The tests cover which slots each frame builds, when the intro help appears, how
 * a drag moves a photo, the full sticker cycle of add, move, rotate, scale and delete, and the
 * back button. Each test opens its editor with a frame number passed in the intent. The intro test
 * opens the editor three times in one test, so it relies on the editor remembering earlier
 * openings.
 */
package com.misatro.photo.collage.frames;

import static com.misatro.photo.collage.frames.EditorTesting.doubleTap;
import static com.misatro.photo.collage.frames.EditorTesting.openEditor;
import static com.misatro.photo.collage.frames.EditorTesting.shown;
import static com.misatro.photo.collage.frames.EditorTesting.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.chartboost.sdk.Chartboost;
import com.misatro.photo.collage.frames.util.IntroDialog;
import com.misatro.photo.collage.frames.util.StickerHelpDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	@Test
	public void eachFrameOpensWithItsSlotsOnASquareCanvas() {
		// Pairs of frame number and slot count. Slot views have ids 1 to 5, so frame 8 must give
		// ImageViews at ids 1 to 4 and none at id 5.
		int[][] frameSlots = { { 1, 1 }, { 2, 2 }, { 3, 2 }, { 4, 3 }, { 7, 3 }, { 8, 4 }, { 20, 4 }, { 21, 5 }, { 45, 5 } };
		for (int[] frame : frameSlots) {
			MainActivity editor = openEditor(frame[0]);
			// Every fresh slot shows the default image. Comparing its top-left pixel with that of
			// the decoded resource checks this without comparing whole bitmaps.
			int defaultPixel = BitmapFactory.decodeResource(editor.getResources(), R.drawable.default_image).getPixel(0, 0);
			for (int slot = 1; slot <= 5; slot++) {
				View view = editor.findViewById(slot);
				assertEquals("frame " + frame[0] + " slot " + slot, slot <= frame[1], view instanceof ImageView);
				if (view != null)
					assertEquals(defaultPixel, shown(view).getPixel(0, 0));
			}
			// Whatever the frame, the canvas layout must get a positive width equal to its height.
			ViewGroup.LayoutParams canvas = editor.findViewById(R.id.bgLayout).getLayoutParams();
			assertTrue(canvas.width > 0);
			assertEquals(canvas.width, canvas.height);
		}
	}

	@Test
	public void introHelpShowsOnTheFirstTwoOpeningsOnly() {
		// Three openings: the count below shows the intro dialog stops after the second one.
		for (int opening = 0; opening < 3; opening++)
			openEditor(8);
		int intros = 0;
		// Only IntroDialog instances are counted, so other dialogs shown during the openings do
		// not change the total.
		for (Object dialog : ShadowDialog.getShownDialogs())
			if (dialog instanceof IntroDialog)
				intros++;
		assertEquals(2, intros);
	}

	@Test
	public void photoFollowsADrag() {
		ImageView slot = (ImageView) openEditor(2).findViewById(2);
		// A drag from (10, 10) to (30, 50) is a shift of 20 right and 40 down, and the slot's
		// image matrix translation must match it.
		touch(slot, MotionEvent.ACTION_DOWN, 10, 10);
		touch(slot, MotionEvent.ACTION_MOVE, 30, 50);
		float[] values = new float[9];
		slot.getImageMatrix().getValues(values);
		assertEquals(20f, values[Matrix.MTRANS_X], 0.01f);
		assertEquals(40f, values[Matrix.MTRANS_Y], 0.01f);
	}

	@Test
	public void stickerIsAddedMovedRotatedScaledAndDeleted() {
		MainActivity editor = openEditor(1);
		ViewGroup canvas = (ViewGroup) editor.findViewById(R.id.bgLayout);
		editor.findViewById(R.id.btn_sticker).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof StickerHelpDialog);

		int before = canvas.getChildCount();
		Gallery gallery = (Gallery) editor.findViewById(R.id.stickerGallery);
		// The gallery holds 61 stickers. Clicking position 3 appends one view to the canvas, so
		// the new sticker is the child at index before.
		assertEquals(61, gallery.getAdapter().getCount());
		gallery.performItemClick(null, 3, 3);
		assertEquals(before + 1, canvas.getChildCount());
		View sticker = canvas.getChildAt(before);

		int top = sticker.getTop();
		// Touching at (0, 0) and moving to (30, 40) must push the top margin down by the 40-pixel
		// vertical move, measured from the sticker's laid-out top.
		touch(sticker, MotionEvent.ACTION_DOWN, 0, 0);
		touch(sticker, MotionEvent.ACTION_MOVE, 30, 40);
		assertEquals(top + 40, ((ViewGroup.MarginLayoutParams) sticker.getLayoutParams()).topMargin);

		SeekBar seekBar = (SeekBar) editor.findViewById(R.id.seekBar360);
		// A double tap opens the sticker's options dialog, and choosing rotate shows the seek bar
		// panel.
		doubleTap(sticker).findViewById(R.id.rotate_image).performClick();
		assertEquals(View.VISIBLE, editor.findViewById(R.id.stickerSeekbarLayout).getVisibility());
		// A progress of 90 must give a rotation of exactly 90 degrees.
		seekBar.setProgress(90);
		assertEquals(90f, sticker.getRotation(), 0.01f);

		// One seek bar serves every mode chosen from the dialog. In zoom-in mode a progress of 40
		// must give a scale of 2; in zoom-out mode a progress of 200 must give 0.6.
		doubleTap(sticker).findViewById(R.id.zoom_in).performClick();
		seekBar.setProgress(40);
		assertEquals(2f, sticker.getScaleX(), 0.01f);

		doubleTap(sticker).findViewById(R.id.zoom_out).performClick();
		seekBar.setProgress(200);
		assertEquals(0.6f, sticker.getScaleY(), 0.01f);

		// Delete removes the sticker, so the child count returns to its value before the add.
		doubleTap(sticker).findViewById(R.id.delete_photo).performClick();
		assertEquals(before, canvas.getChildCount());
	}

	@Test
	public void backFinishesTheEditorAndAsksForAnInterstitial() {
		MainActivity editor = openEditor(1);
		// Clearing the recorded locations first means index 0 holds the interstitial requested by
		// the back press.
		Chartboost.shownLocations.clear();
		editor.findViewById(R.id.btn_back).performClick();
		assertTrue(editor.isFinishing());
		assertEquals("Default", Chartboost.shownLocations.get(0));
	}
}
