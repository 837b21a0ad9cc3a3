/*
 * A vertical A to Z strip. Touching or dragging picks the letter under the finger, shows it in the
 * linked TextView and reports it to the listener; releasing hides that TextView. Both must be set
 * before the first touch.
 */
package com.garvivik.browser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class CitySideBar extends TextView {

	private TextView textView;
	private OnTouchingLetterChangedListener listener;

	public CitySideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Replacing the empty string puts a newline around every letter, and trim drops the outer
		// two, leaving one letter per line.
		setText("ABCDEFGHIJKLMNOPQRSTUVWXYZ".replace("", "\n").trim());
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean up = event.getAction() == MotionEvent.ACTION_UP;
		textView.setVisibility(up ? INVISIBLE : VISIBLE);
		if (!up) {
			String letter = String.valueOf((char) ('A' + getLayout().getLineForVertical((int) event.getY())));
			textView.setText(letter);
			listener.onTouchingLetterChanged(letter);
		}
		return true;
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}
}
