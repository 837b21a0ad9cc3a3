/*
 * Wraps the global Universal Image Loader and initialises it with the default configuration the
 * first time getInstance is called.
 */
package com.garvivik.browser.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.*;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoaderUtil {

	private static final ImageLoaderUtil instance = new ImageLoaderUtil();

	public static ImageLoaderUtil getInstance(Context context) {
		if (!ImageLoader.getInstance().isInited()) {
			// Uses the application context, so no activity context is passed to the global loader.
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		return instance;
	}

	public void displayImage(String uri, ImageView imageView) {
		// Passes no listener.
		displayImage(uri, imageView, null);
	}

	public void displayImage(String uri, ImageView imageView, ImageLoadingListener listener) {
		ImageLoader.getInstance().displayImage(uri, imageView, listener);
	}
}
