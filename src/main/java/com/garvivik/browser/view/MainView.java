/*
 * A WebView whose text zoom comes from a stored setting, read at construction and written by
 * setFontSize.
 */
package com.garvivik.browser.view;

import android.content.Context;
import android.webkit.WebView;

import com.garvivik.browser.utils.PreferenceUtil;

public class MainView extends WebView {

	public enum FONTSIZE {
		TEXT_SIZE_BIG, TEXT_SIZE_NORMAL, TEXT_SIZE_SMALL
	}

	public MainView(Context context) {
		super(context);
		getSettings().setTextZoom(PreferenceUtil.settings().getInt("key_setting_text_zoom", 100));
	}

	public void setFontSize(FONTSIZE size) {
		// This relies on enum order: BIG gives 125, NORMAL 100 and SMALL 75.
		int textZoom = 125 - 25 * size.ordinal();
		PreferenceUtil.settings().edit().putInt("key_setting_text_zoom", textZoom).apply();
		getSettings().setTextZoom(textZoom);
	}
}
