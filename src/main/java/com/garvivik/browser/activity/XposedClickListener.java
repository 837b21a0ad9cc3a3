/*
 * The title menu opens the Xposed help screen; any other clicked view closes this screen.
 */
package com.garvivik.browser.activity;

import android.content.Intent;
import android.view.View;

import com.garvivik.browser.R;

final class XposedClickListener implements View.OnClickListener {
	private final XposedActivity activity;

	XposedClickListener(XposedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_menu) {
			activity.startActivity(new Intent(activity, XposedHelpActivity.class));
		} else {
			activity.finish();
		}
	}
}
