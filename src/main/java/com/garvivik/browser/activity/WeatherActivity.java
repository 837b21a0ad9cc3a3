/*
 * Weather screen. onCreate looks up views and shows whatever WeatherUtil has cached; later data
 * arrives through updateWeather, which replaces weatherBean and redraws through refreshViews. New
 * data is requested from NetInterface.requestWeather, using response and error listeners built
 * with this activity, either for a city id picked in WeatherChooseActivity or for the located
 * province, city and district. refreshWeather posts a delayed WeatherRefreshTask on handler and
 * sets refreshing, which blocks further refreshes until resetLoadingState clears it together with
 * cityChanged; the progress bar drawable is switched while refreshing and restored on reset.
 */
package com.garvivik.browser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.garvivik.browser.controller.LocationHelper;
import com.garvivik.browser.model.WeatherBean;
import com.garvivik.browser.netinterface.NetInterface;
import com.garvivik.browser.utils.ImageLoaderUtil;
import com.garvivik.browser.utils.PreferenceUtil;
import com.garvivik.browser.utils.WeatherUtil;
import com.garvivik.browser.view.LYWeatherChartView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 天气Activity
 */
public class WeatherActivity extends LYActivity {

	/**
	 * Used both to start WeatherChooseActivity and to recognise its reply in onActivityResult.
	 */
	public static final int requestCodeCity = 2016;
	public static final int weatherRequestCode = 222;
	/**
	 * Compared only against resultCode in onActivityResult, whatever the request code was.
	 */
	public static final int locationResultCode = 232;
	/**
	 * Delay in milliseconds before the posted WeatherRefreshTask runs.
	 */
	public static final int refreshDelayMs = 1000;
	public static final int refreshIntervalMs = 300000;

	private TextView cityText;
	private TextView dateText;
	private TextView conditionText;
	private TextView tempRangeText;
	private TextView windText;
	private TextView desc1Text;
	private TextView desc2Text;
	private TextView desc3Text;
	private TextView desc4Text;
	private TextView updateTimeText;
	private ImageView icon1;
	private ImageView icon2;
	private ImageView icon3;
	private ImageView icon4;
	private ImageView icon5;
	private ImageView refreshButton;
	private ProgressBar progressBar;

	private View weekCard;
	private View chartCard;
	private View forecastCard;
	private View loadingCard;

	private LYWeatherChartView temperatureChart;

	private WeatherBean weatherBean;

	/**
	 * Set by refreshWeather and cleared only by resetLoadingState; while true, further refresh
	 * requests only show a toast.
	 */
	private boolean refreshing;

	Handler handler = new WeatherHandler(this);

	private View.OnClickListener clickListener = new WeatherClickListener(this);

	Response.Listener weatherListener = new WeatherResponseListener(this);

	Response.ErrorListener errorListener = new WeatherErrorListener(this);

	/**
	 * When true, refreshViews shows a toast after drawing new data; resetLoadingState sets it back
	 * to false.
	 */
	boolean cityChanged;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130968774);
		initViews();
		loadCachedWeather();
	}

	private void initViews() {
		cityText = (TextView) findViewById(2131624514);
		weekCard = findViewById(2131624608);
		dateText = (TextView) findViewById(2131624515);
		conditionText = (TextView) findViewById(2131624511);
		tempRangeText = (TextView) findViewById(2131624612);
		windText = (TextView) findViewById(2131624613);

		temperatureChart = (LYWeatherChartView) findViewById(2131624614);
		chartCard = findViewById(2131624615);

		forecastCard = findViewById(2131624621);
		desc1Text = (TextView) findViewById(2131624622);
		desc2Text = (TextView) findViewById(2131624623);
		desc3Text = (TextView) findViewById(2131624624);
		desc4Text = (TextView) findViewById(2131624625);

		icon1 = (ImageView) findViewById(2131624616);
		icon2 = (ImageView) findViewById(2131624617);
		icon3 = (ImageView) findViewById(2131624618);
		icon4 = (ImageView) findViewById(2131624619);
		icon5 = (ImageView) findViewById(2131624620);

		loadingCard = findViewById(2131624609);
		progressBar = (ProgressBar) findViewById(2131624611);
		progressBar.setIndeterminateDrawable(getResources().getDrawable(
				2130837976));
		progressBar.setProgressDrawable(getResources().getDrawable(
				2130837976));
		updateTimeText = (TextView) findViewById(2131624610);

		refreshButton = (ImageView) findViewById(2131624626);
		refreshButton.setOnClickListener(clickListener);
		cityText.setOnClickListener(clickListener);
		weekCard.setOnClickListener(clickListener);
		loadingCard.setOnClickListener(clickListener);
	}

	/**
	 * The cache may return any object; only a WeatherBean is taken, otherwise weatherBean stays
	 * null and refreshViews draws nothing.
	 */
	private void loadCachedWeather() {
		Object cachedWeather = WeatherUtil.getCachedWeather();
		if (cachedWeather instanceof WeatherBean) {
			weatherBean = (WeatherBean) cachedWeather;
		}
		refreshViews();
	}

	/**
	 * A null result keeps the previously shown weather and only shows a toast.
	 */
	public void updateWeather(WeatherBean newWeatherBean) {
		if (newWeatherBean != null) {
			weatherBean = newWeatherBean;
			refreshViews();
		} else {
			Toast.makeText(this, 2131165571, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Nothing is drawn unless today's item exists. The forecast parts need at least four entries
	 * because the chart, icons and descriptions read indices 0 to 3; with three entries the chart,
	 * chart card and forecast card are hidden while today's weather is still shown.
	 */
	private void refreshViews() {
		if (weatherBean != null && weatherBean.getToday() != null) {
			fillCurrentWeather();
			showUpdateTime();
			List<WeatherBean.WeatherItem> futureDays = weatherBean.getForecast();
			if (futureDays != null && futureDays.size() >= 4) {
				drawTemperatureChart(futureDays);
				loadWeatherIcons(futureDays);
				fillDescriptions(futureDays);
				temperatureChart.setVisibility(View.VISIBLE);
				chartCard.setVisibility(View.VISIBLE);
				forecastCard.setVisibility(View.VISIBLE);
			} else {
				temperatureChart.setVisibility(View.GONE);
				chartCard.setVisibility(View.GONE);
				forecastCard.setVisibility(View.GONE);
			}

			if (cityChanged) {
				Toast.makeText(this, 2131165569,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void fillCurrentWeather() {
		WeatherBean.WeatherItem today = weatherBean.getToday();

		final String city = weatherBean.getCity();
		final String date = weatherBean.getToday().getDate();
		final String condition = today.getCondition();
		final String highTemperature = today.getHighTemperature();
		final String lowTemperature = today.getLowTemperature();
		final String windDirection = today.getWindDirection();
		final String windSpeed = today.getWindSpeed();

		setTextIfNotEmpty(cityText, city);
		setTextIfNotEmpty(dateText, date);
		setTextIfNotEmpty(conditionText, condition);
		// Formats as low, degree sign, dash, high, degree sign: low "12" and high "20" give
		// "12°-20°". The string is never empty, so it is always set, and missing values appear as
		// "null".
		setTextIfNotEmpty(tempRangeText, lowTemperature + "\u00b0-"
				+ highTemperature + "\u00b0");
		// INVISIBLE rather than GONE keeps the wind line's space in the layout. Speed and
		// direction are joined with no separator, e.g. "3" and "NE" give "3NE".
		if (windSpeed == null) {
			windText.setVisibility(View.INVISIBLE);
		} else {
			windText.setVisibility(View.VISIBLE);
			setTextIfNotEmpty(windText, windSpeed + windDirection);
		}
	}

	private void showUpdateTime() {
		String timeString = "";
		try {
			// The stored time is shown as 24-hour HH:mm in the default time zone, e.g. 14:05; if
			// formatting throws, only the label prefix and a space are shown.
			long updateTimeMillis = PreferenceUtil.getWeatherUpdateTime();
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			timeString = sdf.format(new Date(updateTimeMillis));
		} catch (Exception e) {
			e.printStackTrace();
		}
		updateTimeText.setText(getString(2131165572) + " "
				+ timeString);
	}

	private void setTextIfNotEmpty(TextView textView, String stringToSet) {
		if (!TextUtils.isEmpty(stringToSet)) {
			textView.setText(stringToSet);
		}
	}

	/**
	 * Slot 0 holds today and slots 1 to 4 hold forecast entries 0 to 3, so the chart gets five day
	 * and five night values. Integer.valueOf throws NumberFormatException on a non-numeric
	 * temperature such as "12°", and nothing here catches it.
	 */
	private void drawTemperatureChart(List<WeatherBean.WeatherItem> futureDays) {
		int[] dayTemperatures = new int[5];
		int[] nightTemperatures = new int[5];
		for (int i = 0; i < dayTemperatures.length - 1; i++) {
			String highTemp = futureDays.get(i).getHighTemperature();
			String lowTemp = futureDays.get(i).getLowTemperature();
			dayTemperatures[i + 1] = Integer.valueOf(highTemp);
			nightTemperatures[i + 1] = Integer.valueOf(lowTemp);
		}
		String todayHighTemp = weatherBean.getToday().getHighTemperature();
		String todayLowTemp = weatherBean.getToday().getLowTemperature();
		dayTemperatures[0] = Integer.valueOf(todayHighTemp);
		nightTemperatures[0] = Integer.valueOf(todayLowTemp);

		temperatureChart.setTempDay(dayTemperatures);
		temperatureChart.setLowTempDay(nightTemperatures);

		temperatureChart.invalidate();
	}

	/**
	 * The same slot layout as the chart: slot 0 is today, slots 1 to 4 are forecast entries 0 to
	 * 3, each picking the day or night icon according to WeatherUtil.isDayTime at the moment it is
	 * read.
	 */
	private void loadWeatherIcons(List<WeatherBean.WeatherItem> futureDays) {
		String[] iconUrls = new String[5];
		if (WeatherUtil.isDayTime()) {
			iconUrls[0] = weatherBean.getToday().getDayIcon();
		} else {
			iconUrls[0] = weatherBean.getToday().getNightIcon();
		}

		for (int i = 0; i < iconUrls.length - 1; i++) {
			if (WeatherUtil.isDayTime()) {
				iconUrls[i + 1] = futureDays.get(i).getDayIcon();
			} else {
				iconUrls[i + 1] = futureDays.get(i).getNightIcon();
			}
		}

		ImageView[] iconViews = new ImageView[5];
		iconViews[0] = icon1;
		iconViews[1] = icon2;
		iconViews[2] = icon3;
		iconViews[3] = icon4;
		iconViews[4] = icon5;

		for (int i = 0; i < iconViews.length; i++) {
			ImageLoaderUtil.getInstance(this).displayImage(iconUrls[i], iconViews[i]);
		}
	}

	/**
	 * Fills four description views from forecast entries 0 to 3; an empty description leaves that
	 * view's earlier text in place.
	 */
	private void fillDescriptions(List<WeatherBean.WeatherItem> futureDays) {
		TextView[] textViews = new TextView[4];
		textViews[0] = desc1Text;
		textViews[1] = desc2Text;
		textViews[2] = desc3Text;
		textViews[3] = desc4Text;
		for (int i = 0; i < textViews.length; i++) {
			setTextIfNotEmpty(textViews[i], futureDays.get(i).getDescription());
		}
	}

	/**
	 * Without weatherBean nothing happens and refreshing stays false, since the city id to refresh
	 * comes from the current data; otherwise the task runs refreshDelayMs (1000 ms) later.
	 */
	final void refreshWeather() {
		if (refreshing) {
			Toast.makeText(this, getResources().getString(2131165573),
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (weatherBean != null) {
			progressBar.setIndeterminateDrawable(getResources().getDrawable(
					2130837853));
			progressBar.setProgressDrawable(getResources().getDrawable(
					2130837853));
			final String cityId = weatherBean.getCityId();
			refreshing = true;
			handler.postDelayed(new WeatherRefreshTask(this, cityId), refreshDelayMs);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The chosen city arrives as the "cityid" extra and is sent as the last argument with null
		// location names; an empty id sends no request. With RESULT_OK, data is assumed to be
		// non-null.
		if (requestCode == requestCodeCity && resultCode == RESULT_OK) {
			String selectedCityId = data.getStringExtra("cityid");
			if (!TextUtils.isEmpty(selectedCityId)) {
				NetInterface.getInstance().requestWeather(weatherListener,
						errorListener, null, null, null, selectedCityId);
			}
		} else if (resultCode == locationResultCode) {
			LocationHelper.init(this);
			boolean cityDataIncomplete = true;
			if (LocationHelper.province != null) {
				LocationHelper.init(this);
				if (LocationHelper.city != null) {
					LocationHelper.init(this);
					cityDataIncomplete = LocationHelper.district == null;
				}
			}
			if (!cityDataIncomplete) {
				NetInterface netInterface = NetInterface.getInstance();
				LocationHelper.init(this);
				String province = LocationHelper.province;
				LocationHelper.init(this);
				String city = LocationHelper.city;
				LocationHelper.init(this);
				netInterface.requestWeather(weatherListener,
						errorListener, province,
						city, LocationHelper.district, null);
			}
		}
	}

	final void chooseCity() {
		Intent chooseCityIntent = new Intent();
		chooseCityIntent.setClass(this, WeatherChooseActivity.class);
		startActivityForResult(chooseCityIntent, requestCodeCity);
	}

	/**
	 * Clears both the refreshing guard and the city-changed toast flag, and restores the progress
	 * bar drawable that initViews set.
	 */
	final void resetLoadingState() {
		cityChanged = false;
		refreshing = false;
		progressBar.setIndeterminateDrawable(getResources().getDrawable(
				2130837976));
		progressBar.setProgressDrawable(getResources().getDrawable(
				2130837976));
	}
}
