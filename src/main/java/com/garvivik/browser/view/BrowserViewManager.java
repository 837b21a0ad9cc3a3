package com.garvivik.browser.view;

import android.content.Context;

public class BrowserViewManager {

	private static BrowserViewManager instance;
	private final Context context;
	private MainView mainView;

	private BrowserViewManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized BrowserViewManager getInstance(Context context) {
		if (instance == null) {
			instance = new BrowserViewManager(context);
		}
		return instance;
	}

	public MainView getMainView() {
		if (mainView == null) {
			mainView = new MainView(context);
		}
		return mainView;
	}
}
