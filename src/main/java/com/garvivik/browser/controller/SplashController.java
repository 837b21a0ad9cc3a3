/*
 * Drives the splash screen. start chooses a page and shows it, enterMain opens MainActivity and
 * closes the splash, and release cancels a pending timed exit.
 */
package com.garvivik.browser.controller;

import android.content.Intent;
import android.view.ViewGroup;

import com.garvivik.browser.activity.*;
import com.garvivik.browser.utils.*;

public class SplashController {

	private final SplashActivity activity;
	private SplashPage currentPage;

	public SplashController(SplashActivity activity) {
		this.activity = activity;
	}

	public void start() {
		// The flag defaults to true, so the guide page shows until its button stores false.
		currentPage = PreferenceUtil.getBoolean(BrowserSettings.KEY_GUIDE_FIRST_USE, true)
				? new SplashGuidePage(activity, this) : new SplashAdPage(activity, this);
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(currentPage);
	}

	public SplashPage getCurrentPage() {
		return currentPage;
	}

	public void enterMain() {
		// The extra marks MainActivity as started from the splash.
		activity.startActivity(new Intent(activity, MainActivity.class).putExtra(SplashActivity.callFromSplashKey,
				true));
		activity.finish();
	}

	public void release() {
		// Only the ad page has a timer to cancel. Without this, its delayed enterMain could still
		// fire.
		if (currentPage instanceof SplashAdPage) {
			((SplashAdPage) currentPage).close();
		}
	}
}
