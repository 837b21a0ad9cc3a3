/*
 * Keeps one weather snapshot as a Java-serialized object in the app's files directory, stamps its
 * save time in preferences, and tells day from night by the local hour.
 */
package com.garvivik.browser.utils;

import com.garvivik.browser.BrowserApplication;
import com.garvivik.browser.model.WeatherBean;

import java.io.*;
import java.util.Calendar;

public class WeatherUtil {

	private static File cacheFile() {
		return new File(BrowserApplication.getContext().getFilesDir(), "weather");
	}

	/**
	 * Returns whatever object the file holds, or null when the file is missing or reading fails,
	 * so callers must cast and null-check.
	 */
	public static Object getCachedWeather() {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(cacheFile()))) {
			return in.readObject();
		} catch (Exception e) {
			return null;
		}
	}

	public static void cacheWeather(WeatherBean bean) {
		if (bean == null) {
			return;
		}
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(cacheFile()))) {
			out.writeObject(bean);
			// The time is stamped only after writeObject returns, so a failed write leaves the
			// previous time.
			PreferenceUtil.putLong("key_weather_update_time", System.currentTimeMillis());
		} catch (Exception e) {
			LogUtil.debug("WeatherUtil", e.toString());
		}
	}

	public static boolean isDayTime() {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		return hour >= 6 && hour < 18;
	}
}
