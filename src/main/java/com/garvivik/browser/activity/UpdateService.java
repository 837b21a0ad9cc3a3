/*
 * Background service driven by two scheduled actions: the daily one runs performUpdate, which asks
 * NetInterface for fresh config, search engines, hot words, navigation and hot sites, and the
 * hourly one refreshes DataRefresher and, when a main activity exists, re-runs location through
 * LocationHelper. onCreate starts the ScheduleManager and onDestroy stops it, so scheduling lasts
 * as long as the service does. Binding is not supported.
 */
package com.garvivik.browser.activity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.garvivik.browser.controller.LocationHelper;
import com.garvivik.browser.controller.MainController;
import com.garvivik.browser.controller.schedule.ScheduleManager;
import com.garvivik.browser.netinterface.NetInterface;
import com.garvivik.browser.utils.DataRefresher;
import com.garvivik.browser.utils.PreferenceUtil;

/**
 * 该Service根据收到的定时动作，每天或每小时更新一次数据
 */
public class UpdateService extends Service {

	private Context context;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		ScheduleManager.getInstance(context).start(context);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int returnId = 0;
		// A null intent, which Android passes when restarting a sticky service, and an intent with
		// an empty action both do no work and only return the default start mode.
		if (intent == null) {
			returnId = super.onStartCommand(null, flags, startId);
		} else {
			String action = intent.getAction();
			if (TextUtils.isEmpty(action)) {
				returnId = super.onStartCommand(intent, flags, startId);
			} else {
				if ("xposedbrowser.action.update_every_day".equals(action)) {
					performUpdate();
				} else if ("xposedbrowser.action.update_every_one_hour"
						.equals(action)) {
					DataRefresher.getInstance().refresh();
					// Location is refreshed only while MainController holds a main activity, since
					// LocationHelper.init is given that activity.
					if (MainController.getInstance().getMainActivity() != null) {
						LocationHelper.init(MainController.getInstance().getMainActivity());
						LocationHelper.locate();
					}
				}
				returnId = super.onStartCommand(intent, flags, startId);
			}
		}
		return returnId;
	}
	
	private void performUpdate(){
		NetInterface.getInstance().updateConfig();
		NetInterface.getInstance().updateSearchEngines();
		NetInterface.getInstance().updateHotWords();
		NetInterface.getInstance().updateNavigation();
		NetInterface.getInstance().updateHotsites();
		
		// Worked example of the check below: with the stored stamp at 10:00, a run at 10:45 gives
		// a 45-minute gap and skips the duplicate update, while a run at 11:01 exceeds
		// HOUR_IN_MILLIS and performs it.
		long timestamp = PreferenceUtil.getLong("key_timestamp_hotsite_duplicate");
		long currentSystemTime = System.currentTimeMillis();
		// 距上次去重超过一小时才重新执行
		if(currentSystemTime - timestamp > DateUtils.HOUR_IN_MILLIS){
			NetInterface.getInstance().updateHotsiteDuplicates();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ScheduleManager.getInstance(context).stop(context);
	}
}
