/*
 * Checks saving and sharing the finished collage. Save renders the canvas to a numbered PNG,
 * either in an app-named folder on mounted external storage or in the files directory. The toast
 * and media-scan checks cover the external case. Share only shows a toast until a save exists,
 * then sends the saved file through a chooser.
 */
package com.misatro.photo.collage.frames;

import static com.misatro.photo.collage.frames.EditorTesting.openEditor;
import static com.misatro.photo.collage.frames.EditorTesting.pickFromGallery;
import static com.misatro.photo.collage.frames.EditorTesting.writePicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Native graphics make the saved PNG hold real rendered pixels, which the colour check needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {

	@Test
	public void saveWritesTheRenderedCanvasAndCountsUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity editor = openEditor(1);
		pickFromGallery(editor, editor.findViewById(1), writePicture(new File(editor.getCacheDir(), "red.png"), 100, 100, 0xff0000));
		View canvas = editor.findViewById(R.id.bgLayout);
		File folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));

		// Two saves in a row must produce pic_frame_1 and then pic_frame_2.
		for (int count = 1; count <= 2; count++) {
			editor.findViewById(R.id.btn_save).performClick();
			File saved = new File(folder, "pic_frame_" + count + ".png");
			assertEquals(saved, editor.savedFile);
			Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
			// The canvas width is checked to be positive first, so the size comparisons cannot
			// pass with 0 equal to 0.
			assertTrue(canvas.getWidth() > 0);
			assertEquals(canvas.getWidth(), picture.getWidth());
			assertEquals(canvas.getHeight(), picture.getHeight());
			// Pixel (50, 50) lies on the red photo. The loose bounds accept near-red instead of
			// exact red.
			int photoPixel = picture.getPixel(50, 50);
			assertTrue(Color.red(photoPixel) > 200 && Color.green(photoPixel) < 60);
			assertEquals("Save to : " + Environment.getExternalStorageDirectory(), ShadowToast.getTextOfLatestToast());
			assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
		}
	}

	@Test
	public void shareSendsThePictureSavedWithoutExternalStorage() {
		MainActivity editor = openEditor(1);
		editor.findViewById(R.id.btn_share).performClick();
		assertEquals("Save image first", ShadowToast.getTextOfLatestToast());

		editor.findViewById(R.id.btn_save).performClick();
		// With nothing set up for external storage, the save lands in the files directory,
		// numbered from 1 in this fresh editor.
		assertEquals(new File(editor.getFilesDir(), "pic_frame_1.png"), editor.savedFile);
		assertTrue(editor.savedFile.length() > 0);

		editor.findViewById(R.id.btn_share).performClick();
		// The share dialog's send button starts a chooser that wraps an ACTION_SEND intent.
		ShadowDialog.getLatestDialog().findViewById(R.id.share_send).performClick();
		Intent chooser = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getType().startsWith("image/"));
		// The stream is the saved file's Uri, so share sends exactly what save wrote.
		assertEquals(Uri.fromFile(editor.savedFile), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
