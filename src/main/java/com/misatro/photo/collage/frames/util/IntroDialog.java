/*
 * A HelpDialog whose text is the string help_intro, shown without a title.
 */
package com.misatro.photo.collage.frames.util;

import android.content.Context;

import com.misatro.photo.collage.frames.R;

public class IntroDialog extends HelpDialog {

	public IntroDialog(Context context) {
		super(context, R.string.help_intro);
	}
}
