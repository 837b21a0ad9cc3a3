/*
 * Draws high temperatures in red and low temperatures in blue as polylines over equal day columns,
 * each point at a column centre.
 */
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
		// Both lines take their column width from the high-temperature count. With width 600 and 6
		// days, step is 100 and the first segment runs from x 50 to 150.
		float step = getWidth() / (float) tempDay.length;
		for (int[] temps : new int[][] { tempDay, lowTempDay }) {
			paint.setColor(temps == tempDay ? Color.RED : Color.BLUE);
			for (int i = 1; i < temps.length; i++) {
				// Each degree is 3 px above the middle, so 25 degrees at height 400 gives y 125.
				canvas.drawLine(step * (i - 0.5f), getHeight() / 2 - 3 * temps[i - 1], step * (i + 0.5f),
						getHeight() / 2 - 3 * temps[i], paint);
			}
		}
	}
}
