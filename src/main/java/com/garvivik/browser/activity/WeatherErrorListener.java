/*
 * On a failed weather request, passes null to updateWeather and ends the loading state. This is
 * the same path a reply without a today object takes.
 */
package com.garvivik.browser.activity;

import com.android.volley.*;

final class WeatherErrorListener implements Response.ErrorListener {

	private final WeatherActivity activity;

	WeatherErrorListener(WeatherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.updateWeather(null);
		activity.resetLoadingState();
	}
}
