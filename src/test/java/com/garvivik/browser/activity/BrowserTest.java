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
import com.garvivik.browser.view.MainView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;
import java.util.concurrent.Callable;

/**
 * The screens and the update service as the app joins them, with data from the stub server. start() is also the
 * app's start (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

	private static <T extends Activity> T open(Class<T> screen, String uri) {
		return Robolectric.buildActivity(screen, new Intent(null, uri == null ? null : Uri.parse(uri))).setup().get();
	}

	/** Clicks the views, waits until the condition holds, as the server answers, and tells what was started. */
	private static String click(Activity screen, Callable<Boolean> condition, int... ids) throws Exception {
		for (int id : ids) {
			screen.findViewById(id).performClick();
		}
		for (int i = 0; i < 60 && !condition.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertTrue(condition.call());
		Intent started = shadowOf(screen).getNextStartedActivity();
		return started == null ? null
				: started.getComponent() == null ? started.getDataString() : started.getComponent().getShortClassName();
	}

	private static String texts(View view, String tap) {
		String texts = view instanceof TextView && view.isShown() ? " | " + ((TextView) view).getText() : "";
		if (texts.equals(" | " + tap)) {
			view.performClick();
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts += texts(((ViewGroup) view).getChildAt(i), tap);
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
			System.out.println(screen.getLocalClassName() + texts(screen.getWindow().getDecorView(), System.getProperty("tap")));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			intent = shadowOf(screen).getNextStartedActivity();
		}
	}

	@Test
	public void settingRowsChangeAndResetTheSettings() throws Exception {
		SettingActivity screen = open(SettingActivity.class, null);
		click(screen, () -> true, R.id.setting_item1, R.id.setting_item4, R.id.setting_item6);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shadowOf(screen.getApplication()).clearStartedServices();
		assertEquals(".activity.WeatherActivity", click(screen, () -> true, R.id.setting_item7, R.id.setting_item10));
		assertEquals("xposedbrowser.action.update_every_one_hour", shadowOf(screen).getNextStartedService().getAction());
		for (String shown : new String[] { "false false false 125", "true true true 100" }) {
			screen = open(SettingActivity.class, null);
			assertEquals(shown, screen.webEyeCheckBox.isChecked() + " " + screen.crashRecoveryCheckBox.isChecked() + " "
					+ screen.dotView.isShow() + " " + new MainView(screen).getSettings().getTextZoom());
			screen.findViewById(R.id.setting_reset_button).performClick();
		}
		assertEquals("Reset done", getTextOfLatestToast());
	}

	@Test
	public void splashGuideThenTheAdPageLeadToTheMainScreen() throws Exception {
		SplashActivity splash = open(SplashActivity.class, null);
		((ViewGroup) ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildAt(0)).getChildAt(1)
				.performClick();
		assertTrue(shadowOf(splash).getNextStartedActivity().getBooleanExtra(SplashActivity.callFromSplashKey, false));
		SplashActivity ad = open(SplashActivity.class, null);
		assertEquals(".activity.MainActivity", click(ad, ad::isFinishing));
		SplashActivity back = open(SplashActivity.class, null);
		back.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertNull(click(back, () -> back.isFinishing() && shadowOf(Looper.getMainLooper()).isIdle()));
	}

	/** The device's geocoder. */
	@Implements(Geocoder.class)
	public static class DeviceGeocoder {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address address = new Address(null);
			address.setLocality("北京");
			return Arrays.asList(address);
		}
	}

	@Test
	@Config(shadows = DeviceGeocoder.class)
	public void updateServiceSchedulesAndUpdatesDataAndPlace() throws Exception {
		UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
		ShadowAlarmManager alarms = shadowOf(service.getSystemService(AlarmManager.class));
		assertEquals(2, alarms.getScheduledAlarms().size());
		service.onStartCommand(new Intent("xposedbrowser.action.update_every_day"), 0, 1);
		click(new Activity(), () -> PreferenceUtil.getString("key_data_hotsite_duplicates") != null);
		shadowOf(service.getSystemService(LocationManager.class)).setLastKnownLocation("gps", new Location("gps"));
		Robolectric.buildActivity(MainActivity.class).setup();
		LocationHelper.city = null;
		service.onStartCommand(new Intent("xposedbrowser.action.update_every_one_hour"), 0, 1);
		assertEquals("北京", LocationHelper.city);
		service.onDestroy();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void weatherShowsTheChosenCityAndRefreshes() throws Exception {
		WeatherActivity screen = open(WeatherActivity.class, null);
		assertEquals(".activity.WeatherChooseActivity", click(screen, () -> true, R.id.weather_city));
		screen.onActivityResult(2016, Activity.RESULT_OK, new Intent().putExtra("cityid", "101010100"));
		click(screen, () -> texts(screen.findViewById(R.id.weather_week_card), null).contains("13°-25° | 3级N"));
		assertEquals("City changed", getTextOfLatestToast());
		DataRefresher.getInstance().refresh();
		click(screen, () -> true, R.id.weather_refresh, R.id.weather_refresh);
		assertEquals("Refreshing", getTextOfLatestToast());
	}

	@Test
	public void chooserFiltersAndReturnsTheCity() throws Exception {
		WeatherChooseActivity screen = open(WeatherChooseActivity.class, null);
		click(screen, () -> screen.cityAdapter.getCount() == 10);
		((TextView) screen.findViewById(R.id.city_search)).setText("sh");
		screen.cityListView.performItemClick(null, 2, 0);
		assertEquals("101280601", shadowOf(screen).getResultIntent().getStringExtra("cityid"));
	}

	@Test
	public void viewerShowsTogglesSavesAndOpensTheImage() throws Exception {
		ViewLookActivity screen = open(ViewLookActivity.class, "http://127.0.0.1:8090/icons/sunny.png");
		click(screen, () -> screen.imageView.getDrawable() != null, R.id.view_look_image);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.view_look_bottom_bar).getVisibility());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(screen, () -> showedToast("Image saved"), R.id.view_look_favorite);
	}

	@Test
	public void pluginsKeepTheirFlippedStateAndOpenTheHelp() throws Exception {
		XposedActivity screen = open(XposedActivity.class, null);
		((ListView) screen.findViewById(R.id.xposed_list)).performItemClick(null, 0, 0);
		ListView list = open(XposedActivity.class, null).findViewById(R.id.xposed_list);
		assertFalse(((Checkable) list.getAdapter().getView(0, null, list)).isChecked());
		assertEquals(".activity.XposedHelpActivity", click(screen, () -> true, R.id.title_menu));
	}
}
