/*
 * Holds a SQLite table of cities, filled once from the city.txt asset and searched by prefix. init
 * must run before search.
 */
package com.garvivik.browser.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvivik.browser.model.City;
import com.garvivik.browser.utils.LogUtil;

import java.util.*;

public class CityDatabase {

	private static SQLiteDatabase db;

	public static synchronized void init(Context context) {
		// An open handle means the data is ready, so repeated calls do nothing.
		if (db != null && db.isOpen()) {
			return;
		}
		db = context.openOrCreateDatabase("city.db", Context.MODE_PRIVATE, null);
		// Version 1 is set only after every line has been imported, so an already filled database
		// returns here.
		if (db.getVersion() > 0) {
			return;
		}
		db.execSQL("CREATE TABLE city (id TEXT, name TEXT, pinyin TEXT, province TEXT)");
		try (Scanner scanner = new Scanner(context.getAssets().open("city.txt"), "UTF-8")) {
			while (scanner.hasNextLine()) {
				// Each line must split on commas into exactly four values: id, name, pinyin and
				// province.
				db.execSQL("INSERT INTO city VALUES (?, ?, ?, ?)", scanner.nextLine().split(","));
			}
			db.setVersion(1);
		} catch (Exception e) {
			LogUtil.debug("CityDatabase", e.toString());
		}
	}

	public static List<City> search(String key) {
		List<City> cities = new ArrayList<>();
		String[] args = {key + "%", key + "%"};
		// Matches a prefix of name or pinyin; for example, key "bei" becomes "bei%". Columns 0 to
		// 2 are id, name and pinyin, in table order.
		try (Cursor cursor = db.query("city", null, "name LIKE ? OR pinyin LIKE ?", args, null, null, null)) {
			while (cursor.moveToNext()) {
				cities.add(new City(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
			}
		}
		return cities;
	}
}
