package com.hunter.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for a library no registry serves: a TextView with a red dot while shown.
 */
public class DotTextView extends TextView {

	public DotTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIsShow(boolean isShow) {
		setCompoundDrawablesWithIntrinsicBounds(0, 0, isShow ? android.R.drawable.presence_busy : 0, 0);
	}
}
