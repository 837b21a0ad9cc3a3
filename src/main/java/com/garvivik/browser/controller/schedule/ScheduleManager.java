/*
 * Schedules two repeating alarms that start UpdateService, one with a daily action and one with an
 * hourly action, and can cancel them again. ACTIONS and INTERVALS are parallel arrays, so index i
 * pairs an action with its period.
 */
package com.garvivik.browser.controller.schedule;

import android.app.*;
import android.content.*;

import com.garvivik.browser.activity.UpdateService;

public class ScheduleManager {

	private static final ScheduleManager instance = new ScheduleManager();
	private static final String[] ACTIONS = { "xposedbrowser.action.update_every_day",
			"xposedbrowser.action.update_every_one_hour" };
	private static final long[] INTERVALS = { AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_HOUR };

	public static ScheduleManager getInstance(Context context) {
		return instance;
	}

	public void start(Context context) {
		for (int i = 0; i < ACTIONS.length; i++) {
			// RTC alarms do not wake the device. The first alarm fires one interval from now; for
			// the hourly action that is an hour after start.
			alarmManager(context).setRepeating(AlarmManager.RTC, System.currentTimeMillis() + INTERVALS[i],
					INTERVALS[i], updateIntent(context, ACTIONS[i]));
		}
	}

	public void stop(Context context) {
		for (String action : ACTIONS) {
			alarmManager(context).cancel(updateIntent(context, action));
		}
	}

	private AlarmManager alarmManager(Context context) {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	private PendingIntent updateIntent(Context context, String action) {
		// Both PendingIntents use request code 0 but differ in action, so they stay distinct. stop
		// builds equal ones again so that cancel matches them.
		return PendingIntent.getService(context, 0, new Intent(action, null, context, UpdateService.class),
				PendingIntent.FLAG_IMMUTABLE);
	}
}
