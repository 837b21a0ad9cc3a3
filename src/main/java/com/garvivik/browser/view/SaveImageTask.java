/*
 * Runs off the main thread. It fetches the image synchronously and writes it as a quality-90 JPEG
 * named by the current millisecond into the public Pictures folder. It then posts the outcome
 * toast to the main looper.
 */
package com.garvivik.browser.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.*;

import com.garvivik.browser.R;
import com.garvivik.browser.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.*;

public class SaveImageTask extends Thread {
	private final Context context;
	private final String url;

	public SaveImageTask(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	@Override
	public void run() {
		// This stays the failure message unless compress reports success. Any exception, including
		// one from a null bitmap at compress, keeps it.
		int message = R.string.save_image_failed;
		try {
			Bitmap bitmap = ImageLoader.getInstance().loadImageSync(url);
			File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			dir.mkdirs();
			try (OutputStream out = new FileOutputStream(new File(dir, System.currentTimeMillis() + ".jpg"))) {
				if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
					message = R.string.save_image_done;
				}
			}
		} catch (Exception e) {
		}
		final int id = message;
		new Handler(Looper.getMainLooper()).post(() -> ToastUtil.show(context, id));
	}
}
