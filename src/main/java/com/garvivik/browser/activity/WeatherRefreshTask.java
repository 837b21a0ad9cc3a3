/*
 * Runnable that requests weather for a fixed city id, leaving province, city and district null so
 * NetInterface sends only the cityid parameter. Replies go to the activity's listeners.
 */
package com.garvivik.browser.activity;

import com.garvivik.browser.netinterface.NetInterface;

final class WeatherRefreshTask implements Runnable {

	private final WeatherActivity activity;
	private final String cityId;

	WeatherRefreshTask(WeatherActivity activity, String cityId) {
		this.activity = activity;
		this.cityId = cityId;
	}

	@Override
	public void run() {
		NetInterface.getInstance().requestWeather(activity.weatherListener, activity.errorListener, null, null,
				null, cityId);
	}
}
