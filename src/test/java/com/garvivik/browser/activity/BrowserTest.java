/*
 * Robolectric tests open screens with a data URI, click views by id and poll until a condition
 * holds. They check started activities, stored settings, toasts and the update service.
 */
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
import com.garvivik.browser.utils.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

	/**
	 * Runs the activity through setup, so it is created, started and resumed before the test
	 * touches it.
	 */
	private static <T extends Activity> T open(Class<T> screen, String uri) {
		return Robolectric.buildActivity(screen, new Intent(null, Uri.parse(uri))).setup().get();
	}

	/** Clicks, waits for the condition and tells the screen started. */
	private static String click(Activity screen, Callable<Boolean> condition, int... ids) throws Exception {
		for (int id : ids) {
			screen.findViewById(id).performClick();
		}
		// Polls at most 60 times. Each round sleeps 50 ms of real time for background threads,
		// then advances the paused main looper 50 ms, about three seconds in all.
		for (int i = 0; i < 60 && !condition.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertTrue(condition.call());
		// Reading the started activity consumes it, so later clicks on the same screen report only
		// newer starts.
		var started = shadowOf(screen).getNextStartedActivity();
		return started == null ? null : started.getComponent().getShortClassName();
	}

	@Test
	public void settingRowsChangeAndResetTheSettings() throws Exception {
		var screen = open(SettingActivity.class, "");
		for (int row : new int[] { R.id.setting_item2, R.id.setting_item6 }) {
			click(screen, () -> true, row);
			// The row 2 dialog takes its second entry and the row 6 dialog its first.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row == R.id.setting_item2 ? 1 : 0);
		}
		click(screen, () -> true, R.id.setting_item1, R.id.setting_item4);
		assertEquals(".activity.XposedActivity", click(screen, () -> true, R.id.setting_item5));
		// The first pass checks the changed values and the second the values after reset. 125 is
		// what MainView.setFontSize stores for ordinal 0; 100 is MainView's default zoom.
		for (String shown : new String[] { "Simple |  > false false false 125", "Standard |  > true true true 100" }) {
			screen = open(SettingActivity.class, "");
			assertEquals(" | Version | " + shown, AppLauncher.texts(screen.findViewById(R.id.setting_item2), null) + " "
					+ screen.webEyeCheckBox.isChecked() + " " + screen.loadImageCheckBox.isChecked() + " "
					+ BrowserSettings.getPreferenceFlags()[0] + " " + new com.garvivik.browser.view.MainView(screen).getSettings().getTextZoom());
			screen.findViewById(R.id.setting_reset_button).performClick();
		}
		assertEquals("Reset done", getTextOfLatestToast());
	}

	@Test
	public void pluginsKeepTheirFlippedStateAndOpenTheHelp() throws Exception {
		var screen = open(XposedActivity.class, "");
		((ListView) screen.findViewById(R.id.xposed_list)).performItemClick(null, 0, 0);
		ListView list = open(XposedActivity.class, "").findViewById(R.id.xposed_list);
		// A fresh row makes XposedAppAdapter set its check from the app's enabled flag, read here
		// by a newly opened screen after the click on the first.
		assertFalse(((Checkable) list.getAdapter().getView(0, null, list)).isChecked());
		assertEquals(".activity.XposedHelpActivity", click(screen, () -> true, R.id.title_menu));
	}

	@Test
	public void guideStartsTheMainScreenAndLaterTheAdPageDoes() throws Exception {
		var splash = open(SplashActivity.class, "");
		AppLauncher.texts(splash.getWindow().getDecorView(), "Start");
		// Tapping the view showing Start must launch an activity carrying the splash flag as true.
		assertTrue(shadowOf(splash).getNextStartedActivity().getBooleanExtra(SplashActivity.callFromSplashKey, false));
		var ad = open(SplashActivity.class, "");
		// A second launch is awaited until the splash finishes itself, and it must have started
		// MainActivity.
		assertEquals(".activity.MainActivity", click(ad, ad::isFinishing));
	}

	@Implements(Geocoder.class)
	public static class DeviceGeocoder {
		/**
		 * Every lookup returns one address with a fixed locality, whatever the coordinates.
		 */
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address address = new Address(null);
			address.setLocality("北京");
			return List.of(address);
		}
	}

	@Test
	@Config(shadows = DeviceGeocoder.class)
	public void updateServiceSchedulesAndUpdatesDataAndPlace() throws Exception {
		var service = Robolectric.buildService(UpdateService.class).create().get();
		assertEquals(2, shadowOf(service.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
		service.onStartCommand(new Intent("xposedbrowser.action.update_every_day"), 0, 1);
		// The bare Activity only fills the screen argument. Nothing is clicked, and the poll waits
		// for the daily update to store the hotsite preference.
		click(new Activity(), () -> PreferenceUtil.getString("key_data_hotsite_duplicates") != null);
		shadowOf(service.getSystemService(LocationManager.class)).setLastKnownLocation("gps", new Location("gps"));
		Robolectric.buildActivity(MainActivity.class).setup();
		// The city is cleared so the assertion proves the hourly update set it through the shadow
		// geocoder.
		LocationHelper.city = null;
		service.onStartCommand(new Intent("xposedbrowser.action.update_every_one_hour"), 0, 1);
		assertEquals("北京", LocationHelper.city);
	}

	@Test
	public void weatherShowsTheChosenCityAndRefreshes() throws Exception {
		// A bean parsed from minimal JSON is cached so the weather screen has something to show
		// first.
		WeatherUtil.cacheWeather(com.garvivik.browser.model.WeatherBean.parse(new org.json.JSONObject("{today:{}}")));
		var screen = open(WeatherActivity.class, "");
		assertEquals(".activity.WeatherChooseActivity", click(screen, () -> true, R.id.weather_city));
		screen.onActivityResult(2016, Activity.RESULT_OK, new Intent().putExtra("cityid", "101010100"));
		// The pipe is escaped because the text walk separates views with " | ".
		click(screen, () -> AppLauncher.texts(screen.getWindow().getDecorView(), null).matches(".*13°-25° \\| 3级N.*Mild"));
		assertEquals("City changed", getTextOfLatestToast());
		click(screen, () -> true, R.id.weather_refresh, R.id.weather_refresh);
		assertEquals("Refreshing", getTextOfLatestToast());

		var chooser = open(WeatherChooseActivity.class, "");
		// Waits for six cities to load before filtering with the search text.
		click(chooser, () -> chooser.cityAdapter.getCount() == 6);
		((TextView) chooser.findViewById(R.id.city_search)).setText("sh");
		chooser.cityListView.performItemClick(null, 2, 0);
		assertEquals("101280601", shadowOf(chooser).getResultIntent().getStringExtra("cityid"));
	}

	@Test
	public void viewerShowsTogglesAndSavesTheImage() throws Exception {
		var screen = open(ViewLookActivity.class, "http://127.0.0.1:8090/icons/sunny.png");
		click(screen, () -> screen.imageView.getDrawable() != null, R.id.view_look_image);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.view_look_bottom_bar).getVisibility());
		// Marks external storage mounted so the save can write there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(screen, () -> showedToast("Image saved"), R.id.view_look_favorite);
	}
}
