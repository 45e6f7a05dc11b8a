/*
 * Checks the photo effects at two levels. Through the editor, each effect thumbnail must replace
 * the selected slot's bitmap. Directly on ImageFilters, tiny bitmaps of known pixels go through
 * each filter, and the expected values follow from the filter arithmetic. The local bitmap and
 * pixels helpers build a bitmap from a row-major ARGB array and read it back. The direct tests
 * also confirm that the source bitmap comes out unchanged.
 */
package com.misatro.photo.collage.frames;

import static com.misatro.photo.collage.frames.EditorTesting.idle;
import static com.misatro.photo.collage.frames.EditorTesting.openEditor;
import static com.misatro.photo.collage.frames.EditorTesting.pickFromGallery;
import static com.misatro.photo.collage.frames.EditorTesting.shown;
import static com.misatro.photo.collage.frames.EditorTesting.touch;
import static com.misatro.photo.collage.frames.EditorTesting.writePicture;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.misatro.photo.collage.frames.util.FilterHelpDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void everyEffectReplacesTheSelectedSlotsPhoto() throws Exception {
		MainActivity editor = openEditor(4);
		View slot = editor.findViewById(2);
		// Slot 2 of frame 4 is filled through the gallery with a 20x20 pure red picture.
		pickFromGallery(editor, slot, writePicture(new File(editor.getCacheDir(), "red.png"), 20, 20, 0xff0000));
		editor.findViewById(R.id.btn_filter).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof FilterHelpDialog);

		// The effect thumbnails are the children of the filter layout's first child, and 21 of
		// them are expected.
		ViewGroup effects = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.filter_Layout)).getChildAt(0);
		assertEquals(21, effects.getChildCount());
		// A tap on the slot selects it as the target of the effects.
		touch(slot, MotionEvent.ACTION_DOWN, 5, 5);
		touch(slot, MotionEvent.ACTION_UP, 5, 5);
		// Async tasks run inline, so each effect's result is in place by the short idle that
		// follows.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		for (int i = 0; i < effects.getChildCount(); i++) {
			ImageView effect = (ImageView) effects.getChildAt(i);
			assertNotNull(effect.getDrawable());
			// Each click must produce a different bitmap object, not an edit of the old one, and
			// it keeps the 20-pixel width.
			Bitmap before = shown(slot);
			effect.performClick();
			idle(10);
			assertNotSame(before, shown(slot));
			assertEquals(20, shown(slot).getWidth());
		}
		editor.findViewById(R.id.effect_invert).performClick();
		idle(10);
		// The expected cyan is red with each channel inverted: 255-255=0 for red, 255-0=255 for
		// green and blue.
		assertEquals(0xff00ffff, shown(slot).getPixel(5, 5));
	}

	private static Bitmap bitmap(int width, int... pixels) {
		// The height is pixels.length / width, so the array must hold whole rows.
		Bitmap bitmap = Bitmap.createBitmap(width, pixels.length / width, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, pixels.length / width);
		return bitmap;
	}

	private static int[] pixels(Bitmap bitmap) {
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		return pixels;
	}

	@Test
	public void colourEffectsOnKnownPixelsClampAndKeepAlpha() {
		ImageFilters filters = new ImageFilters();
		// red, half-transparent grey 100, dark grey 48, white
		int[] known = { 0xffff0000, 0x80646464, 0xff303030, 0xffffffff };
		Bitmap src = bitmap(2, known);

		// The weights 0.299, 0.587 and 0.114 sum to 1, so greys keep their level. Red gives
		// 255*0.299=76.2, rounded to 76=0x4c.
		assertArrayEquals(new int[] { 0xff4c4c4c, 0x80646464, 0xff303030, 0xffffffff }, pixels(filters.grayscale(src)));
		// Each channel becomes 255-v: 100 gives 155=0x9b and 48 gives 207=0xcf.
		assertArrayEquals(new int[] { 0xff00ffff, 0x809b9b9b, 0xffcfcfcf, 0xff000000 }, pixels(filters.invert(src)));
		// Adding 60 gives 160=0xa0 and 108=0x6c; red's 255 clamps and its 0 channels rise to 0x3c.
		assertArrayEquals(new int[] { 0xffff3c3c, 0x80a0a0a0, 0xff6c6c6c, 0xffffffff }, pixels(filters.brightness(src)));
		// (100-128)*1.5+128=86=0x56 and (48-128)*1.5+128=8. Red's 255 clamps at 255 and its 0
		// channels clamp at 0.
		assertArrayEquals(new int[] { 0xffff0000, 0x80565656, 0xff080808, 0xffffffff }, pixels(filters.contrast(src)));
		// Integer division drops each value to a multiple of 32: 255 becomes 224=0xe0, 100 becomes
		// 96 and 48 becomes 32.
		assertArrayEquals(new int[] { 0xffe00000, 0x80606060, 0xff202020, 0xffe0e0e0 }, pixels(filters.colorDepth32(src)));
		// The AND with opaque yellow clears blue only. Alpha survives because the mask's alpha
		// byte is 0xff.
		assertArrayEquals(new int[] { 0xffff0000, 0x80646400, 0xff303000, 0xffffff00 }, pixels(filters.shading(src, Color.YELLOW)));
		// For red, the grey level is 76.245, so the channels are 1.5*76.245=114=0x72,
		// 0.6*76.245=46=0x2e and 0.12*76.245=9. For white, 1.5*255 clamps to 255, 0.6*255=153=0x99
		// and 0.12*255=30.6, rounded to 31=0x1f.
		assertArrayEquals(new int[] { 0xff722e09, 0x80963c0c, 0xff481d06, 0xffff991f }, pixels(filters.applyToning(src, 1.5, 0.6, 0.12)));
		// Only the grey-48 pixel falls under the threshold of 64, so it keeps its alpha alone.
		// Red's grey level of 76 stays above the threshold.
		assertArrayEquals(new int[] { 0xffff0000, 0x80646464, 0xff000000, 0xffffffff }, pixels(filters.black(src)));

		int[] gamma = pixels(filters.gamma(src));
		// The exponent 1/1.6 lifts mid-tones above their input while 255 still maps to 255.
		assertTrue(Color.red(gamma[1]) > 100 && gamma[3] == 0xffffffff && Color.alpha(gamma[1]) == 0x80);
		// saturation and tint leave greys grey; red stays fully saturated, the tint turns its hue
		assertArrayEquals(new int[] { 0xffff0000, 0x80646464, 0xff303030, 0xffffffff }, pixels(filters.saturation(src)));
		// At 90 degrees c=0 and t=1/3, so every row sums to c+3t=1 and greys pass through. Red's
		// own channel drops to 255/3=85.
		int[] tinted = pixels(filters.tint(src));
		assertArrayEquals(new int[] { 0x80646464, 0xff303030, 0xffffffff }, new int[] { tinted[1], tinted[2], tinted[3] });
		assertTrue(Color.red(tinted[0]) < 255 && Color.green(tinted[0]) + Color.blue(tinted[0]) > 0);

		assertArrayEquals(known, pixels(src));
	}

	@Test
	public void convolutionsClampAtBothEnds() {
		ImageFilters filters = new ImageFilters();
		int b = 0xff000000, w = 0xffffffff;
		// A 3x3 black square with a single white centre.
		Bitmap spot = bitmap(3, b, b, b, b, w, b, b, b, b);

		// With edges repeated, every pixel's nine samples include the white centre exactly once,
		// so every output is 255/9=28.3, rounded to 28=0x1c.
		int[] smooth = pixels(filters.smooth(spot));
		for (int p : smooth)
			assertEquals(0xff1c1c1c, p);
		// The centre gives 9*255, which clamps to white. Corner 0 sees the centre once with weight
		// -1, giving -255, which clamps to black.
		int[] meanRemoval = pixels(filters.meanRemoval(spot));
		assertEquals(w, meanRemoval[4]);
		assertEquals(b, meanRemoval[0]);

		Bitmap flat = bitmap(2, 0x80646464, 0x80646464, 0x80646464, 0x80646464);
		// On a flat grey, the emboss weights sum to 0, leaving only the offset 127=0x7f. Alpha
		// 0x80 is kept.
		assertEquals(0x807f7f7f, pixels(filters.emboss(flat))[0]);
		// Engrave's -2 and 2 cancel on a flat image, so the result is the offset 95=0x5f.
		assertEquals(0x805f5f5f, pixels(filters.engrave(flat))[3]);
		assertEquals(w, pixels(spot)[4]);
	}

	@Test
	public void fleaAndRoundCornersTouchOnlyTheirPixels() {
		ImageFilters filters = new ImageFilters();
		int[] black = new int[256];
		java.util.Arrays.fill(black, 0xff000000);
		// A 16x16 opaque black square.
		Bitmap square = bitmap(16, black);

		int specks = 0;
		for (int p : pixels(filters.flea(square))) {
			assertTrue(p == 0xff000000 || p == 0xffffffff);
			specks += p == 0xffffffff ? 1 : 0;
		}
		// Each pixel turns white with chance 1/16, so about 16 of 256 are expected. The check only
		// requires some pixels but not all.
		assertTrue(specks > 0 && specks < 256);

		// The radius is 16/8=2. Pixel 0 has dx=dy=1.5 and 4.5>4, so it is cleared. Pixel 1 has
		// dx=0.5 and dy=1.5, and 2.5<4, so it stays. The centre has dx=dy=0.
		int[] rounded = pixels(filters.roundCorner(square));
		for (int corner : new int[] { 0, 15, 240, 255 })
			assertEquals(Color.TRANSPARENT, rounded[corner]);
		assertEquals(0xff000000, rounded[1]);
		assertEquals(0xff000000, rounded[8 * 16 + 8]);
	}
}
