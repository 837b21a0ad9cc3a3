package com.garvivik.browser.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.showedToast;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.garvivik.browser.BrowserApplication;
import com.garvivik.browser.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewLookActivityTest {

	private static ViewLookActivity open(Uri uri) {
		return Robolectric.buildActivity(ViewLookActivity.class, new Intent(null, uri)).setup().get();
	}

	private static void waitFor(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void showsImageInTintedScreenAndSavesIt() throws Exception {
		File png = new File(BrowserApplication.getContext().getCacheDir(), "a.png");
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		ViewLookActivity a = open(Uri.fromFile(png));
		waitFor(() -> a.imageView.getDrawable() != null);
		assertEquals(a.getColor(R.color.view_look_status_bar), a.getWindow().getStatusBarColor());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		a.findViewById(R.id.view_look_favorite).performClick();
		waitFor(() -> showedToast(a.getString(R.string.save_image_done)));
		assertTrue(Environment.getExternalStoragePublicDirectory("Pictures").list()[0].endsWith(".jpg"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		a.findViewById(R.id.view_look_favorite).performClick();
		assertTrue(showedToast(a.getString(R.string.save_image_failed)));
	}

	@Test
	public void failedLoadToastsAndTapsToggleBar() throws Exception {
		ViewLookActivity a = open(Uri.parse("file:///none.png"));
		waitFor(() -> showedToast(a.getString(R.string.image_load_failed)));
		for (int visibility : new int[] {View.VISIBLE, View.GONE}) {
			a.imageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
			a.imageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(visibility, a.findViewById(R.id.view_look_bottom_bar).getVisibility());
		}
	}

	@Test
	public void shareMoreAndBack() {
		ViewLookActivity a = open(Uri.parse("http://h/a.png"));
		a.findViewById(R.id.view_look_share).performClick();
		assertEquals("http://h/a.png", shadowOf(a).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
		a.findViewById(R.id.view_look_more).performClick();
		assertEquals("http://h/a.png", shadowOf(a).getNextStartedActivity().getDataString());
		a.findViewById(R.id.view_look_back).performClick();
		assertTrue(a.isFinishing());
	}
}
