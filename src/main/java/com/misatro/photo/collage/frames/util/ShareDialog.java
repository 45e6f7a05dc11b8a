/*
 * A titleless dialog whose send button, its only listened view, hands the stored picture URI to
 * the system chooser and then closes the dialog.
 */
package com.misatro.photo.collage.frames.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import com.misatro.photo.collage.frames.R;

/**
 * Shares the saved picture through the apps that take an image.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
	/**
	 * Set once in the constructor and sent unchanged on every tap.
	 */
	private final Uri pictureUri;

	public ShareDialog(Context context, Uri pictureUri) {
		super(context);
		this.pictureUri = pictureUri;
		// Must come before setContentView, as window features have to be requested before content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_dialog);
		findViewById(R.id.share_send).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("image/*");
		sendIntent.putExtra(Intent.EXTRA_STREAM, pictureUri);
		getContext().startActivity(Intent.createChooser(sendIntent,
				getContext().getString(R.string.share_via)));
		dismiss();
	}
}
