package com.garvivik.browser.utils;

import com.garvivik.browser.BrowserApplication;
import com.garvivik.browser.R;

/**
 * The browser's settings in the settings file, and the first-use flags.
 */
public class BrowserSettings {

	private static final String KEY_VERSION_MODE = "key_setting_version_mode";
	private static final String KEY_CHANNEL = "key_setting_channel";
	public static final String KEY_GUIDE_FIRST_USE = "key_splash_guide_is_first_use";
	private static final String[] PREFERENCE_FLAG_KEYS = { "key_setting_crash_recovery_is_first_use",
			KEY_GUIDE_FIRST_USE };

	public static String getVersionName() {
		return nameOf(R.array.version_names, KEY_VERSION_MODE);
	}

	public static void setVersionMode(int mode) {
		PreferenceUtil.settings().edit().putInt(KEY_VERSION_MODE, mode).apply();
	}

	public static String getChannelName() {
		return nameOf(R.array.channel_names, KEY_CHANNEL);
	}

	public static void setChannel(int channel) {
		PreferenceUtil.settings().edit().putInt(KEY_CHANNEL, channel).apply();
	}

	private static String nameOf(int arrayId, String key) {
		String[] names = BrowserApplication.getContext().getResources().getStringArray(arrayId);
		return names[PreferenceUtil.settings().getInt(key, 0)];
	}

	public static void setLoadImageMode(int mode) {
		PreferenceUtil.settings().edit().putInt(PreferenceUtil.KEY_LOAD_IMAGE_MODE, mode).apply();
	}

	public static boolean[] getPreferenceFlags() {
		boolean[] flags = new boolean[PREFERENCE_FLAG_KEYS.length];
		for (int i = 0; i < flags.length; i++) {
			flags[i] = PreferenceUtil.getBoolean(PREFERENCE_FLAG_KEYS[i], true);
		}
		return flags;
	}

	public static void setPreferenceFlag(int index, boolean value) {
		PreferenceUtil.putBoolean(PREFERENCE_FLAG_KEYS[index], value);
	}
}
