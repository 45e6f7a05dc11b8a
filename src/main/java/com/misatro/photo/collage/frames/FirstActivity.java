/*
 * Full-screen splash screen that plays the loading animation and, after 3600 ms, opens
 * LauncherActivity, finishes itself and calls onSplashFinished on frameLoader. onDestroy drops
 * every pending callback, so leaving the splash early cancels the delayed launch.
 */
package com.misatro.photo.collage.frames;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class FirstActivity extends Activity {
		private com.misatro.photo.collage.frames.ads.FrameLoader frameLoader;
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_first);
		frameLoader=new com.misatro.photo.collage.frames.ads.FrameLoader(this);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent=new Intent(FirstActivity.this,LauncherActivity.class);
				startActivity(intent);
				finish();
				frameLoader.onSplashFinished();
			}
		}, 3600);
		ImageView img = (ImageView) findViewById(R.id.loading);
		final AnimationDrawable animation = (AnimationDrawable) img
				.getDrawable();
		// Starting the animation is posted to the view's queue so that it runs after onCreate
		// returns and the view is attached.
		img.post(new Runnable() {
			@Override
			public void run() {
				animation.start();
			}
		});
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
