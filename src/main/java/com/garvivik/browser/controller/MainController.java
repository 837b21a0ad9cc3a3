/*
 * Process-wide holder for the current MainActivity, set in onCreate and cleared in onDestroy; it
 * is null while no MainActivity is alive.
 */
package com.garvivik.browser.controller;

import com.garvivik.browser.activity.MainActivity;

public class MainController {

	private static final MainController instance = new MainController();
	private MainActivity mainActivity;

	public static MainController getInstance() {
		return instance;
	}

	public MainActivity getMainActivity() {
		return mainActivity;
	}

	public void setMainActivity(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
}
