/*
 * First-run guide page with a start button. Pressing it stores false for the guide flag, so later
 * launches get the ad page, and then enters the main screen. Back finishes the splash activity
 * instead of moving on.
 */
package com.garvivik.browser.activity;

import android.widget.Button;

import com.garvivik.browser.R;
import com.garvivik.browser.controller.SplashController;
import com.garvivik.browser.utils.*;

public class SplashGuidePage extends SplashPage {

	public SplashGuidePage(SplashActivity activity, SplashController controller) {
		super(activity, controller, R.string.splash_guide);
		Button startButton = new Button(activity);
		startButton.setText(R.string.splash_start);
		startButton.setOnClickListener(v -> {
			PreferenceUtil.putBoolean(BrowserSettings.KEY_GUIDE_FIRST_USE, false);
			controller.enterMain();
		});
		addView(startButton);
	}

	@Override
	public void onBackKey() {
		activity.finish();
	}
}
