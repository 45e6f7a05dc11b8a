/*
 * Shows frame pages from FramesPagerAdapter in a ViewPager, with five buttons below it acting as a
 * page indicator. The button for the current page is drawn 20 by 20 and the others 10 by 10. The
 * initial sizes in onCreate mark page 0, and onPageSelected moves the mark as the user swipes. The
 * banner held by adController gets the activity's resume, pause and destroy calls.
 */
package com.misatro.photo.collage.frames;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.Button;

public class ViewPagerStyle1Activity extends FragmentActivity {
	private com.misatro.photo.collage.frames.ads.AdController adController;
	private FramesPagerAdapter pagerAdapter;
	private ViewPager viewPager;
	/**
	 * Package-visible fields so the anonymous page listener can resize them.
	 */
	Button button1, button2, button3, button4, button5;

	public void onBackPressed() {
		super.onBackPressed();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pager);
		adController=new com.misatro.photo.collage.frames.ads.AdController(this);

		viewPager = (ViewPager) findViewById(R.id.viewPager);

		// The adapter gets the application context, not this activity.
		pagerAdapter = new FramesPagerAdapter(getApplicationContext(),
				getSupportFragmentManager());

		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);

		button1 = (Button) findViewById(R.id.btn1);
		button2 = (Button) findViewById(R.id.btn2);
		button3 = (Button) findViewById(R.id.btn3);
		button4 = (Button) findViewById(R.id.btn4);
		button5 = (Button) findViewById(R.id.btn5);

		// These sizes must match the item set just above, because onPageSelected is not called for
		// the page shown first.
		setButtonSize(button1, 20, 20);
		setButtonSize(button2, 10, 10);
		setButtonSize(button3, 10, 10);
		setButtonSize(button4, 10, 10);
		setButtonSize(button5, 10, 10);

		// setOnPageChangeListener replaces any listener set before, so this is the only one that
		// receives page events.
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				// Only positions 0 to 4 have a case; any other position leaves the indicator as it
				// was.
				switch (position) {
				case 0:
					setButtonSize(button1, 20, 20);
					setButtonSize(button2, 10, 10);
					setButtonSize(button3, 10, 10);
					setButtonSize(button4, 10, 10);
					setButtonSize(button5, 10, 10);
					break;
				case 1:
					setButtonSize(button1, 10, 10);
					setButtonSize(button2, 20, 20);
					setButtonSize(button3, 10, 10);
					setButtonSize(button4, 10, 10);
					setButtonSize(button5, 10, 10);
					break;
				case 2:
					setButtonSize(button1, 10, 10);
					setButtonSize(button2, 10, 10);
					setButtonSize(button3, 20, 20);
					setButtonSize(button4, 10, 10);
					setButtonSize(button5, 10, 10);
					break;
				case 3:
					setButtonSize(button1, 10, 10);
					setButtonSize(button2, 10, 10);
					setButtonSize(button3, 10, 10);
					setButtonSize(button4, 20, 20);
					setButtonSize(button5, 10, 10);
					break;
				case 4:
					setButtonSize(button1, 10, 10);
					setButtonSize(button2, 10, 10);
					setButtonSize(button3, 10, 10);
					setButtonSize(button4, 10, 10);
					setButtonSize(button5, 20, 20);
					break;
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

	}

	/**
	 * Takes height before width, even though width is set first; each call also makes the
	 * background white.
	 */
	static void setButtonSize(Button btn, int h, int w) {
		btn.setWidth(w);
		btn.setHeight(h);
		btn.setBackgroundColor(Color.WHITE);
	}
	@Override
	  protected void onResume()
	  {
	    super.onResume();
	    // The banner only gets lifecycle calls when adView exists; pause and destroy run before
	    // the super call, resume after it.
	    if(adController.adView!=null)
	    	adController.adView.resume();
	  }
	  
	  @Override
	  public void onPause()
	  {
	    if(adController.adView!=null)
	    	adController.adView.pause();
	    super.onPause();
	  }
	  
	  @Override
	  protected void onDestroy()
	  {
	    if(adController.adView!=null)
	    	adController.adView.destroy();
	    super.onDestroy();
	  }
}
