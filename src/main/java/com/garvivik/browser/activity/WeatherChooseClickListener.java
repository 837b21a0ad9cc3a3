/*
 * Closes the city chooser. Any view other than the title back button first sets locationResultCode
 * as the result, while back leaves the result unset.
 */
package com.garvivik.browser.activity;

import android.view.View;

import com.garvivik.browser.R;

final class WeatherChooseClickListener implements View.OnClickListener {

	private final WeatherChooseActivity activity;

	WeatherChooseClickListener(WeatherChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.title_back) {
			activity.setResult(WeatherActivity.locationResultCode);
		}
		activity.finish();
	}
}
