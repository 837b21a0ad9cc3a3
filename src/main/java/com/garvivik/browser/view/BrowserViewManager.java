/*
 * Holds one process-wide MainView, built on the first getInstance call from the application
 * context so no activity is kept; contexts passed on later calls are ignored.
 */
package com.garvivik.browser.view;

import android.content.Context;

public class BrowserViewManager {

	private static final BrowserViewManager instance = new BrowserViewManager();
	private MainView mainView;

	public static BrowserViewManager getInstance(Context context) {
		if (instance.mainView == null) {
			instance.mainView = new MainView(context.getApplicationContext());
		}
		return instance;
	}

	public MainView getMainView() {
		return mainView;
	}
}
