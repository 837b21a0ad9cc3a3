/*
 * Application entry point that keeps the application context in a static field, seeds the Xposed
 * app list and starts UpdateService each time the process starts.
 */
package com.garvivik.browser;

import android.app.Application;
import android.content.*;

import com.garvivik.browser.activity.UpdateService;
import com.garvivik.browser.extended.xposed.InitXposed;

public class BrowserApplication extends Application {

	private static Context context;

	public static Context getContext() {
		return context;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Must run before the next two lines, because they and the helpers reached through
		// getContext read this static context.
		context = getApplicationContext();
		new InitXposed().init();
		startService(new Intent(this, UpdateService.class));
	}
}
