/*
 * Checks the first screens and the ads around them. The splash hands over to the launcher after a
 * delay and caches an interstitial. The launcher starts Chartboost with the app's id and
 * signature, shows an interstitial, opens the frame chooser and finishes on back. The banner's
 * state follows the screen's lifecycle.
 */
package com.misatro.photo.collage.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdView;
import com.misatro.photo.collage.frames.ads.AdController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashAndLauncherTest {

	@Test
	public void splashOpensLauncherAfterLoading() {
		// Clearing the cached locations first means index 0 is whatever this splash caches.
		Chartboost.cachedLocations.clear();
		FirstActivity splash = Robolectric.setupActivity(FirstActivity.class);
		// At 3.5 s the splash is still open, and 100 ms later it has started the launcher and is
		// finishing, so the hand-off falls between 3.5 s and 3.6 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		assertFalse(splash.isFinishing());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// The cached location is Default, the same as FrameLoader's LOCATION.
		assertEquals("Default", Chartboost.cachedLocations.get(0));
	}

	@Test
	public void launcherStartsAdsAndOpensFrameChooser() {
		Chartboost.shownLocations.clear();
		ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
		LauncherActivity launcher = controller.get();
		assertEquals(launcher.getString(R.string.CB_APP_ID), Chartboost.appId);
		assertEquals(launcher.getString(R.string.CB_APP_SIGNATURE), Chartboost.appSignature);
		// An interstitial at the Default location is shown as soon as the launcher is set up.
		assertEquals("Default", Chartboost.shownLocations.get(0));

		launcher.findViewById(R.id.start_btn).performClick();
		assertEquals(ViewPagerStyle1Activity.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

		launcher.onBackPressed();
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void bannerFollowsTheScreen() {
		ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
		// The launcher's adController field is read by reflection, since the test has no other way
		// to reach it. Its banner's state must track the resume, pause and destroy steps that the
		// controller drives.
		AdView banner = ((AdController) ReflectionHelpers.getField(controller.get(), "adController")).adView;
		assertEquals("resumed", banner.state);
		controller.pause();
		assertEquals("paused", banner.state);
		controller.stop().destroy();
		assertEquals("destroyed", banner.state);
	}
}
