/*
 * Stand-in for AdMob's banner view (an ad service, not served here): it shows
 * nothing and keeps the last state the screen put it in.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdView {
	public String state = "created";

	public AdView(Context context) {
	}

	public void resume() {
		state = "resumed";
	}

	public void pause() {
		state = "paused";
	}

	public void destroy() {
		state = "destroyed";
	}
}
