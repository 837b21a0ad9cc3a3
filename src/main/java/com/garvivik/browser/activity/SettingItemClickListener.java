/*
 * Dispatches clicks on the settings screen by view id. Toggles, screen launches, update triggers
 * and reset are handled inline, and every other id falls through to a choice dialog. Toggles write
 * the preference first and then refresh the activity's widgets, so the screen shows the stored
 * value.
 */
package com.garvivik.browser.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvivik.browser.R;
import com.garvivik.browser.utils.*;

final class SettingItemClickListener implements View.OnClickListener {

	private final SettingActivity activity;

	SettingItemClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_item1:
			boolean webEyeEnabled = !activity.isWebEyeEnabled();
			// Stored in the settings file, which resetToDefaults clears.
			PreferenceUtil.settings().edit().putBoolean("key_setting_webeye", webEyeEnabled).apply();
			activity.webEyeCheckBox.setChecked(webEyeEnabled);
			break;
		case R.id.setting_item4:
			// Mode 1 means images load, matching PreferenceUtil.isLoadImageEnabled. An enabled
			// state therefore switches to 0 and a disabled one to 1.
			BrowserSettings.setLoadImageMode(activity.isLoadImageEnabled() ? 0 : 1);
			activity.loadLoadImageSetting();
			// Clears the first-use flag in the general file, which is index 0 of BrowserSettings'
			// flags, and hides the dot badge.
			PreferenceUtil.putBoolean("key_setting_crash_recovery_is_first_use", false);
			activity.dotView.setIsShow(false);
			break;
		case R.id.setting_item5:
			open(XposedActivity.class);
			break;
		case R.id.setting_item7:
			open(WeatherActivity.class);
			break;
		case R.id.setting_item8:
			open(XposedHelpActivity.class);
			break;
		case R.id.setting_item9:
			// These actions are the same ones ScheduleManager schedules, so a click runs the same
			// update an alarm would.
			startUpdate("xposedbrowser.action.update_every_day");
			break;
		case R.id.setting_item10:
			startUpdate("xposedbrowser.action.update_every_one_hour");
			break;
		case R.id.setting_reset_button:
			activity.resetSettings();
			break;
		default:
			choose(v.getId());
		}
	}

	private void open(Class<?> screen) {
		activity.startActivity(new Intent(activity, screen));
	}

	private void startUpdate(String action) {
		activity.startService(new Intent(action, null, activity, UpdateService.class));
	}

	/**
	 * setting_item2 shows version names and setting_item3 channel names; any other unmatched id
	 * shows font sizes. The tapped index is stored as is, so BrowserSettings reads the name back
	 * from the same array position.
	 */
	private void choose(int itemId) {
		int namesId = itemId == R.id.setting_item2 ? R.array.version_names
				: itemId == R.id.setting_item3 ? R.array.channel_names : R.array.font_sizes;
		new AlertDialog.Builder(activity).setItems(namesId, (dialog, which) -> {
			if (itemId == R.id.setting_item2) {
				BrowserSettings.setVersionMode(which);
				activity.showVersionName();
			} else if (itemId == R.id.setting_item3) {
				BrowserSettings.setChannel(which);
				activity.showChannelName();
			} else {
				activity.setFontSize(which);
			}
		}).show();
	}
}
