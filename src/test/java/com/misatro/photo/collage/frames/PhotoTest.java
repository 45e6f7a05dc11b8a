/*
 * Covers how photos get into slots and the pieces behind that. The tests cover a gallery pick, a
 * camera capture on both storage branches, the content provider that serves the camera's temp
 * picture, and BitmapLoader's downscaling. Pictures are written as one-colour PNGs, so a single
 * pixel check shows that the right image arrived.
 */
package com.misatro.photo.collage.frames;

import static com.misatro.photo.collage.frames.EditorTesting.longPress;
import static com.misatro.photo.collage.frames.EditorTesting.openEditor;
import static com.misatro.photo.collage.frames.EditorTesting.pickFromGallery;
import static com.misatro.photo.collage.frames.EditorTesting.shown;
import static com.misatro.photo.collage.frames.EditorTesting.writePicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;

import com.misatro.photo.collage.frames.util.BitmapLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

	@Test
	public void galleryPictureFillsTheLongPressedSlot() throws Exception {
		MainActivity editor = openEditor(8);
		// A 40x30 red picture goes into slot 3 of frame 8. The shown bitmap must keep the 40-pixel
		// width, and the editor's tempFile must be non-empty afterwards.
		File picture = writePicture(new File(editor.getCacheDir(), "picked.png"), 40, 30, 0xff0000);
		View slot = editor.findViewById(3);
		pickFromGallery(editor, slot, picture);

		Bitmap shown = shown(slot);
		assertEquals(40, shown.getWidth());
		assertEquals(0xffff0000, shown.getPixel(20, 15));
		assertTrue(editor.tempFile.length() > 0);
	}

	@Test
	public void cameraPhotoFillsTheSlotOnBothStorageBranches() throws Exception {
		for (boolean mounted : new boolean[] { true, false }) {
			// With storage mounted, the camera is asked to write to a file Uri of tempFile. With
			// storage removed, it is asked to write to the app's content provider.
			ShadowEnvironment.setExternalStorageState(mounted ? Environment.MEDIA_MOUNTED : Environment.MEDIA_REMOVED);
			MainActivity editor = openEditor(2);
			View slot = editor.findViewById(2);
			longPress(slot).findViewById(R.id.fromcamera).performClick();

			Intent capture = shadowOf(editor).getNextStartedActivity();
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
			Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			assertEquals(mounted ? Uri.fromFile(editor.tempFile) : InternalStorageContentProvider.CONTENT_URI, output);

			// the camera app writes its photo where it was asked to
			File photo = writePicture(new File(editor.getCacheDir(), "camera.png"), 30, 20, 0x00ff00);
			// Opening the requested output through the resolver works for both the file Uri and
			// the provider Uri, so the test can stand in for the camera on either branch.
			OutputStream out = editor.getContentResolver().openOutputStream(output);
			out.write(java.nio.file.Files.readAllBytes(photo.toPath()));
			out.close();
			// The result carries no data, so the green pixel can only come from the output
			// location the editor chose.
			shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, null);

			assertEquals(0xff00ff00, shown(slot).getPixel(10, 10));
		}
	}

	@Test
	public void providerServesTheTempPictureByExtension() throws Exception {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		Uri base = InternalStorageContentProvider.CONTENT_URI;
		// Both .jpg and .jpeg names report image/jpeg, while a .png name gets no type.
		assertEquals("image/jpeg", resolver.getType(Uri.withAppendedPath(base, "Image_1.jpg")));
		assertEquals("image/jpeg", resolver.getType(Uri.withAppendedPath(base, "photo.jpeg")));
		assertNull(resolver.getType(Uri.withAppendedPath(base, "photo.png")));

		// The served file, Image_1.jpg in the files directory, must already exist before the test
		// writes to it.
		File served = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Image_1.jpg");
		assertTrue(served.exists());
		new FileOutputStream(served).write(new byte[] { 1, 2, 3 });
		// The base Uri opens that file: three bytes are written and three are available.
		assertEquals(3, resolver.openInputStream(base).available());

		// Once the file is gone, opening the Uri must throw FileNotFoundException.
		served.delete();
		try {
			resolver.openInputStream(base);
			fail("missing file served");
		} catch (FileNotFoundException expected) {
		}
	}

	@Test
	public void bitmapLoaderScalesALargePictureDownToTheScreen() throws Exception {
		// A 2000x1500 blue picture, larger than the screen.
		File big = writePicture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.png"), 2000, 1500, 0x0000ff);
		DisplayMetrics screen = Resources.getSystem().getDisplayMetrics();
		Bitmap loaded = BitmapLoader.load(big.getPath());
		// The result must fit inside the screen yet exceed half the screen in at least one
		// dimension, so it is not shrunk more than twice as far as needed.
		assertTrue(loaded.getWidth() <= screen.widthPixels && loaded.getHeight() <= screen.heightPixels);
		assertTrue(loaded.getWidth() * 2 > screen.widthPixels || loaded.getHeight() * 2 > screen.heightPixels);
		// The 4:3 aspect ratio must survive the scaling within 0.02.
		assertEquals(2000 / 1500f, loaded.getWidth() / (float) loaded.getHeight(), 0.02f);
		assertEquals(0xff0000ff, loaded.getPixel(0, 0));
	}
}
