/*
 * Stand-in for the Chartboost SDK (an ad service, not served here): it records
 * what the app asks of it (the app id and signature it was started with, the
 * interstitial locations cached and shown) and shows nothing.
 */
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Libraries.CBLogging;

import java.util.ArrayList;
import java.util.List;

public final class Chartboost {
	public static String appId, appSignature;
	public static final List<String> cachedLocations = new ArrayList<String>();
	public static final List<String> shownLocations = new ArrayList<String>();

	private Chartboost() {
	}

	public static void startWithAppId(Activity activity, String id, String signature) {
		appId = id;
		appSignature = signature;
	}

	public static void setLoggingLevel(CBLogging.Level level) {
	}

	/**
	 * Lifecycle hooks do nothing here; the real SDK tracks the activity through them.
	 */
	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	/**
	 * Only records the location; the real SDK fetches an ad for it.
	 */
	public static void cacheInterstitial(String location) {
		cachedLocations.add(location);
	}

	public static void showInterstitial(String location) {
		// Only records the location; the real SDK displays an interstitial there.
		shownLocations.add(location);
	}

	/** Whether an interstitial was on screen and closed: this stand-in never shows one. */
	public static boolean onBackPressed() {
		return false;
	}
}
