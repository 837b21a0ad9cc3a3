/*
 * Main browser screen: it attaches the shared main view, registers itself with MainController and
 * starts a location lookup.
 */
package com.garvivik.browser.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import com.garvivik.browser.controller.*;
import com.garvivik.browser.view.*;

public class MainActivity extends LYActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainView mainView = BrowserViewManager.getInstance(this).getMainView();
		// The main view comes from a shared manager and may still sit in an earlier activity's
		// layout. Android refuses to add a view that already has a parent.
		if (mainView.getParent() != null) {
			((ViewGroup) mainView.getParent()).removeView(mainView);
		}
		setContentView(mainView);
		MainController.getInstance().setMainActivity(this);
		// init must come before locate, because locate uses the context that init stores.
		LocationHelper.init(this);
		LocationHelper.locate();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the reference only if no newer MainActivity has registered since.
		if (MainController.getInstance().getMainActivity() == this) {
			MainController.getInstance().setMainActivity(null);
		}
	}
}
