package com.garvivik.browser.utils;

import com.android.volley.Response;
import com.garvivik.browser.model.WeatherBean;
import com.garvivik.browser.netinterface.NetInterface;

import org.json.JSONObject;

/**
 * Refreshes the cached weather for its city.
 */
public class DataRefresher {

	private static final DataRefresher instance = new DataRefresher();

	public static DataRefresher getInstance() {
		return instance;
	}

	public void refresh() {
		Object cachedWeather = WeatherUtil.getCachedWeather();
		if (!(cachedWeather instanceof WeatherBean)) {
			return;
		}
		NetInterface.getInstance().requestWeather(new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				WeatherUtil.cacheWeather(WeatherBean.parse(response));
			}
		}, null, null, null, null, ((WeatherBean) cachedWeather).getCityId());
	}
}
