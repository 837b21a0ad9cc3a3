/*
 * Handles the image viewer buttons: back, toggling the bars, saving, sharing, and opening the
 * image URL in another app. Ids not listed are ignored.
 */
package com.garvivik.browser.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garvivik.browser.R;

final class ViewLookClickListener implements View.OnClickListener {
	private final ViewLookActivity activity;

	ViewLookClickListener(ViewLookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_look_back:
			activity.finish();
			break;
		case R.id.view_look_image:
			activity.toggleBars();
			break;
		case R.id.view_look_favorite:
			activity.saveImage();
			break;
		case R.id.view_look_share:
			// Shares the URL as plain text, not the image data.
			activity.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
					.putExtra(Intent.EXTRA_TEXT, activity.imageUrl));
			break;
		case R.id.view_look_more:
			// Hands the URL to whichever app handles ACTION_VIEW for it.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.imageUrl)));
			break;
		}
	}
}
