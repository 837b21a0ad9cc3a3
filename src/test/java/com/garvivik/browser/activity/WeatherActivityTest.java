package com.garvivik.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garvivik.browser.R;
import com.garvivik.browser.model.WeatherBean;
import com.garvivik.browser.utils.WeatherUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {

	private WeatherActivity activity;

	private void start(String condition) throws Exception {
		if (condition != null) {
			String beijing = new JSONArray(Files.readString(Path.of("stubs/data/weather.json"))).getString(0);
			WeatherUtil.cacheWeather(WeatherBean.parse(new JSONObject(beijing.replace("Sunny", condition))));
		}
		activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
	}

	private String texts(int... ids) {
		String shown = "";
		for (int id : ids) {
			shown += ((TextView) activity.findViewById(id)).getText() + " ";
		}
		return shown.trim();
	}

	@Test
	public void showsCacheKeepsItOnFailure() throws Exception {
		start(null);
		assertEquals("-", texts(R.id.weather_city));
		start("Sunny");
		activity.errorListener.onErrorResponse(new VolleyError());
		activity.weatherListener.onResponse(new JSONObject("{}"));
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("北京 5-01 13°-25° 3级N Mild", texts(R.id.weather_city, R.id.weather_date,
				R.id.weather_temp_range, R.id.weather_wind, R.id.weather_desc1));
	}

	@Test
	public void refreshAndChoiceAskServer() throws Exception {
		start("Old");
		activity.findViewById(R.id.weather_refresh).performClick();
		activity.findViewById(R.id.weather_week_card).performClick();
		assertEquals("Still refreshing", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		UpdateServiceTest.waitUntil(() -> texts(R.id.weather_condition).equals("Sunny"));

		activity.findViewById(R.id.weather_city).performClick();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
				Activity.RESULT_OK, new Intent().putExtra("cityid", "101020100"));
		UpdateServiceTest.waitUntil(() -> texts(R.id.weather_city).equals("上海"));
		assertEquals("City changed", ShadowToast.getTextOfLatestToast());
	}
}
