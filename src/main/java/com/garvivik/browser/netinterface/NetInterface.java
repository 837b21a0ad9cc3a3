package com.garvivik.browser.netinterface;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvivik.browser.BrowserApplication;
import com.garvivik.browser.R;
import com.garvivik.browser.utils.PreferenceUtil;

import org.json.JSONObject;

/**
 * Requests to the browser's data and weather server, whose address is the string resource server_url.
 */
public class NetInterface {

	private static NetInterface instance;
	private final RequestQueue queue;
	private final String serverUrl;

	private NetInterface() {
		Context context = BrowserApplication.getContext();
		queue = Volley.newRequestQueue(context);
		serverUrl = context.getString(R.string.server_url);
	}

	public static synchronized NetInterface getInstance() {
		if (instance == null) {
			instance = new NetInterface();
		}
		return instance;
	}

	public void updateConfig() {
		update("config", null);
	}

	public void updateSearchEngines() {
		update("search_engines", null);
	}

	public void updateHotWords() {
		update("hot_words", null);
	}

	public void updateNavigation() {
		update("navigation", null);
	}

	public void updateHotsites() {
		update("hotsites", null);
	}

	public void updateHotsiteDuplicates() {
		update("hotsite_duplicates", "key_timestamp_hotsite_duplicate");
	}

	/**
	 * Keeps the body under "key_data_" + name, and writes the time to timestampKey when one is given.
	 */
	private void update(final String name, final String timestampKey) {
		queue.add(new StringRequest(serverUrl + name, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				PreferenceUtil.putString("key_data_" + name, response);
				if (timestampKey != null) {
					PreferenceUtil.putLong(timestampKey, System.currentTimeMillis());
				}
			}
		}, null));
	}

	/**
	 * Asks the weather by city id, or, without one, by province, city and district.
	 */
	public void requestWeather(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
			String province, String city, String district, String cityId) {
		Uri.Builder uri = Uri.parse(serverUrl + "weather").buildUpon();
		if (!TextUtils.isEmpty(cityId)) {
			uri.appendQueryParameter("cityid", cityId);
		} else {
			uri.appendQueryParameter("province", province).appendQueryParameter("city", city)
					.appendQueryParameter("district", district);
		}
		queue.add(new JsonObjectRequest(uri.build().toString(), null, listener, errorListener));
	}
}
