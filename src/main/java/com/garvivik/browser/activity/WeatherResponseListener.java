/*
 * Turns a weather reply into a WeatherBean, caches it, shows it and ends the loading state. parse
 * returns null when the reply has no today object, so updateWeather then gets null, just as on an
 * error.
 */
package com.garvivik.browser.activity;

import com.android.volley.Response;
import com.garvivik.browser.model.WeatherBean;
import com.garvivik.browser.utils.WeatherUtil;

import org.json.JSONObject;

final class WeatherResponseListener implements Response.Listener<JSONObject> {

	private final WeatherActivity activity;

	WeatherResponseListener(WeatherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		WeatherBean bean = WeatherBean.parse(response);
		WeatherUtil.cacheWeather(bean);
		activity.updateWeather(bean);
		activity.resetLoadingState();
	}
}
