/*
 * Gives access to two private preference files: settings for user options, and general for flags,
 * cached data and location. Each call looks the file up again through the application context.
 */
package com.garvivik.browser.utils;

import android.content.*;

import com.garvivik.browser.BrowserApplication;

public class PreferenceUtil {

	public static SharedPreferences settings() {
		return BrowserApplication.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	private static SharedPreferences general() {
		return BrowserApplication.getContext().getSharedPreferences("general", Context.MODE_PRIVATE);
	}

	public static void resetToDefaults() {
		// Only the settings file is cleared, so general data such as the guide flag, the location
		// and cached server data survives.
		settings().edit().clear().apply();
	}

	public static boolean getSettingBoolean(String key, boolean defValue) {
		return settings().getBoolean(key, defValue);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return general().getBoolean(key, defValue);
	}

	public static void putBoolean(String key, boolean value) {
		general().edit().putBoolean(key, value).apply();
	}

	public static long getLong(String key) {
		// Returns 0 when the key was never written.
		return general().getLong(key, 0);
	}

	public static void putLong(String key, long value) {
		general().edit().putLong(key, value).apply();
	}

	public static String getString(String key) {
		// Returns null when the key was never written.
		return general().getString(key, null);
	}

	public static void putString(String key, String value) {
		general().edit().putString(key, value).apply();
	}

	public static long getWeatherUpdateTime() {
		return getLong("key_weather_update_time");
	}

	public static boolean isLoadImageEnabled() {
		// The mode defaults to 1, so images load until mode 0 is stored.
		return settings().getInt("key_setting_load_image_mode", 1) == 1;
	}
}
