/*
 * Orders cities by their pinyin strings in String's natural order.
 */
package com.garvivik.browser.utils;

import com.garvivik.browser.model.City;

import java.util.Comparator;

public class CityComparator implements Comparator<City> {

	@Override
	public int compare(City a, City b) {
		return a.getPinyin().compareTo(b.getPinyin());
	}
}
