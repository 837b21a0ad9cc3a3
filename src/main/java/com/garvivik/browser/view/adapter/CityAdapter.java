/*
 * Lists cities as text rows, finds the first city under an index letter, and returns a tapped
 * city's id to the calling activity.
 */
package com.garvivik.browser.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.garvivik.browser.model.City;

import java.util.List;

public class CityAdapter extends ArrayAdapter<City> implements AdapterView.OnItemClickListener {

	public CityAdapter(Activity activity) {
		super(activity, android.R.layout.simple_list_item_1);
	}

	public void setData(List<City> cities) {
		clear();
		addAll(cities);
	}

	public int getPositionForSection(String letter) {
		for (int i = 0; i < getCount(); i++) {
			// Only the first pinyin character is compared, ignoring case. An empty letter never
			// matches, which leads to -1.
			if (getItem(i).getPinyin().regionMatches(true, 0, letter, 0, 1)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Non-City items such as headers are ignored. The adapter's context must be the activity
		// it finishes.
		if (item instanceof City) {
			Activity activity = (Activity) getContext();
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("cityid", ((City) item).getId()));
			activity.finish();
		}
	}
}
