/*
 * Pinch-zooms by scaling the image matrix about the gesture focus, and hides multi-finger touches
 * from the normal click handling.
 */
package com.garvivik.browser.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.*;
import android.widget.ImageView;

public class ZoomImageView extends ImageView {
	private final ScaleGestureDetector detector;

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector d) {
				Matrix matrix = new Matrix(getImageMatrix());
				// Each factor is relative to the previous scale event, so applying it to the
				// current matrix compounds the zoom.
				matrix.postScale(d.getScaleFactor(), d.getScaleFactor(), d.getFocusX(), d.getFocusY());
				setScaleType(ScaleType.MATRIX);
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		detector.onTouchEvent(event);
		if (event.getPointerCount() > 1) {
			// A cancelled copy leaves the caller's event untouched and drops pending clicks and
			// long presses.
			event = MotionEvent.obtain(event);
			event.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.onTouchEvent(event);
	}
}
