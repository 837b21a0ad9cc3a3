/*
 * The city label marks the city as changed and opens the chooser. Any other clicked view requests
 * the weather again.
 */
package com.garvivik.browser.activity;

import android.view.View;

import com.garvivik.browser.R;

final class WeatherClickListener implements View.OnClickListener {

	private final WeatherActivity activity;

	WeatherClickListener(WeatherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.weather_city) {
			activity.cityChanged = true;
			activity.chooseCity();
		} else {
			activity.refreshWeather();
		}
	}
}
