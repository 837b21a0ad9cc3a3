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
import com.garvivik.browser.controller.*;
import com.garvivik.browser.extended.xposed.entity.XposedApp;
import com.garvivik.browser.extended.xposed.util.FileUtil;
import com.garvivik.browser.model.WeatherBean;
import com.garvivik.browser.utils.*;

import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.Callable;

/**
 * The screens and the update service as the app joins them, with data from the stub server (stubs/server.py).
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

	private static <T extends Activity> T open(Class<T> screen, String uri) {
		return Robolectric.buildActivity(screen, new Intent(null, uri == null ? null : Uri.parse(uri))).setup().get();
	}

	private static String click(Activity screen, int... ids) {
		for (int id : ids) {
			screen.findViewById(id).performClick();
		}
		Intent started = shadowOf(screen).getNextStartedActivity();
		return started == null ? null
				: started.getComponent() == null ? started.getDataString() : started.getComponent().getShortClassName();
	}

	private static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Runs the main looper until the condition holds, as the server's answers and the delays come. */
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

	private static String settingsShown(SettingActivity screen) {
		return screen.webEyeCheckBox.isChecked() + " " + screen.crashRecoveryCheckBox.isChecked() + " "
				+ screen.dotView.isShow() + " " + text(screen.findViewById(R.id.setting_item2), R.id.setting_value) + " "
				+ text(screen.findViewById(R.id.setting_item3), R.id.setting_value) + " "
				+ new com.garvivik.browser.view.MainView(screen).getSettings().getTextZoom();
	}

	@Test
	public void settingRowsChangeTheSettingsAndResetRestoresThem() {
		SettingActivity screen = open(SettingActivity.class, null);
		assertEquals("true true true Standard Default 100", settingsShown(screen));
		click(screen, R.id.setting_item1, R.id.setting_item4);
		for (int row : new int[] { R.id.setting_item2, R.id.setting_item3, R.id.setting_item6 }) {
			click(screen, row);
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row == R.id.setting_item6 ? 2 : 1);
		}
		assertEquals("false false false Simple Beta 75", settingsShown(open(SettingActivity.class, null)));
		FileUtil.save(new ArrayList<>());
		click(screen, R.id.setting_reset_button);
		assertEquals("true true false Standard Default 100", settingsShown(screen));
		assertEquals("[true, true] 3 Settings reset", Arrays.toString(BrowserSettings.getPreferenceFlags()) + " "
				+ FileUtil.getXposedAppList().size() + " " + getTextOfLatestToast());

		assertEquals(".activity.XposedActivity", click(screen, R.id.setting_item5));
		assertEquals(".activity.WeatherActivity", click(screen, R.id.setting_item7));
		assertEquals(".activity.XposedHelpActivity", click(screen, R.id.setting_item8));
		shadowOf(screen.getApplication()).clearStartedServices();
		click(screen, R.id.setting_item9, R.id.setting_item10, R.id.title_back);
		assertEquals("xposedbrowser.action.update_every_day", shadowOf(screen).getNextStartedService().getAction());
		assertEquals("xposedbrowser.action.update_every_one_hour", shadowOf(screen).getNextStartedService().getAction());
		assertTrue(screen.isFinishing());
	}

	/** Presses back, or with no key waits for the ad's time, and tells what the splash then started. */
	private static String leave(SplashActivity splash, int key) {
		splash.onKeyUp(key, new KeyEvent(KeyEvent.ACTION_UP, key));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return splash.isFinishing() + " " + click(splash);
	}

	@Test
	public void splashGuideThenAdLeadToTheMainScreenAndBackLeaves() {
		assertEquals("true null", leave(open(SplashActivity.class, null), KeyEvent.KEYCODE_BACK));
		SplashActivity splash = open(SplashActivity.class, null);
		((ViewGroup) ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildAt(0)).getChildAt(1).performClick();
		Intent main = shadowOf(splash).peekNextStartedActivity();
		assertTrue(main.getBooleanExtra(SplashActivity.callFromSplashKey, false));
		assertEquals("true .activity.MainActivity", leave(splash, 0));
		assertEquals("true .activity.MainActivity", leave(open(SplashActivity.class, null), 0));
		assertEquals("true null", leave(open(SplashActivity.class, null), KeyEvent.KEYCODE_BACK));
		ActivityController<SplashActivity> released = Robolectric.buildActivity(SplashActivity.class).setup();
		released.pause().stop().destroy();
		assertEquals("false null", leave(released.get(), 0));
	}

	@Test
	public void updateServiceSetsAlarmsAndTheDailyActionKeepsTheData() throws Exception {
		UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
		ShadowAlarmManager alarms = shadowOf(service.getSystemService(AlarmManager.class));
		String scheduled = "";
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			scheduled += shadowOf(alarm.operation).getSavedIntent().getAction() + " " + alarm.getIntervalMs() + " ";
		}
		assertEquals("xposedbrowser.action.update_every_one_hour 3600000 xposedbrowser.action.update_every_day 86400000 ",
				scheduled);
		long recent = System.currentTimeMillis() - 60000;
		for (long timestamp : new long[] { recent, recent - 3600000 }) {
			PreferenceUtil.putLong("key_timestamp_hotsite_duplicate", timestamp);
			service.onStartCommand(new Intent("xposedbrowser.action.update_every_day"), 0, 1);
			for (String name : new String[] { "config", "search_engines", "hot_words", "navigation", "hotsites" }) {
				waitUntil(() -> data(name).equals(PreferenceUtil.getString("key_data_" + name)));
			}
			Thread.sleep(200);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(timestamp == recent, PreferenceUtil.getString("key_data_hotsite_duplicates") == null);
		}
		assertTrue(PreferenceUtil.getLong("key_timestamp_hotsite_duplicate") > recent);
		service.onDestroy();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	/** The device's geocoder: Robolectric's keeps its answers per instance. */
	@Implements(Geocoder.class)
	public static class DeviceGeocoder {
		static Address address = new Address(null);

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			return Arrays.asList(address);
		}
	}

	@Test
	@Config(shadows = DeviceGeocoder.class)
	public void mainLocatesWhileItLivesAndTheHourlyActionRefreshesWeatherAndPlace() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation("gps", new Location("gps"));
		DeviceGeocoder.address.setSubLocality("Dongcheng");
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		assertSame(main.get(), MainController.getInstance().getMainActivity());
		assertEquals("Dongcheng", LocationHelper.district);
		WeatherUtil.cacheWeather(WeatherBean.parse(new JSONArray(data("weather")).getJSONObject(1)));
		DeviceGeocoder.address.setSubLocality("Xicheng");
		Robolectric.buildService(UpdateService.class).create().get()
				.onStartCommand(new Intent("xposedbrowser.action.update_every_one_hour"), 0, 1);
		waitUntil(() -> ((WeatherBean) WeatherUtil.getCachedWeather()).getToday().getDayIcon().startsWith("http"));
		LocationHelper.init(app);
		assertEquals("Xicheng", LocationHelper.district);
		main.pause().stop().destroy();
		assertNull(MainController.getInstance().getMainActivity());
	}

	@Test
	public void weatherShowsTheCacheAndRefreshesFromTheServer() throws Exception {
		assertEquals("-", text(open(WeatherActivity.class, null).getWindow().getDecorView(), R.id.weather_city));
		String beijing = new JSONArray(data("weather")).getString(0).replace("Sunny", "Old");
		WeatherUtil.cacheWeather(WeatherBean.parse(new JSONObject(beijing)));
		WeatherActivity screen = open(WeatherActivity.class, null);
		View shown = screen.getWindow().getDecorView();
		assertEquals("北京 13°-25° 3级N Mild", text(shown, R.id.weather_city) + " " + text(shown, R.id.weather_temp_range)
				+ " " + text(shown, R.id.weather_wind) + " " + text(shown, R.id.weather_desc1));
		screen.weatherListener.onResponse(new JSONObject("{}"));
		click(screen, R.id.weather_refresh, R.id.weather_week_card);
		assertEquals("Old Still refreshing", text(shown, R.id.weather_condition) + " " + getTextOfLatestToast());
		waitUntil(() -> text(shown, R.id.weather_condition).equals("Sunny"));
		waitUntil(() -> ((ImageView) screen.findViewById(R.id.weather_icon5)).getDrawable() != null);

		click(screen, R.id.weather_city);
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("cityid", "101020100"));
		waitUntil(() -> text(shown, R.id.weather_city).equals("上海"));
		assertEquals("City changed", getTextOfLatestToast());
		for (String key : new String[] { "province", "city", "district" }) {
			PreferenceUtil.putString("key_location_" + key, "北京");
		}
		screen.onActivityResult(0, WeatherActivity.locationResultCode, null);
		waitUntil(() -> text(shown, R.id.weather_city).equals("北京"));
		screen.errorListener.onErrorResponse(null);
		assertEquals("北京 4", text(shown, R.id.weather_city) + " " + shownToastCount());
	}

	private static String cities(WeatherChooseActivity screen) {
		String names = screen.emptyText.getVisibility() == View.VISIBLE ? screen.emptyText.getText() + ":" : "";
		for (int i = 0; i < screen.cityAdapter.getCount(); i++) {
			names += screen.cityAdapter.getItem(i) + " ";
		}
		return names;
	}

	@Test
	public void chooserListsJumpsFiltersAndReturns() throws Exception {
		PreferenceUtil.putString("key_location_city", "广州");
		WeatherChooseActivity screen = open(WeatherChooseActivity.class, null);
		waitUntil(() -> cities(screen).equals("广州:北京 长沙 成都 重庆 广州 哈尔滨 杭州 上海 深圳 西安 "));
		screen.sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 1, screen.sideBar.getLayout().getLineTop(2) + 1, 0));
		waitUntil(() -> screen.cityListView.getFirstVisiblePosition() == 2);
		TextView search = screen.findViewById(R.id.city_search);
		search.setText("sh");
		assertEquals("上海 深圳 ", cities(screen));
		search.setText("广");
		assertEquals("广州 ", cities(screen));
		search.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, search.getWidth() - 1, 1, 0));
		assertTrue(cities(screen).startsWith("广州:北京 长沙"));
		click(screen, R.id.title_back);
		screen.emptyView.performClick();
		assertEquals(WeatherActivity.locationResultCode, shadowOf(screen).getResultCode());
		screen.cityListView.performItemClick(null, 2, 0);
		assertEquals("101250101", shadowOf(screen).getResultIntent().getStringExtra("cityid"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void viewerShowsTogglesSavesSharesAndCloses() throws Exception {
		String url = "http://127.0.0.1:8090/icons/sunny.png";
		ViewLookActivity screen = open(ViewLookActivity.class, url);
		waitUntil(() -> screen.imageView.getDrawable() != null);
		assertEquals(screen.getColor(R.color.view_look_status_bar), screen.getWindow().getStatusBarColor());
		for (int visibility : new int[] { View.VISIBLE, View.GONE }) {
			screen.imageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
			screen.imageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(visibility, screen.findViewById(R.id.view_look_bottom_bar).getVisibility());
		}
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(screen, R.id.view_look_favorite);
		waitUntil(() -> showedToast("Image saved"));
		assertTrue(Environment.getExternalStoragePublicDirectory("Pictures").list()[0].endsWith(".jpg"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		click(screen, R.id.view_look_favorite);
		assertTrue(showedToast("Saving the image failed"));
		screen.findViewById(R.id.view_look_share).performClick();
		assertEquals(url, shadowOf(screen).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(url, click(screen, R.id.view_look_more, R.id.view_look_back));
		assertTrue(screen.isFinishing());
		open(ViewLookActivity.class, "file:///none.png");
		waitUntil(() -> showedToast("The image could not be loaded"));
	}

	private static ListView plugins() {
		return open(XposedActivity.class, null).findViewById(R.id.xposed_list);
	}

	@Test
	public void pluginsListFlipsKeepsAndOpenTheHelp() throws Exception {
		ListView list = plugins();
		CheckBox row = (CheckBox) list.getAdapter().getView(0, null, list);
		assertEquals("Ad blocker\nHides ads in web pages true 3", row.getText() + " " + row.isChecked() + " "
				+ list.getCount());
		list.performItemClick(null, 0, 0);
		assertFalse(((XposedApp) plugins().getItemAtPosition(0)).enabled);
		FileUtil.save(new ArrayList<>());
		assertEquals(0, plugins().getCount());
		XposedActivity screen = (XposedActivity) list.getContext();
		assertEquals(".activity.XposedHelpActivity", click(screen, R.id.title_back, R.id.title_menu));
		XposedHelpActivity help = open(XposedHelpActivity.class, null);
		assertEquals("file:///android_asset/xposed_help.html",
				shadowOf((android.webkit.WebView) help.findViewById(R.id.xposed_help_web)).getLastLoadedUrl());
		help.getAssets().open("xposed_help.html").close();
		click(help, R.id.title_back);
		assertTrue(screen.isFinishing() && help.isFinishing());
	}
}
