package com.garvivik.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.garvivik.browser.R;
import com.garvivik.browser.controller.MainController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	private static ActivityController<SplashActivity> start() {
		return Robolectric.buildActivity(SplashActivity.class).setup();
	}

	private static SplashPage page(SplashActivity splash) {
		return (SplashPage) ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildAt(0);
	}

	private static Intent afterTheAd(SplashActivity splash) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return shadowOf(splash).getNextStartedActivity();
	}

	private static void pressBack(SplashActivity splash) {
		splash.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void guideStartsMainOnceThenTheAdPageLeadsThere() {
		SplashActivity splash = start().get();
		((SplashGuidePage) page(splash)).getChildAt(1).performClick();
		Intent main = afterTheAd(splash);
		assertTrue(splash.isFinishing());
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(main.getBooleanExtra(SplashActivity.callFromSplashKey, false));

		SplashActivity again = start().get();
		assertTrue(page(again) instanceof SplashAdPage);
		assertEquals(MainActivity.class.getName(), afterTheAd(again).getComponent().getClassName());
		ActivityController<SplashActivity> released = start();
		released.pause().stop().destroy();
		assertNull(afterTheAd(released.get()));
		SplashActivity back = start().get();
		pressBack(back);
		assertNull(afterTheAd(back));
		assertTrue(back.isFinishing());
	}

	@Test
	public void backOnTheGuideFinishes() {
		SplashActivity splash = start().get();
		pressBack(splash);
		assertNull(afterTheAd(splash));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void mainActivityIsKnownWhileItLives() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		assertSame(controller.get(), MainController.getInstance().getMainActivity());
		controller.pause().stop().destroy();
		assertNull(MainController.getInstance().getMainActivity());
	}
}
