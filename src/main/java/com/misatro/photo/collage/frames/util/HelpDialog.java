package com.misatro.photo.collage.frames.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.misatro.photo.collage.frames.R;

/**
 * A dialog that tells how one part of the editor is used.
 */
class HelpDialog extends Dialog {

	HelpDialog(Context context, int helpText) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help_dialog);
		((TextView) findViewById(R.id.help_text)).setText(helpText);
	}
}
