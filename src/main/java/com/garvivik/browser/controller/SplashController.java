package com.garvivik.browser.controller;

import android.content.Intent;
import android.view.ViewGroup;

import com.garvivik.browser.R;
import com.garvivik.browser.activity.MainActivity;
import com.garvivik.browser.activity.SplashActivity;
import com.garvivik.browser.activity.SplashAdPage;
import com.garvivik.browser.activity.SplashGuidePage;
import com.garvivik.browser.activity.SplashPage;
import com.garvivik.browser.utils.BrowserSettings;
import com.garvivik.browser.utils.PreferenceUtil;

/**
 * Shows the guide on a first run, else the ad page, and then enters the main screen.
 */
public class SplashController {

	private final SplashActivity activity;
	private SplashPage currentPage;

	public SplashController(SplashActivity activity) {
		this.activity = activity;
	}

	public void start() {
		if (PreferenceUtil.getBoolean(BrowserSettings.KEY_GUIDE_FIRST_USE, true)) {
			currentPage = new SplashGuidePage(activity, this);
		} else {
			currentPage = new SplashAdPage(activity, this);
		}
		((ViewGroup) activity.findViewById(R.id.splash_container)).addView(currentPage);
	}

	public SplashPage getCurrentPage() {
		return currentPage;
	}

	public void enterMain() {
		Intent intent = new Intent(activity, MainActivity.class);
		intent.putExtra(SplashActivity.callFromSplashKey, true);
		activity.startActivity(intent);
		activity.finish();
	}

	public void release() {
		if (currentPage instanceof SplashAdPage) {
			((SplashAdPage) currentPage).close();
		}
	}
}
