package com.garvivik.browser.controller.schedule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.garvivik.browser.activity.UpdateService;

/**
 * The repeating alarms that start UpdateService every day and every hour.
 */
public class ScheduleManager {

	public static final String ACTION_UPDATE_EVERY_DAY = "xposedbrowser.action.update_every_day";
	public static final String ACTION_UPDATE_EVERY_ONE_HOUR = "xposedbrowser.action.update_every_one_hour";
	private static final ScheduleManager instance = new ScheduleManager();

	public static ScheduleManager getInstance(Context context) {
		return instance;
	}

	public void start(Context context) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		long now = System.currentTimeMillis();
		alarmManager.setRepeating(AlarmManager.RTC, now + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY,
				updateIntent(context, ACTION_UPDATE_EVERY_DAY));
		alarmManager.setRepeating(AlarmManager.RTC, now + AlarmManager.INTERVAL_HOUR, AlarmManager.INTERVAL_HOUR,
				updateIntent(context, ACTION_UPDATE_EVERY_ONE_HOUR));
	}

	public void stop(Context context) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(updateIntent(context, ACTION_UPDATE_EVERY_DAY));
		alarmManager.cancel(updateIntent(context, ACTION_UPDATE_EVERY_ONE_HOUR));
	}

	private PendingIntent updateIntent(Context context, String action) {
		Intent intent = new Intent(action, null, context, UpdateService.class);
		return PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
}
