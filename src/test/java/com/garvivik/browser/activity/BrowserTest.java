package com.garvivik.browser.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.*;

import android.app.*;
import android.content.Intent;
import android.location.*;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.garvivik.browser.R;
import com.garvivik.browser.controller.LocationHelper;
import com.garvivik.browser.model.WeatherBean;
import com.garvivik.browser.utils.*;
import com.garvivik.browser.view.MainView;

import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.Callable;

/**
 * The screens and the update service as the app joins them, with data from the stub server (stubs/server.py).
 * start() is also the app's start: it plays the host from SplashActivity, or the activity that -Dactivity names
 * with -Duri as its data, follows the screens that open and prints their texts; -Dtap taps the text given.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

	private static <T extends Activity> T open(Class<T> screen, String uri) {
		return Robolectric.buildActivity(screen, new Intent(null, uri == null ? null : Uri.parse(uri))).setup().get();
	}

	/** Clicks the views and tells the screen or the data that they started. */
	private static String click(Activity screen, int... ids) {
		for (int id : ids) {
			screen.findViewById(id).performClick();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent started = shadowOf(screen).getNextStartedActivity();
		return started == null ? null
				: started.getComponent() == null ? started.getDataString() : started.getComponent().getShortClassName();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Runs the main looper until the condition holds, as the server answers. */
	private static void waitUntil(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 100 && !condition.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertTrue(condition.call());
	}

	private static String data(String name) throws Exception {
		return Files.readString(Path.of("stubs/data", name + ".json"));
	}

	private static String shown(View view, String tap) {
		String texts = view instanceof TextView && view.isShown() ? " | " + ((TextView) view).getText() : "";
		if (texts.equals(" | " + tap)) {
			view.performClick();
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts += shown(((ViewGroup) view).getChildAt(i), tap);
		}
		return texts;
	}

	@Test
	public void start() throws Exception {
		String uri = System.getProperty("uri");
		Intent intent = new Intent(null, uri == null ? null : Uri.parse(uri)).setClassName("com.garvivik.browser",
				"com.garvivik.browser.activity." + System.getProperty("activity", "SplashActivity"));
		for (int screens = 0; intent != null && screens < 5; screens++) {
			Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
			System.out.println(screen.getLocalClassName() + shown(screen.getWindow().getDecorView(), System.getProperty("tap")));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			intent = shadowOf(screen).getNextStartedActivity();
		}
	}

	private static String settings(SettingActivity screen) {
		return screen.webEyeCheckBox.isChecked() + " " + screen.crashRecoveryCheckBox.isChecked() + " "
				+ screen.dotView.isShow() + " " + ((TextView) screen.findViewById(R.id.setting_item2)
						.findViewById(R.id.setting_value)).getText() + " " + new MainView(screen).getSettings().getTextZoom();
	}

	@Test
	public void settingRowsChangeAndResetTheSettings() {
		SettingActivity screen = open(SettingActivity.class, null);
		click(screen, R.id.setting_item1, R.id.setting_item4, R.id.setting_item2);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		click(screen, R.id.setting_item6);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		SettingActivity reopened = open(SettingActivity.class, null);
		assertEquals("false false false Simple 125", settings(reopened));
		click(reopened, R.id.setting_reset_button);
		assertEquals("true true false Standard 100 Settings reset", settings(reopened) + " " + getTextOfLatestToast());
		assertEquals(".activity.WeatherActivity", click(screen, R.id.setting_item7));
		shadowOf(screen.getApplication()).clearStartedServices();
		click(screen, R.id.setting_item9);
		assertEquals("xposedbrowser.action.update_every_day", shadowOf(screen).getNextStartedService().getAction());
	}

	@Test
	public void splashGuideThenTheAdPageLeadToTheMainScreen() {
		SplashActivity splash = open(SplashActivity.class, null);
		((ViewGroup) ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildAt(0)).getChildAt(1)
				.performClick();
		assertTrue(shadowOf(splash).peekNextStartedActivity().getBooleanExtra(SplashActivity.callFromSplashKey, false));
		assertEquals(".activity.MainActivity", click(splash));
		assertEquals(".activity.MainActivity", click(open(SplashActivity.class, null)));
		SplashActivity back = open(SplashActivity.class, null);
		back.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertNull(click(back));
		assertTrue(back.isFinishing());
	}

	/** The device's geocoder. */
	@Implements(Geocoder.class)
	public static class DeviceGeocoder {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address address = new Address(null);
			address.setSubLocality("Dongcheng");
			return Arrays.asList(address);
		}
	}

	@Test
	@Config(shadows = DeviceGeocoder.class)
	public void updateServiceSchedulesAndUpdatesDataWeatherAndPlace() throws Exception {
		UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
		ShadowAlarmManager alarms = shadowOf(service.getSystemService(AlarmManager.class));
		assertEquals(2, alarms.getScheduledAlarms().size());
		for (int run = 0; run < 2; run++) {
			PreferenceUtil.putString("key_data_hotsites", null);
			service.onStartCommand(new Intent("xposedbrowser.action.update_every_day"), 0, 1);
			waitUntil(() -> data("hotsites").equals(PreferenceUtil.getString("key_data_hotsites")));
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(run == 0 ? data("hotsite_duplicates") : null, PreferenceUtil.getString("key_data_hotsite_duplicates"));
			PreferenceUtil.putString("key_data_hotsite_duplicates", null);
		}

		shadowOf(service.getSystemService(LocationManager.class)).setLastKnownLocation("gps", new Location("gps"));
		Robolectric.buildActivity(MainActivity.class).setup();
		LocationHelper.district = null;
		WeatherUtil.cacheWeather(WeatherBean.parse(new JSONArray(data("weather")).getJSONObject(1)));
		service.onStartCommand(new Intent("xposedbrowser.action.update_every_one_hour"), 0, 1);
		waitUntil(() -> ((WeatherBean) WeatherUtil.getCachedWeather()).getToday().getDayIcon().startsWith("http"));
		assertEquals("Dongcheng", LocationHelper.district);
		service.onDestroy();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void weatherShowsTheCacheRefreshesAndChangesTheCity() throws Exception {
		String beijing = new JSONArray(data("weather")).getString(0).replace("Sunny", "Old");
		WeatherUtil.cacheWeather(WeatherBean.parse(new JSONObject(beijing)));
		WeatherActivity screen = open(WeatherActivity.class, null);
		assertEquals("北京 Old 3级N", text(screen, R.id.weather_city) + " " + text(screen, R.id.weather_condition) + " "
				+ text(screen, R.id.weather_wind));
		screen.findViewById(R.id.weather_refresh).performClick();
		screen.findViewById(R.id.weather_refresh).performClick();
		assertEquals("Still refreshing", getTextOfLatestToast());
		waitUntil(() -> text(screen, R.id.weather_condition).equals("Sunny"));
		assertEquals(".activity.WeatherChooseActivity", click(screen, R.id.weather_city));
		screen.onActivityResult(WeatherActivity.requestCodeCity, Activity.RESULT_OK,
				new Intent().putExtra("cityid", "101020100"));
		waitUntil(() -> text(screen, R.id.weather_city).equals("上海"));
		assertEquals("City changed", getTextOfLatestToast());
		screen.errorListener.onErrorResponse(null);
		assertEquals("上海 Weather could not be loaded", text(screen, R.id.weather_city) + " " + getTextOfLatestToast());
	}

	@Test
	public void chooserListsFiltersAndReturnsTheCity() throws Exception {
		WeatherChooseActivity screen = open(WeatherChooseActivity.class, null);
		waitUntil(() -> screen.cityAdapter.getCount() == 10);
		assertEquals("北京 长沙", screen.cityAdapter.getItem(0) + " " + screen.cityAdapter.getItem(1));
		((TextView) screen.findViewById(R.id.city_search)).setText("sh");
		assertEquals("上海 深圳", screen.cityAdapter.getItem(0) + " " + screen.cityAdapter.getItem(1));
		screen.cityListView.performItemClick(null, 2, 0);
		assertEquals("101280601", shadowOf(screen).getResultIntent().getStringExtra("cityid"));
	}

	@Test
	public void viewerShowsTogglesSavesAndOpensTheImage() throws Exception {
		ViewLookActivity screen = open(ViewLookActivity.class, "http://127.0.0.1:8090/icons/sunny.png");
		waitUntil(() -> screen.imageView.getDrawable() != null);
		click(screen, R.id.view_look_image);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.view_look_bottom_bar).getVisibility());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(screen, R.id.view_look_favorite);
		waitUntil(() -> showedToast("Image saved"));
		assertEquals("http://127.0.0.1:8090/icons/sunny.png", click(screen, R.id.view_look_more));
	}

	@Test
	public void pluginsKeepTheirFlippedStateAndOpenTheHelp() {
		XposedActivity screen = open(XposedActivity.class, null);
		((ListView) screen.findViewById(R.id.xposed_list)).performItemClick(null, 0, 0);
		ListView list = open(XposedActivity.class, null).findViewById(R.id.xposed_list);
		CheckBox row = (CheckBox) list.getAdapter().getView(0, null, list);
		assertEquals("Ad blocker\nHides ads in web pages false", row.getText() + " " + row.isChecked());
		assertEquals(".activity.XposedHelpActivity", click(screen, R.id.title_menu));
	}
}
