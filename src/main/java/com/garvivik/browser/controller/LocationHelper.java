/*
 * Keeps the last known province, city and district in static fields backed by the general
 * preferences. init loads them and must run first, because locate needs the context it stores.
 * locate reverse-geocodes a device location, saves the result and reloads the fields.
 */
package com.garvivik.browser.controller;

import android.content.Context;
import android.location.*;

import com.garvivik.browser.utils.*;

public class LocationHelper {

	public static String province;
	public static String city;
	public static String district;
	private static Context context;

	public static void init(Context context) {
		LocationHelper.context = context.getApplicationContext();
		// Each field stays null until a location has been saved at least once.
		province = PreferenceUtil.getString("key_location_province");
		city = PreferenceUtil.getString("key_location_city");
		district = PreferenceUtil.getString("key_location_district");
	}

	public static void locate() {
		try {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			// Uses the first enabled provider that has a last known location. If none has one,
			// nothing changes.
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null) {
					Address address = new Geocoder(context).getFromLocation(location.getLatitude(),
							location.getLongitude(), 1).get(0);
					PreferenceUtil.putString("key_location_province", address.getAdminArea());
					PreferenceUtil.putString("key_location_city", address.getLocality());
					PreferenceUtil.putString("key_location_district", address.getSubLocality());
					// Reloads the fields from the values just written.
					init(context);
					return;
				}
			}
		} catch (Exception e) {
			LogUtil.debug("LocationHelper", e.toString());
		}
	}
}
