/*
 * Start screen that sets up the Chartboost SDK with the app id and signature from string
 * resources. It passes each lifecycle callback to Chartboost and to the banner held by
 * adController. Chartboost's interstitial named "Default" is shown every time the activity starts.
 * The start button opens ViewPagerStyle1Activity, and back presses go to Chartboost first so that
 * an open interstitial closes before the activity does.
 */
package com.misatro.photo.collage.frames;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;

public class LauncherActivity extends Activity implements OnClickListener {
	private com.misatro.photo.collage.frames.ads.AdController adController;
	private com.misatro.photo.collage.frames.ads.FrameLoader frameLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher_activity);
		adController=new com.misatro.photo.collage.frames.ads.AdController(this);
		frameLoader=new com.misatro.photo.collage.frames.ads.FrameLoader(this);
				
		// startWithAppId runs before Chartboost.onCreate so the SDK is set up before it receives
		// lifecycle calls.
		Chartboost.startWithAppId(this, getResources().getString(R.string.CB_APP_ID), getResources().getString(R.string.CB_APP_SIGNATURE));
		 // Turns on Chartboost logging at every level.
		 Chartboost.setLoggingLevel(CBLogging.Level.ALL); 
		Chartboost.onCreate(this);
		
		
		findViewById(R.id.start_btn).setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start_btn:
			// No intent flags are set, so this activity stays on the back stack beneath the pager.
			Intent intent = new Intent(getBaseContext(), ViewPagerStyle1Activity.class);
			startActivity(intent);
			break;
		}
	}

	  @Override
	  protected void onResume()
	  {
	    super.onResume();
	    // The banner is paused and destroyed before the super call but resumed after it;
	    // Chartboost is told after the super call in every case.
	    if(adController.adView!=null)
	    	adController.adView.resume();
	    
	    Chartboost.onResume(this);
	  }
	  
	  @Override
	  public void onPause()
	  {
	    if(adController.adView!=null)
	    	adController.adView.pause();
	    super.onPause();
	    
	    Chartboost.onPause(this);
	    
	  }
	  
	  @Override
	  protected void onDestroy()
	  {
	    if(adController.adView!=null)
	    	adController.adView.destroy();
	    super.onDestroy();
	    
	    Chartboost.onDestroy(this);
	  }
  
	  @Override
		protected void onStart()
		{
		    super.onStart();
		    
		    Chartboost.onStart(this);
		    
		    
			// Because this runs in onStart, the interstitial is requested again each time the
			// activity becomes visible, including on return from the pager.
			Chartboost.showInterstitial("Default");

		}

		@Override
		protected void onStop()
		{
		    super.onStop();
		    Chartboost.onStop(this);
		    
				    
		}

		@Override
		public void onBackPressed() {
		    // If an interstitial is on screen, close it. Otherwise continue as normal.
		    if (!Chartboost.onBackPressed())
		        super.onBackPressed();
		}
		
		  
}
