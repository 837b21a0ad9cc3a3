/*
 * Builds the city list on the calling thread, loads every city from CityDatabase in the
 * background, then hands the list to the activity and applies an empty filter. The constructor
 * must run on the UI thread before execute, because it adds the header and the adapter.
 */
package com.garvivik.browser.activity;

import android.os.AsyncTask;
import android.widget.*;

import com.garvivik.browser.db.CityDatabase;
import com.garvivik.browser.model.City;
import com.garvivik.browser.view.adapter.CityAdapter;

import java.util.List;

final class CityLoadTask extends AsyncTask<Void, Void, List<City>> {

	private final WeatherChooseActivity activity;

	CityLoadTask(WeatherChooseActivity activity) {
		this.activity = activity;
		ListView list = activity.cityListView;
		TextView header = (TextView) activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, list, false);
		header.setText(activity.locatedCity);
		header.setOnClickListener(activity.clickListener);
		activity.emptyView = activity.emptyText = header;
		// The header shifts adapter positions by one, which CityLetterTouchListener accounts for.
		list.addHeaderView(header);
		activity.cityAdapter = new CityAdapter(activity);
		list.setAdapter(activity.cityAdapter);
		list.setOnItemClickListener(activity.cityAdapter);
	}

	@Override
	protected List<City> doInBackground(Void... params) {
		// An empty key becomes the pattern "%", which matches every row.
		return CityDatabase.search("");
	}

	@Override
	protected void onPostExecute(List<City> cities) {
		activity.cityList = cities;
		// Applies the same empty filter that the search box sends when it is cleared.
		activity.filterCities("");
	}
}
