package com.garvivik.browser.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.garvivik.browser.R;
import com.garvivik.browser.controller.schedule.ScheduleManager;
import com.garvivik.browser.utils.BrowserSettings;
import com.garvivik.browser.utils.PreferenceUtil;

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
			PreferenceUtil.putSettingBoolean("key_setting_webeye", webEyeEnabled);
			activity.webEyeCheckBox.setChecked(webEyeEnabled);
			break;
		case R.id.setting_item2:
			choose(R.id.setting_item2, R.array.version_names);
			break;
		case R.id.setting_item3:
			choose(R.id.setting_item3, R.array.channel_names);
			break;
		case R.id.setting_item4:
			BrowserSettings.setLoadImageMode(activity.isLoadImageEnabled() ? 0 : 1);
			activity.crashRecoveryCheckBox.setChecked(activity.isLoadImageEnabled());
			PreferenceUtil.putBoolean("key_setting_crash_recovery_is_first_use", false);
			activity.dotView.setIsShow(false);
			break;
		case R.id.setting_item5:
			activity.startActivity(new Intent(activity, XposedActivity.class));
			break;
		case R.id.setting_item6:
			choose(R.id.setting_item6, R.array.font_sizes);
			break;
		case R.id.setting_item7:
			activity.startActivity(new Intent(activity, WeatherActivity.class));
			break;
		case R.id.setting_item8:
			activity.startActivity(new Intent(activity, XposedHelpActivity.class));
			break;
		case R.id.setting_item9:
			startUpdate(ScheduleManager.ACTION_UPDATE_EVERY_DAY);
			break;
		case R.id.setting_item10:
			startUpdate(ScheduleManager.ACTION_UPDATE_EVERY_ONE_HOUR);
			break;
		case R.id.setting_reset_button:
			activity.resetSettings();
			break;
		}
	}

	private void startUpdate(String action) {
		activity.startService(new Intent(action, null, activity, UpdateService.class));
	}

	private void choose(final int itemId, int namesId) {
		new AlertDialog.Builder(activity).setItems(namesId, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (itemId == R.id.setting_item2) {
					BrowserSettings.setVersionMode(which);
					activity.showVersionName();
				} else if (itemId == R.id.setting_item3) {
					BrowserSettings.setChannel(which);
					activity.showChannelName();
				} else {
					activity.setFontSize(which);
				}
			}
		}).show();
	}
}
