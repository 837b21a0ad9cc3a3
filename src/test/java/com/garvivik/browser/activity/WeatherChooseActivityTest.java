package com.garvivik.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garvivik.browser.R;
import com.garvivik.browser.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherChooseActivityTest {

	private WeatherChooseActivity activity;

	private String shown() {
		String names = activity.emptyText.getVisibility() == View.VISIBLE ? activity.emptyText.getText() + ":" : "";
		for (int i = 0; i < activity.cityAdapter.getCount(); i++) {
			names += activity.cityAdapter.getItem(i) + " ";
		}
		return names;
	}

	@Test
	public void listsJumpsFiltersReturns() throws Exception {
		PreferenceUtil.putString("key_location_city", "广州");
		activity = Robolectric.buildActivity(WeatherChooseActivity.class).setup().get();
		UpdateServiceTest.waitUntil(() -> activity.cityAdapter.getCount() == 18);
		assertEquals("广州:北京 长沙 成都 重庆 广州 哈尔滨 杭州 ", shown().substring(0, 25));
		activity.sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 1, activity.sideBar.getLayout()
				.getLineTop(7) + 1, 0));
		UpdateServiceTest.waitUntil(() -> activity.cityListView.getFirstVisiblePosition() == 6);

		TextView search = activity.findViewById(R.id.city_search);
		search.setText("sh");
		assertEquals("上海 深圳 ", shown());
		search.setText("广");
		assertEquals("广州 ", shown());
		search.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, search.getWidth() - 1, 1, 0));
		assertEquals("广州:北京 长沙", shown().substring(0, 8));

		activity.findViewById(R.id.title_back).performClick();
		assertEquals(true, activity.isFinishing());
		activity.emptyView.performClick();
		assertEquals(WeatherActivity.locationResultCode, shadowOf(activity).getResultCode());
		activity.cityListView.performItemClick(null, 2, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("101250101", shadowOf(activity).getResultIntent().getStringExtra("cityid"));
	}
}
