/*
 * Colours the activity's status bar from a colour resource id. getInstance returns a new object on
 * each call.
 */
package com.garvivik.browser.controller;

import android.app.Activity;

public class SystemBarManager {

	public static SystemBarManager getInstance() {
		return new SystemBarManager();
	}

	public void setSystemBarTint(Activity activity, int colorRes) {
		activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
	}
}
