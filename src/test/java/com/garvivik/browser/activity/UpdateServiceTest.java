package com.garvivik.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.garvivik.browser.controller.LocationHelper;
import com.garvivik.browser.model.WeatherBean;
import com.garvivik.browser.utils.PreferenceUtil;
import com.garvivik.browser.utils.WeatherUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

	private final UpdateService service = Robolectric.buildService(UpdateService.class).create().get();

	/** Runs the main looper until the condition holds, Volley answering from the stub server. */
	static void waitUntil(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200 && !condition.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.call());
	}

	static String read(String dataFile) throws Exception {
		return new String(Files.readAllBytes(Paths.get("stubs/data", dataFile)), "UTF-8");
	}

	private void start(String action) {
		service.onStartCommand(new Intent(action), 0, 1);
	}

	@Test
	public void createSetsTheTwoAlarmsAndDestroyCancelsThem() {
		ShadowAlarmManager alarms = shadowOf(service.getSystemService(AlarmManager.class));
		List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		assertEquals(2, scheduled.size());
		for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
			String action = shadowOf(alarm.operation).getSavedIntent().getAction();
			assertEquals(action.endsWith("every_day") ? AlarmManager.INTERVAL_DAY : AlarmManager.INTERVAL_HOUR,
					alarm.getIntervalMs());
		}
		service.onDestroy();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void dailyActionKeepsTheDataAndFetchesDuplicatesOnlyAfterAnHour() throws Exception {
		long recent = System.currentTimeMillis() - 60000;
		PreferenceUtil.putLong("key_timestamp_hotsite_duplicate", recent);
		start("xposedbrowser.action.update_every_day");
		for (String name : new String[] { "config", "search_engines", "hot_words", "navigation", "hotsites" }) {
			waitUntil(() -> read(name + ".json").equals(PreferenceUtil.getString("key_data_" + name)));
		}
		assertNull(PreferenceUtil.getString("key_data_hotsite_duplicates"));

		PreferenceUtil.putLong("key_timestamp_hotsite_duplicate", recent - 3600000L);
		start("xposedbrowser.action.update_every_day");
		waitUntil(() -> PreferenceUtil.getString("key_data_hotsite_duplicates") != null);
		assertTrue(PreferenceUtil.getLong("key_timestamp_hotsite_duplicate") > recent);
	}

	/** The device's geocoder: Robolectric's keeps its answers per instance. */
	@Implements(Geocoder.class)
	public static class DeviceGeocoder {
		static List<Address> addresses;

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			return addresses;
		}
	}

	@Test
	@Config(shadows = DeviceGeocoder.class)
	public void hourlyActionRefreshesWeatherAndLocationWhileMainLives() throws Exception {
		JSONObject entry = new JSONArray(read("weather.json")).getJSONObject(0);
		String condition = WeatherBean.parse(entry).getToday().getCondition();
		WeatherUtil.cacheWeather(WeatherBean.parse(new JSONObject(entry.toString().replace(condition, "stale"))));
		Robolectric.buildActivity(MainActivity.class).setup();
		assertNull(LocationHelper.city);

		shadowOf(service.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		shadowOf(service.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
				location);
		Address address = new Address(null);
		address.setAdminArea("Beijing");
		address.setLocality("Beijing");
		address.setSubLocality("Dongcheng");
		DeviceGeocoder.addresses = Arrays.asList(address);

		start("xposedbrowser.action.update_every_one_hour");
		waitUntil(() -> condition.equals(((WeatherBean) WeatherUtil.getCachedWeather()).getToday().getCondition()));
		LocationHelper.init(service);
		assertEquals("Beijing", LocationHelper.province);
		assertEquals("Dongcheng", LocationHelper.district);
	}
}
