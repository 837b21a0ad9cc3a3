/*
 * Toggles the tapped app's enabled flag, writes the whole list back to the JSON file and redraws
 * the list.
 */
package com.garvivik.browser.activity;

import android.view.View;
import android.widget.*;

import com.garvivik.browser.extended.xposed.entity.XposedApp;
import com.garvivik.browser.extended.xposed.util.FileUtil;

final class XposedItemClickListener implements AdapterView.OnItemClickListener {
	private final XposedActivity activity;

	XposedItemClickListener(XposedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes apps directly, so the list must have no header rows.
		XposedApp app = activity.apps.get(position);
		app.enabled = !app.enabled;
		FileUtil.save(activity.apps);
		((ArrayAdapter<?>) parent.getAdapter()).notifyDataSetChanged();
	}
}
