/*
 * Shows a clear icon at the right end while there is text, and empties the field when a touch is
 * released over that icon.
 */
package com.garvivik.browser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class CitySearchEditTextWithDel extends EditText {

	public CitySearchEditTextWithDel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int after) {
		super.onTextChanged(text, start, before, after);
		setCompoundDrawablesWithIntrinsicBounds(0, 0,
				text.length() > 0 ? android.R.drawable.ic_menu_close_clear_cancel : 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
				&& event.getX() > getWidth() - getTotalPaddingRight()) {
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}
}
