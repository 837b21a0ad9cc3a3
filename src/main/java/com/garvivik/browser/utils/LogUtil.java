/*
 * Sends debug messages to Android's log under the given tag.
 */
package com.garvivik.browser.utils;

import android.util.Log;

public class LogUtil {

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}
}
