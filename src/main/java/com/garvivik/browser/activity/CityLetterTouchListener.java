/*
 * Jumps the city list to the first row for the letter the user touches on the side bar.
 */
package com.garvivik.browser.activity;

import com.garvivik.browser.view.CitySideBar;

final class CityLetterTouchListener implements CitySideBar.OnTouchingLetterChangedListener {

	private final WeatherChooseActivity activity;

	CityLetterTouchListener(WeatherChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		int position = activity.cityAdapter.getPositionForSection(s);
		if (position != -1) {
			// Adapter positions exclude header rows, so the header count is added. With one header
			// and a section starting at 5, row 6 is selected.
			activity.cityListView.setSelection(position + activity.cityListView.getHeaderViewsCount());
		}
	}
}
