package com.garvivik.browser.view;

import android.content.Context;
import android.graphics.*;
import android.util.AttributeSet;
import android.view.View;

public class LYWeatherChartView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int[] tempDay = {};
	private int[] lowTempDay = {};

	public LYWeatherChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(4);
	}

	public void setTempDay(int[] tempDay) {
		this.tempDay = tempDay;
	}

	public void setLowTempDay(int[] lowTempDay) {
		this.lowTempDay = lowTempDay;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int min = Integer.MAX_VALUE;
		int max = Integer.MIN_VALUE;
		for (int i = 0; i < tempDay.length; i++) {
			min = Math.min(min, lowTempDay[i]);
			max = Math.max(max, tempDay[i]);
		}
		float step = getWidth() / (float) tempDay.length;
		float scale = getHeight() * 0.8f / Math.max(1, max - min);
		float top = getHeight() * 0.1f;
		for (int[] temps : new int[][] {tempDay, lowTempDay}) {
			paint.setColor(temps == tempDay ? Color.RED : Color.BLUE);
			for (int i = 1; i < temps.length; i++) {
				canvas.drawLine(step * (i - 0.5f), top + scale * (max - temps[i - 1]), step * (i + 0.5f),
						top + scale * (max - temps[i]), paint);
			}
		}
	}
}
