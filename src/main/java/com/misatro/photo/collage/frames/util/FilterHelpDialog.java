/*
 * A HelpDialog whose text is the string help_filter, shown without a title.
 */
package com.misatro.photo.collage.frames.util;

import android.content.Context;

import com.misatro.photo.collage.frames.R;

public class FilterHelpDialog extends HelpDialog {

	public FilterHelpDialog(Context context) {
		super(context, R.string.help_filter);
	}
}
