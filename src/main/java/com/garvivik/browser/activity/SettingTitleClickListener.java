/*
 * Closes the settings screen on any click, whatever view it is attached to.
 */
package com.garvivik.browser.activity;

import android.view.View;

final class SettingTitleClickListener implements View.OnClickListener {

	private final SettingActivity activity;

	SettingTitleClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
