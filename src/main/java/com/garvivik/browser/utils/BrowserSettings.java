/*
 * Stores browser settings as integer indexes in the settings file and turns them into names from
 * string arrays. It also reads and writes first-use flags in the general file.
 */
package com.garvivik.browser.utils;

import com.garvivik.browser.*;

public class BrowserSettings {

	public static final String KEY_GUIDE_FIRST_USE = "key_splash_guide_is_first_use";
	/**
	 * Index 0 is the crash recovery flag and index 1 the guide flag; setPreferenceFlag uses these
	 * positions.
	 */
	private static final String[] PREFERENCE_FLAG_KEYS = { "key_setting_crash_recovery_is_first_use",
			KEY_GUIDE_FIRST_USE };

	public static String getVersionName() {
		return nameOf(R.array.version_names, "key_setting_version_mode");
	}

	public static void setVersionMode(int mode) {
		putSetting("key_setting_version_mode", mode);
	}

	public static String getChannelName() {
		return nameOf(R.array.channel_names, "key_setting_channel");
	}

	public static void setChannel(int channel) {
		putSetting("key_setting_channel", channel);
	}

	private static void putSetting(String key, int value) {
		PreferenceUtil.settings().edit().putInt(key, value).apply();
	}

	private static String nameOf(int namesId, String key) {
		// The stored index picks the array entry and defaults to 0. A stored 2 returns the third
		// name, so the value must stay below the array length.
		return BrowserApplication.getContext().getResources().getStringArray(namesId)[PreferenceUtil.settings()
				.getInt(key, 0)];
	}

	public static void setLoadImageMode(int mode) {
		putSetting("key_setting_load_image_mode", mode);
	}

	public static boolean[] getPreferenceFlags() {
		boolean[] flags = new boolean[PREFERENCE_FLAG_KEYS.length];
		for (int i = 0; i < flags.length; i++) {
			// Each flag reads as true until something stores false.
			flags[i] = PreferenceUtil.getBoolean(PREFERENCE_FLAG_KEYS[i], true);
		}
		return flags;
	}

	public static void setPreferenceFlag(int index, boolean value) {
		PreferenceUtil.putBoolean(PREFERENCE_FLAG_KEYS[index], value);
	}
}
