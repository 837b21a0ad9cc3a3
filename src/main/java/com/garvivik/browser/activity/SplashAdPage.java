package com.garvivik.browser.activity;

import android.os.*;

import com.garvivik.browser.R;
import com.garvivik.browser.controller.SplashController;

/**
 * Stand-in for the ad page (there is no ad service): a placeholder shown for two seconds before the main screen.
 */
public class SplashAdPage extends SplashPage {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable enterMain = controller::enterMain;

	public SplashAdPage(SplashActivity activity, SplashController controller) {
		super(activity, controller, R.string.splash_ad);
		handler.postDelayed(enterMain, 2000);
	}

	public void close() {
		handler.removeCallbacks(enterMain);
	}
}
