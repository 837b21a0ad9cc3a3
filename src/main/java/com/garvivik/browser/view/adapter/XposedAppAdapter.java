/*
 * Shows apps as multiple-choice rows whose check marks mirror each app's enabled flag.
 */
package com.garvivik.browser.view.adapter;

import android.content.Context;
import android.view.*;
import android.widget.*;

import com.garvivik.browser.extended.xposed.entity.XposedApp;

import java.util.List;

public class XposedAppAdapter extends ArrayAdapter<XposedApp> {

	public XposedAppAdapter(Context context, List<XposedApp> apps) {
		super(context, android.R.layout.simple_list_item_multiple_choice, apps);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CheckedTextView row = (CheckedTextView) super.getView(position, view, parent);
		// The check is set on every call, so a recycled row never keeps the check of the item it
		// showed before.
		row.setChecked(getItem(position).enabled);
		return row;
	}
}
