package com.garvivik.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.garvivik.browser.R;
import com.garvivik.browser.extended.xposed.util.FileUtil;
import com.garvivik.browser.utils.BrowserSettings;
import com.garvivik.browser.utils.PreferenceUtil;
import com.garvivik.browser.view.BrowserViewManager;
import com.garvivik.browser.view.MainView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	private final SettingActivity activity = open();

	private static SettingActivity open() {
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	private void choose(int id, int which) {
		click(id);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
	}

	private static String text(SettingActivity screen, int rowId, int id) {
		return ((TextView) screen.findViewById(rowId).findViewById(id)).getText().toString();
	}

	private void assertShows(SettingActivity screen, boolean webEye, boolean loadImage, String version,
			String channel, int textZoom) {
		assertEquals(webEye, screen.webEyeCheckBox.isChecked());
		assertEquals(loadImage, screen.crashRecoveryCheckBox.isChecked());
		assertEquals(version, text(screen, R.id.setting_item2, R.id.setting_value));
		assertEquals(channel, text(screen, R.id.setting_item3, R.id.setting_value));
		assertEquals(textZoom, BrowserViewManager.getInstance(screen).getMainView().getSettings().getTextZoom());
	}

	@Test
	public void rowsChangeTheSettingsAndTheScreenKeepsThem() {
		assertEquals("Plug-ins", text(activity, R.id.setting_item5, R.id.setting_label));
		assertShows(activity, true, true, "Standard", "Default", 100);
		assertTrue(activity.dotView.isShow());
		click(R.id.setting_item1);
		click(R.id.setting_item4);
		choose(R.id.setting_item2, 1);
		choose(R.id.setting_item3, 1);
		choose(R.id.setting_item6, 0);
		assertShows(activity, false, false, "Simple", "Beta", 125);
		assertFalse(PreferenceUtil.isLoadImageEnabled());
		SettingActivity reopened = open();
		assertShows(reopened, false, false, "Simple", "Beta", 125);
		assertFalse(reopened.dotView.isShow());
		assertEquals(125, new MainView(activity).getSettings().getTextZoom());

		PreferenceUtil.putBoolean(BrowserSettings.KEY_GUIDE_FIRST_USE, false);
		FileUtil.save(FileUtil.getXposedAppList().subList(0, 1));
		click(R.id.setting_reset_button);
		assertShows(activity, true, true, "Standard", "Default", 100);
		for (boolean flag : BrowserSettings.getPreferenceFlags()) {
			assertTrue(flag);
		}
		assertEquals(3, FileUtil.getXposedAppList().size());
		assertEquals("Settings reset", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rowsOpenScreensAndStartUpdates() {
		int[] rows = { R.id.setting_item5, R.id.setting_item7, R.id.setting_item8 };
		Class<?>[] screens = { XposedActivity.class, WeatherActivity.class, XposedHelpActivity.class };
		for (int i = 0; i < rows.length; i++) {
			click(rows[i]);
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
		shadowOf(activity.getApplication()).clearStartedServices();
		click(R.id.setting_item9);
		click(R.id.setting_item10);
		assertEquals("xposedbrowser.action.update_every_day", shadowOf(activity).getNextStartedService().getAction());
		assertEquals("xposedbrowser.action.update_every_one_hour", shadowOf(activity).getNextStartedService().getAction());
		click(R.id.title_back);
		assertTrue(activity.isFinishing());
	}
}
