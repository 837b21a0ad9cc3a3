package com.garvivik.browser.activity;

import android.os.Handler;
import android.os.Looper;

final class WeatherHandler extends Handler {

	WeatherHandler(WeatherActivity activity) {
		super(Looper.getMainLooper());
	}
}
