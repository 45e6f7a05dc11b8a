/*
 * Receives media-scan completion callbacks for MainActivity and ignores them.
 */
package com.misatro.photo.collage.frames;

import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.Uri;

final class MediaScanListener implements OnScanCompletedListener {
	final MainActivity activity;

	MediaScanListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onScanCompleted(String path, Uri uri) {
	}
}
