package com.misatro.photo.collage.frames.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdView;

/**
 * Holds the banner of a screen; the screen resumes, pauses and destroys it.
 */
public class AdController {
	public AdView adView;

	public AdController(Activity activity) {
		adView = new AdView(activity);
	}
}
