package com.misatro.photo.collage.frames;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;

import javax.imageio.ImageIO;

/** Drives the editor the way a user and the host apps do. */
final class EditorTesting {

	private EditorTesting() {
	}

	static MainActivity openEditor(int frame) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra("GridSelectorCode", frame);
		// setup() takes the activity through create, start and resume and makes it visible, so
		// views are laid out.
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	/** Writes a one-colour PNG, as a gallery or camera app would leave it. */
	static File writePicture(File file, int width, int height, int rgb) throws IOException {
		// TYPE_INT_RGB has no alpha, so rgb is given without an alpha byte and decodes as opaque.
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				image.setRGB(x, y, rgb);
		ImageIO.write(image, "png", file);
		return file;
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Event times come from the clock that idle() advances, so gaps made by idling are real to
		// gesture detectors.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Holds a finger on the view until the long press fires; gives the dialog it opened. */
	static Dialog longPress(View view) {
		touch(view, MotionEvent.ACTION_DOWN, 5, 5);
		// A second is past the long-press timeout, so the delayed long-press runs before the
		// finger lifts.
		idle(1000);
		touch(view, MotionEvent.ACTION_UP, 5, 5);
		return ShadowDialog.getLatestDialog();
	}

	static Dialog doubleTap(View view) {
		// Lets any earlier tap's double-tap window lapse, so these two taps are not paired with
		// it.
		idle(1000);
		for (int i = 0; i < 2; i++) {
			touch(view, MotionEvent.ACTION_DOWN, 5, 5);
			// 50 ms gaps keep both taps within the double-tap timeout.
			idle(50);
			touch(view, MotionEvent.ACTION_UP, 5, 5);
			idle(50);
		}
		return ShadowDialog.getLatestDialog();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Long press on the slot, gallery in the picker, and the gallery's answer with the picture. */
	static void pickFromGallery(MainActivity editor, View slot, File picture) {
		longPress(slot).findViewById(R.id.fromgallery).performClick();
		Intent pick = shadowOf(editor).getNextStartedActivity();
		// The reply carries the picture's file uri as data, as a gallery app returns it.
		shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
	}

	static Bitmap shown(View slot) {
		return ((BitmapDrawable) ((ImageView) slot).getDrawable()).getBitmap();
	}
}
