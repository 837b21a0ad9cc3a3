/*
 * Splash page that moves on to the main screen after 2000 ms unless SplashController.release
 * cancels the timer first.
 */
package com.garvivik.browser.activity;

import com.garvivik.browser.R;
import com.garvivik.browser.controller.SplashController;

/**
 * Stand-in for the ad page (no ad service): a placeholder for two seconds, then the main screen.
 */
public class SplashAdPage extends SplashPage {

	/**
	 * Initialised after the superclass constructor has set controller. It is kept as a single
	 * instance so removeCallbacks can match what postDelayed queued.
	 */
	private final Runnable enterMain = controller::enterMain;

	public SplashAdPage(SplashActivity activity, SplashController controller) {
		super(activity, controller, R.string.splash_ad);
		postDelayed(enterMain, 2000);
	}

	public void close() {
		removeCallbacks(enterMain);
	}
}
