/*
 * Starts the activity named by system properties, prints each screen's shown texts, optionally
 * taps one, and follows started activities for at most five screens.
 */
package com.garvivik.browser.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.time.Duration;

/** The start (README): plays the host. */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	static String texts(View view, String tap) {
		// The walk is pre-order and depth-first: a layout holding shown TextViews A and B yields "
		// | A | B". Views not shown add no text.
		String texts = view instanceof TextView && view.isShown() ? " | " + ((TextView) view).getText() : "";
		if (texts.equals(" | " + tap)) {
			// The click comes before the children are walked, so changes it makes appear later in
			// the same output. A null tap matches only the text "null".
			view.performClick();
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts += texts(((ViewGroup) view).getChildAt(i), tap);
		}
		return texts;
	}

	@Test
	public void start() throws Exception {
		var intent = new Intent(null, Uri.parse(System.getProperty("uri", ""))).setClassName("com.garvivik.browser",
				"com.garvivik.browser.activity." + System.getProperty("activity", "SplashActivity"));
		for (int screens = 0; intent != null && screens < 5; screens++) {
			Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
			System.out.println(screen.getLocalClassName() + texts(screen.getWindow().getDecorView(), System.getProperty("tap")));
			// Three seconds of looper time let delayed launches fire before the next start is
			// read; null ends the loop.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			intent = shadowOf(screen).getNextStartedActivity();
		}
	}
}
