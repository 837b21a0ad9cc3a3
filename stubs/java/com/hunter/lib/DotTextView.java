package com.hunter.lib;

import android.content.Context;
import android.graphics.*;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the DotTextView library, which no registry serves: a TextView with a red dot while shown.
 */
public class DotTextView extends TextView {

	private final Paint paint = new Paint();
	private boolean isShow;

	public DotTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.RED);
	}

	public void setIsShow(boolean isShow) {
		this.isShow = isShow;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isShow) {
			canvas.drawCircle(getWidth() - 6, 6, 6, paint);
		}
	}
}
