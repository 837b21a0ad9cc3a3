/*
 * Hands the splash flow to a SplashController, created and started in onCreate after the layout is
 * set and released in onDestroy. On back-key release the action depends on the controller's
 * current page: a guide page handles the key itself, an ad page is closed and the activity
 * finishes, and any other page gets only the default key handling.
 */
package com.garvivik.browser.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.garvivik.browser.controller.SplashController;

public class SplashActivity extends LYActivity {

	private SplashController splashController;
	public static final String callFromSplashKey = "callFromSplash";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(2130968759);

		splashController = new SplashController(this);
		splashController.start();

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			SplashPage currentView = splashController.getCurrentPage();
			if (currentView instanceof SplashGuidePage) {
				currentView.onBackKey();
			} else if (currentView instanceof SplashAdPage) {
				((SplashAdPage) currentView).close();
				finish();
			}
			break;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		splashController.release();
	}

}
