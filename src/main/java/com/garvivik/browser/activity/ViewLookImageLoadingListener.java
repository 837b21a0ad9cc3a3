/*
 * Reports a failed image load to the user with a toast. Every other loading callback keeps the
 * empty behaviour of SimpleImageLoadingListener, and the failure reason is not shown.
 */
package com.garvivik.browser.activity;

import android.view.View;

import com.garvivik.browser.R;
import com.garvivik.browser.utils.ToastUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ViewLookImageLoadingListener extends SimpleImageLoadingListener {
	private final ViewLookActivity activity;

	ViewLookImageLoadingListener(ViewLookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		ToastUtil.show(activity, R.string.image_load_failed);
	}
}
