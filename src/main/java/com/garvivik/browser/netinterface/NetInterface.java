/*
 * Singleton that sends HTTP requests through one Volley queue to a server base URL read from
 * resources. The update methods fetch named resources and store the raw text in the general
 * preferences. requestWeather fetches weather as JSON, either by city id or by place names. The
 * queue and the URL are built when the class loads, so the application context must already be
 * set.
 */
package com.garvivik.browser.netinterface;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.*;
import com.android.volley.toolbox.*;
import com.garvivik.browser.*;
import com.garvivik.browser.utils.PreferenceUtil;

import org.json.JSONObject;

public class NetInterface {

	private static final NetInterface instance = new NetInterface();
	private final RequestQueue queue = Volley.newRequestQueue(BrowserApplication.getContext());
	private final String serverUrl = BrowserApplication.getContext().getString(R.string.server_url);

	public static NetInterface getInstance() {
		return instance;
	}

	public void updateConfig() {
		update("config");
	}

	public void updateSearchEngines() {
		update("search_engines");
	}

	public void updateHotWords() {
		update("hot_words");
	}

	public void updateNavigation() {
		update("navigation");
	}

	public void updateHotsites() {
		update("hotsites");
	}

	public void updateHotsiteDuplicates() {
		update("hotsite_duplicates");
	}

	private void update(String name) {
		// The name is appended directly to the base URL. Failures are dropped because no error
		// listener is given.
		queue.add(new StringRequest(serverUrl + name, response -> {
			// Stored under a key such as key_data_config for updateConfig.
			PreferenceUtil.putString("key_data_" + name, response);
			if (name.equals("hotsite_duplicates")) {
				// Only the duplicates list records when it was last fetched.
				PreferenceUtil.putLong("key_timestamp_hotsite_duplicate", System.currentTimeMillis());
			}
		}, null));
	}

	public void requestWeather(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
			String province, String city, String district, String cityId) {
		Uri.Builder uri = Uri.parse(serverUrl + "weather").buildUpon();
		// A null or empty id switches the request to the three place parameters.
		if (TextUtils.isEmpty(cityId)) {
			uri.appendQueryParameter("province", province).appendQueryParameter("city", city)
					.appendQueryParameter("district", district);
		} else {
			uri.appendQueryParameter("cityid", cityId);
		}
		queue.add(new JsonObjectRequest(uri.toString(), null, listener, errorListener));
	}
}
