package com.hunter.lib;

import android.content.Context;
import android.graphics.*;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the DotTextView library, which no registry serves: a TextView that draws a small red dot at its top
 * right corner while setIsShow(true).
 */
public class DotTextView extends TextView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean isShow;

	public DotTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFFF44336);
		setPadding(0, 0, 16, 0);
	}

	public void setIsShow(boolean isShow) {
		this.isShow = isShow;
		invalidate();
	}

	public boolean isShow() {
		return isShow;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isShow) {
			canvas.drawCircle(getWidth() - 6, 6, 6, paint);
		}
	}
}
