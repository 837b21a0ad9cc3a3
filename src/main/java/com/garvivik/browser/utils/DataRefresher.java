/*
 * Requests weather again for the cached city and caches the new result.
 */
package com.garvivik.browser.utils;

import com.garvivik.browser.model.WeatherBean;
import com.garvivik.browser.netinterface.NetInterface;

public class DataRefresher {

	private static final DataRefresher instance = new DataRefresher();

	public static DataRefresher getInstance() {
		return instance;
	}

	public void refresh() {
		Object cachedWeather = WeatherUtil.getCachedWeather();
		// Does nothing unless a WeatherBean is cached, because its city id keys the request.
		// Errors are ignored, since no error listener is passed.
		if (cachedWeather instanceof WeatherBean) {
			NetInterface.getInstance().requestWeather(response -> WeatherUtil.cacheWeather(WeatherBean.parse(response)),
					null, null, null, null, ((WeatherBean) cachedWeather).getCityId());
		}
	}
}
