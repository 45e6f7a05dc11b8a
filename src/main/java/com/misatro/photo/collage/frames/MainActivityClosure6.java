package com.misatro.photo.collage.frames;

import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.Uri;

final class MainActivityClosure6 implements OnScanCompletedListener {
	final MainActivity activity;

	MainActivityClosure6(MainActivity activity) {
		this.activity = activity;
	}

	public void onScanCompleted(String path, Uri uri) {
	}
}
