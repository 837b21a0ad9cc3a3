package com.garvivik.browser.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvivik.browser.BrowserApplication;

/**
 * The settings file, which a reset clears, and the general file for all other stored values.
 */
public class PreferenceUtil {

	static final String KEY_LOAD_IMAGE_MODE = "key_setting_load_image_mode";
	private static final String KEY_WEATHER_UPDATE_TIME = "key_weather_update_time";

	static SharedPreferences settings() {
		return BrowserApplication.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	private static SharedPreferences general() {
		return BrowserApplication.getContext().getSharedPreferences("general", Context.MODE_PRIVATE);
	}

	public static void resetToDefaults() {
		settings().edit().clear().apply();
	}

	public static boolean getSettingBoolean(String key, boolean defValue) {
		return settings().getBoolean(key, defValue);
	}

	public static void putSettingBoolean(String key, boolean value) {
		settings().edit().putBoolean(key, value).apply();
	}

	public static String getSettingString(String key, String defValue) {
		return settings().getString(key, defValue);
	}

	public static void putSettingString(String key, String value) {
		settings().edit().putString(key, value).apply();
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return general().getBoolean(key, defValue);
	}

	public static void putBoolean(String key, boolean value) {
		general().edit().putBoolean(key, value).apply();
	}

	public static long getLong(String key) {
		return general().getLong(key, 0);
	}

	public static void putLong(String key, long value) {
		general().edit().putLong(key, value).apply();
	}

	public static String getString(String key) {
		return general().getString(key, null);
	}

	public static void putString(String key, String value) {
		general().edit().putString(key, value).apply();
	}

	public static long getWeatherUpdateTime() {
		return getLong(KEY_WEATHER_UPDATE_TIME);
	}

	public static void setWeatherUpdateTime(long time) {
		putLong(KEY_WEATHER_UPDATE_TIME, time);
	}

	public static boolean isLoadImageEnabled() {
		return settings().getInt(KEY_LOAD_IMAGE_MODE, 1) == 1;
	}
}
