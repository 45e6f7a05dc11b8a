/*
 * Drives the editor's text flow end to end under Robolectric: the intent the text button starts is
 * built into a real EditTextActivity, which is filled in, styled and closed, and its result is
 * handed back to the editor by hand. Both passes run the same steps, cancelled first, so only the
 * accepted pass may add a canvas view.
 */
package com.misatro.photo.collage.frames;

import static com.misatro.photo.collage.frames.EditorTesting.openEditor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TextTest {

	@Test
	public void okPutsTheStyledTextOnTheCanvasAndCancelAddsNothing() {
		MainActivity editor = openEditor(2);
		ViewGroup canvas = (ViewGroup) editor.findViewById(R.id.bgLayout);
		// Taken up front so the final check counts only views the two passes add.
		int before = canvas.getChildCount();

		for (boolean ok : new boolean[] { false, true }) {
			editor.findViewById(R.id.btn_text).performClick();
			// Robolectric launches nothing itself, so the recorded intent is turned into the text
			// screen here.
			Intent request = shadowOf(editor).getNextStartedActivity();
			EditTextActivity textScreen = Robolectric.buildActivity(EditTextActivity.class, request).setup().get();
			((EditText) textScreen.findViewById(R.id.edittext)).setText("Happy day");
			textScreen.findViewById(R.id.textsize3).performClick();
			textScreen.findViewById(R.id.georgia).performClick();

			textScreen.findViewById(R.id.btn_color_picker).performClick();
			AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
			// The picker's seek bars with ids 1, 2 and 3 hold red, green and blue.
			int[] rgb = { 0x12, 0x80, 0x40 };
			for (int channel = 0; channel < 3; channel++)
				((SeekBar) picker.findViewById(channel + 1)).setProgress(rgb[channel]);
			picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

			textScreen.findViewById(ok ? R.id.btn_ok : R.id.btn_cancel).performClick();
			assertTrue(textScreen.isFinishing());
			// The editor sees the outcome only through this call, with the code and data the text
			// screen set.
			shadowOf(editor).receiveResult(request, shadowOf(textScreen).getResultCode(),
					shadowOf(textScreen).getResultIntent());
			assertEquals(ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, shadowOf(textScreen).getResultCode());
		}

		assertEquals(before + 1, canvas.getChildCount());
		// The new view is appended, so it sits at index before.
		TextView text = (TextView) canvas.getChildAt(before);
		assertEquals("Happy day", text.getText().toString());
		assertEquals(30f, text.getTextSize(), 0.01f);
		// Opaque alpha 0xff followed by the channels set above: 0x12, 0x80, 0x40.
		assertEquals(0xff128040, text.getCurrentTextColor());
		assertEquals("fonts/georgia.ttf", shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
	}
}
