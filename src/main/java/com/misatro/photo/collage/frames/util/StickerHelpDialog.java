/*
 * The help dialog for stickers: a HelpDialog showing the sticker help text.
 */
package com.misatro.photo.collage.frames.util;

import android.content.Context;

import com.misatro.photo.collage.frames.R;

public class StickerHelpDialog extends HelpDialog {

	public StickerHelpDialog(Context context) {
		super(context, R.string.help_sticker);
	}
}
