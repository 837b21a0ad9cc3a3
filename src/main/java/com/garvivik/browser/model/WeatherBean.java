/*
 * Weather reply model holding the city, the city id, today's item and a forecast list, parsed from
 * JSON with lenient lookups. It is Serializable, as is its nested item type.
 */
package com.garvivik.browser.model;

import org.json.*;

import java.io.Serializable;
import java.util.*;

public class WeatherBean implements Serializable {

	private String city;
	private String cityId;
	private WeatherItem today;
	private final ArrayList<WeatherItem> forecast = new ArrayList<>();

	public static WeatherBean parse(JSONObject json) {
		WeatherBean bean = new WeatherBean();
		// Missing keys become empty strings here, not null.
		bean.city = json.optString("city");
		bean.cityId = json.optString("cityid");
		bean.today = WeatherItem.parse(json.optJSONObject("today"));
		JSONArray days = json.optJSONArray("forecast");
		for (int i = 0; days != null && i < days.length(); i++) {
			// A forecast element that is not an object adds a null item.
			bean.forecast.add(WeatherItem.parse(days.optJSONObject(i)));
		}
		// Without a today object the reply counts as unusable, and null is returned.
		return bean.today == null ? null : bean;
	}

	public String getCity() {
		return city;
	}

	public String getCityId() {
		return cityId;
	}

	public WeatherItem getToday() {
		return today;
	}

	public List<WeatherItem> getForecast() {
		return forecast;
	}

	public static class WeatherItem implements Serializable {

		/**
		 * The order fixes each getter's index, from date at 0 to desc at 8. A new key must be
		 * added at the end and given its own getter.
		 */
		private static final String[] KEYS = {"date", "condition", "high", "low", "windDir", "windSpeed",
				"dayIcon", "nightIcon", "desc"};
		private final String[] values = new String[KEYS.length];

		static WeatherItem parse(JSONObject json) {
			if (json == null) {
				return null;
			}
			WeatherItem item = new WeatherItem();
			for (int i = 0; i < KEYS.length; i++) {
				// The null default keeps missing keys null rather than empty, unlike the top-level
				// fields.
				item.values[i] = json.optString(KEYS[i], null);
			}
			return item;
		}

		public String getDate() {
			return values[0];
		}

		public String getCondition() {
			return values[1];
		}

		public String getHighTemperature() {
			return values[2];
		}

		public String getLowTemperature() {
			return values[3];
		}

		public String getWindDirection() {
			return values[4];
		}

		public String getWindSpeed() {
			return values[5];
		}

		public String getDayIcon() {
			return values[6];
		}

		public String getNightIcon() {
			return values[7];
		}

		public String getDescription() {
			return values[8];
		}
	}
}
