/*
 * Closes the Xposed help screen on any click.
 */
package com.garvivik.browser.activity;

import android.view.View;

final class XposedHelpClickListener implements View.OnClickListener {
	private final XposedHelpActivity activity;

	XposedHelpClickListener(XposedHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
