/*
 * Detects whether a configuration change switched night mode.
 */
package com.garvivik.browser.common;

import android.content.res.Configuration;

public class ConfigurationHelper {

	private static final ConfigurationHelper instance = new ConfigurationHelper();

	public static ConfigurationHelper getInstance() {
		return instance;
	}

	public boolean hasChanged(Configuration oldConfig, Configuration newConfig) {
		// XOR keeps only the bits that differ, and the mask keeps only the night bits. A change
		// from UI_MODE_NIGHT_NO to UI_MODE_NIGHT_YES gives true; other uiMode changes give false.
		return ((oldConfig.uiMode ^ newConfig.uiMode) & Configuration.UI_MODE_NIGHT_MASK) != 0;
	}
}
