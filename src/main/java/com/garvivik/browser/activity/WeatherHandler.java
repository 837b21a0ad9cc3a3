/*
 * Handler bound to the main looper, so its messages run on the UI thread.
 */
package com.garvivik.browser.activity;

import android.os.*;

final class WeatherHandler extends Handler {

	WeatherHandler(WeatherActivity activity) {
		super(Looper.getMainLooper());
	}
}
