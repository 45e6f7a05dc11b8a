package com.misatro.photo.collage.frames.ads;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;

/**
 * Interstitials through Chartboost: load() caches one, show() shows it.
 */
public class FrameLoader {
	private static final String LOCATION = "Default";

	public FrameLoader(Activity activity) {
	}

	public void load() {
		Chartboost.cacheInterstitial(LOCATION);
	}

	public void show() {
		Chartboost.showInterstitial(LOCATION);
	}

	/** Caches the first interstitial, the one the launcher shows. */
	public void onSplashFinished() {
		load();
	}
}
