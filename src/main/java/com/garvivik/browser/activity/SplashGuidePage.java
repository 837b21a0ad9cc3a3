package com.garvivik.browser.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garvivik.browser.R;
import com.garvivik.browser.controller.SplashController;
import com.garvivik.browser.utils.BrowserSettings;
import com.garvivik.browser.utils.PreferenceUtil;

/**
 * The first-run guide: a text and a start button that enters the main screen.
 */
public class SplashGuidePage extends SplashPage implements View.OnClickListener {

	private final SplashActivity activity;
	private final SplashController controller;

	public SplashGuidePage(SplashActivity activity, SplashController controller) {
		super(activity);
		this.activity = activity;
		this.controller = controller;
		TextView guideText = new TextView(activity);
		guideText.setText(R.string.splash_guide);
		addView(guideText);
		Button startButton = new Button(activity);
		startButton.setText(R.string.splash_start);
		startButton.setOnClickListener(this);
		addView(startButton);
	}

	@Override
	public void onClick(View v) {
		PreferenceUtil.putBoolean(BrowserSettings.KEY_GUIDE_FIRST_USE, false);
		controller.enterMain();
	}

	@Override
	public void onBackKey() {
		activity.finish();
	}
}
