/*
 * Seeds the app list file from the xposed/apps.json asset. init copies only when the file is
 * missing, so saved toggles survive restarts, while resetData always overwrites the file. Both
 * need the application context to be set already.
 */
package com.garvivik.browser.extended.xposed;

import com.garvivik.browser.BrowserApplication;
import com.garvivik.browser.extended.xposed.util.FileUtil;
import com.garvivik.browser.utils.LogUtil;

import java.io.*;

public class InitXposed {

	public void init() {
		if (!FileUtil.file().exists()) {
			resetData();
		}
	}

	public void resetData() {
		try (InputStream in = BrowserApplication.getContext().getAssets().open("xposed/apps.json")) {
			FileUtil.write(FileUtil.read(in));
		} catch (IOException e) {
			LogUtil.debug("InitXposed", e.toString());
		}
	}
}
