/*
 * Filters the city list again with the whole search text after every edit. The before and during
 * callbacks do nothing.
 */
package com.garvivik.browser.activity;

import android.text.*;

final class CitySearchTextWatcher implements TextWatcher {

	private final WeatherChooseActivity activity;

	CitySearchTextWatcher(WeatherChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Clearing the box passes an empty string, the same filter CityLoadTask applies after
		// loading.
		activity.filterCities(s.toString());
	}
}
