package com.garvivik.browser.view;

import android.content.Context;
import android.webkit.WebView;

import com.garvivik.browser.utils.PreferenceUtil;

/**
 * The browser's page view.
 */
public class MainView extends WebView {

	private static final String KEY_FONT_SIZE = "key_setting_font_size";

	public enum FONTSIZE {
		TEXT_SIZE_BIG(125), TEXT_SIZE_NORMAL(100), TEXT_SIZE_SMALL(75);

		final int zoom;

		FONTSIZE(int zoom) {
			this.zoom = zoom;
		}
	}

	public MainView(Context context) {
		super(context);
		applyFontSize(FONTSIZE.valueOf(PreferenceUtil.getSettingString(KEY_FONT_SIZE,
				FONTSIZE.TEXT_SIZE_NORMAL.name())));
	}

	public void setFontSize(FONTSIZE size) {
		PreferenceUtil.putSettingString(KEY_FONT_SIZE, size.name());
		applyFontSize(size);
	}

	private void applyFontSize(FONTSIZE size) {
		getSettings().setTextZoom(size.zoom);
	}
}
