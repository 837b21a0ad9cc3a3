package com.garvivik.browser.activity;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.garvivik.browser.R;
import com.garvivik.browser.controller.SplashController;

/**
 * Stand-in for the ad page: no ad service, a placeholder shown for two seconds before the main screen.
 */
public class SplashAdPage extends SplashPage implements Runnable {

	private static final long AD_DURATION_MS = 2000;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final SplashController controller;

	public SplashAdPage(SplashActivity activity, SplashController controller) {
		super(activity);
		this.controller = controller;
		TextView adText = new TextView(activity);
		adText.setText(R.string.splash_ad);
		addView(adText);
		handler.postDelayed(this, AD_DURATION_MS);
	}

	@Override
	public void run() {
		controller.enterMain();
	}

	public void close() {
		handler.removeCallbacks(this);
	}

	@Override
	public void onBackKey() {
		close();
	}
}
