package com.garvivik.browser.activity;

import android.view.Gravity;
import android.widget.LinearLayout;

public abstract class SplashPage extends LinearLayout {

	SplashPage(SplashActivity activity) {
		super(activity);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
	}

	public abstract void onBackKey();
}
