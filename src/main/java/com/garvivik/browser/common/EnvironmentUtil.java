/*
 * Reports external storage as available only in the mounted state; a read-only mount gives false.
 */
package com.garvivik.browser.common;

import android.os.Environment;

public class EnvironmentUtil {

	public static boolean isExternalStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
