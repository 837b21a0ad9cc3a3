/*
 * City picker for the weather screen. onCreate stores LocationHelper.city in locatedCity, then
 * initViews binds the back button, the side bar with its letter hint and the search box,
 * initialises CityDatabase and starts a CityLoadTask built with this activity. Search text goes
 * through CitySearchTextWatcher into filterCities, which hands either the full cityList or
 * CityDatabase search results, sorted with CityComparator, to cityAdapter.
 */
package com.garvivik.browser.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvivik.browser.controller.LocationHelper;
import com.garvivik.browser.db.CityDatabase;
import com.garvivik.browser.model.City;
import com.garvivik.browser.utils.CityComparator;
import com.garvivik.browser.view.CitySearchEditTextWithDel;
import com.garvivik.browser.view.CitySideBar;
import com.garvivik.browser.view.adapter.CityAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeatherChooseActivity extends LYActivity {

	CityAdapter cityAdapter;
	String locatedCity;
	private View backButton;

	private TextView titleText;
	private CitySearchEditTextWithDel searchEditText;
	CitySideBar sideBar;
	private TextView letterHint;

	View emptyView;
	TextView emptyText;
	ListView cityListView;
	List<City> cityList = new ArrayList<City>();

	ArrayList<String> searchResults = new ArrayList<String>();

	View.OnClickListener clickListener = new WeatherChooseClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130968777);
		LocationHelper.init(this);
		locatedCity = LocationHelper.city;
		initViews();
	}

	private void initViews() {
		backButton = findViewById(2131624135);
		backButton.setOnClickListener(clickListener);
		titleText = (TextView) findViewById(2131624136);
		titleText.setText(2131165254);

		cityListView = (ListView) findViewById(2131624638);

		sideBar = (CitySideBar) findViewById(2131624639);
		letterHint = (TextView) findViewById(2131624029);
		sideBar.setTextView(letterHint);

		searchEditText = (CitySearchEditTextWithDel) findViewById(2131624637);

		bindListeners();
		CityDatabase.init(this);
		loadCities();
	}

	private void bindListeners() {
		sideBar.setOnTouchingLetterChangedListener(new CityLetterTouchListener(
				this));
		searchEditText.addTextChangedListener(new CitySearchTextWatcher(this));
	}

	/**
	 * With an empty key the list is cityList itself, not a copy, so the sort reorders cityList in
	 * place; any other key fills a fresh list from CityDatabase.search. cityAdapter must already
	 * be assigned before this runs.
	 */
	void filterCities(String searchKey) {
		List<City> data = new ArrayList<City>();
		if (TextUtils.isEmpty(searchKey)) {
			data = cityList;
			setEmptyVisible(true);
		} else {
			data.clear();
			data.addAll(CityDatabase.search(searchKey));
			setEmptyVisible(false);
		}
		Collections.sort(data, new CityComparator());
		cityAdapter.setData(data);
	}

	/**
	 * emptyView and emptyText may still be null, so each is checked separately before its
	 * visibility changes.
	 */
	private void setEmptyVisible(boolean visible) {
		if (visible) {
			if (emptyView != null) {
				emptyView.setVisibility(View.VISIBLE);
			}

			if (emptyText != null) {
				emptyText.setVisibility(View.VISIBLE);
			}
		} else {
			if (emptyView != null) {
				emptyView.setVisibility(View.GONE);
			}
			if (emptyText != null) {
				emptyText.setVisibility(View.GONE);
			}
		}
	}

	private void loadCities() {
		new CityLoadTask(this).execute();
	}
}
