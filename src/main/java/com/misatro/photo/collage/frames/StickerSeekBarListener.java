/*
 * Turns a SeekBar's progress into a transform of one target view, with mode choosing which
 * transform. Mode 10 rotates, 11 enlarges and 12 sets a small scale; any other mode does nothing.
 */
package com.misatro.photo.collage.frames;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

final class StickerSeekBarListener implements OnSeekBarChangeListener {
	final MainActivity activity;
	private final int mode;
	private final View target;

	StickerSeekBarListener(MainActivity activity, int mode, View target) {
		this.activity = activity;
		this.mode = mode;
		this.target = target;
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@SuppressLint("NewApi")
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (this.mode == 10) {
			// Progress is used directly as degrees, so progress 90 gives a quarter turn.
			this.target.setRotation(progress);
		} else if (this.mode == 11) {
			// Scale grows 0.025 per step from 1.0, so progress 40 gives 1.0 + 1.0 = 2.0 on both
			// axes.
			float scale = progress * 0.025F;
			this.target.setScaleX(1.0F + scale);
			this.target.setScaleY(1.0F + scale);

			this.target.invalidate();
		} else if (this.mode == 12) {
			// Resize
			this.target.setScaleX(0.1F + progress * 0.025F * 0.1F);
			this.target.setScaleY(0.1F + progress * 0.025F * 0.1F);
		}

	}
}
