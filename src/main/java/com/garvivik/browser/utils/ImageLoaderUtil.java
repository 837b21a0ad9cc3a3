package com.garvivik.browser.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoaderUtil {

	private static ImageLoaderUtil instance;

	private ImageLoaderUtil(Context context) {
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
	}

	public static synchronized ImageLoaderUtil getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoaderUtil(context);
		}
		return instance;
	}

	public void displayImage(String uri, ImageView imageView) {
		ImageLoader.getInstance().displayImage(uri, imageView);
	}

	public void displayImage(String uri, ImageView imageView, ImageLoadingListener listener) {
		ImageLoader.getInstance().displayImage(uri, imageView, listener);
	}
}
