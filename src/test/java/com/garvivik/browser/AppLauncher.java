package com.garvivik.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: plays the host's part under Robolectric. Starts SplashActivity, or the activity named by -Dactivity
 * (with -Duri as its data), follows the activities it starts and prints each screen's class and visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		String name = System.getProperty("activity", "SplashActivity");
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setClassName(RuntimeEnvironment.getApplication(), name.contains(".") ? name
				: "com.garvivik.browser.activity." + name);
		if (System.getProperty("uri") != null) {
			intent.setData(Uri.parse(System.getProperty("uri")));
		}
		for (int screen = 0; intent != null && screen < 5; screen++) {
			Class<?> activityClass = Class.forName(intent.getComponent().getClassName());
			Activity activity = Robolectric.buildActivity(activityClass.asSubclass(Activity.class), intent).setup().get();
			System.out.println("== " + activityClass.getSimpleName());
			visit(activity.getWindow().getDecorView(), System.getProperty("tap"));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
	}

	/**
	 * Prints the shown texts, and taps the one equal to tap (the user's part, given with -Dtap).
	 */
	private static void visit(View view, String tap) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			String text = ((TextView) view).getText().toString();
			System.out.println("   " + text);
			if (text.equals(tap)) {
				view.performClick();
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				visit(((ViewGroup) view).getChildAt(i), tap);
			}
		}
	}
}
