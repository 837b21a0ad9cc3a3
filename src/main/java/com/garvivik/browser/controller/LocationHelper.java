package com.garvivik.browser.controller;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.garvivik.browser.utils.LogUtil;
import com.garvivik.browser.utils.PreferenceUtil;

import java.util.List;

/**
 * The place of the device: the last located province, city and district.
 */
public class LocationHelper {

	private static final String KEY_PROVINCE = "key_location_province";
	private static final String KEY_CITY = "key_location_city";
	private static final String KEY_DISTRICT = "key_location_district";

	public static String province;
	public static String city;
	public static String district;
	private static Context context;

	public static void init(Context context) {
		LocationHelper.context = context.getApplicationContext();
		province = PreferenceUtil.getString(KEY_PROVINCE);
		city = PreferenceUtil.getString(KEY_CITY);
		district = PreferenceUtil.getString(KEY_DISTRICT);
	}

	public static void locate() {
		try {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			Location location = null;
			for (String provider : manager.getProviders(true)) {
				if (location == null) {
					location = manager.getLastKnownLocation(provider);
				}
			}
			if (location == null) {
				return;
			}
			List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(),
					location.getLongitude(), 1);
			if (addresses == null || addresses.isEmpty()) {
				return;
			}
			Address address = addresses.get(0);
			province = address.getAdminArea();
			city = address.getLocality();
			district = address.getSubLocality();
			PreferenceUtil.putString(KEY_PROVINCE, province);
			PreferenceUtil.putString(KEY_CITY, city);
			PreferenceUtil.putString(KEY_DISTRICT, district);
		} catch (Exception e) {
			LogUtil.debug("LocationHelper", "locate failed: " + e);
		}
	}
}
