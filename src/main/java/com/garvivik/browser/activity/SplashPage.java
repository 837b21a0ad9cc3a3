/*
 * Base for splash pages: a vertical layout holding one line of text, plus references to the
 * activity and the controller for subclasses. Back does nothing unless a subclass overrides it.
 */
package com.garvivik.browser.activity;

import android.widget.*;

import com.garvivik.browser.controller.SplashController;

public abstract class SplashPage extends LinearLayout {

	final SplashActivity activity;
	final SplashController controller;

	SplashPage(SplashActivity activity, SplashController controller, int textId) {
		super(activity);
		this.activity = activity;
		this.controller = controller;
		setOrientation(VERTICAL);
		TextView text = new TextView(activity);
		text.setText(textId);
		addView(text);
	}

	public void onBackKey() {
	}
}
