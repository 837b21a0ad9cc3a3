package com.garvivik.browser.view.adapter;

import android.content.Context;
import android.view.*;
import android.widget.*;

import com.garvivik.browser.R;
import com.garvivik.browser.extended.xposed.entity.XposedApp;

import java.util.List;

public class XposedAppAdapter extends ArrayAdapter<XposedApp> {

	public XposedAppAdapter(Context context, List<XposedApp> apps) {
		super(context, R.layout.item_xposed, apps);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CheckBox row = (CheckBox) super.getView(position, view, parent);
		row.setChecked(getItem(position).enabled);
		return row;
	}
}
