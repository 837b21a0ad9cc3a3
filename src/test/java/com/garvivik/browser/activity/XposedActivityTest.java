package com.garvivik.browser.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.garvivik.browser.R;
import com.garvivik.browser.extended.xposed.InitXposed;
import com.garvivik.browser.extended.xposed.entity.XposedApp;
import com.garvivik.browser.extended.xposed.util.FileUtil;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XposedActivityTest {

	private static ListView list() {
		return Robolectric.buildActivity(XposedActivity.class).setup().get().findViewById(R.id.xposed_list);
	}

	@Test
	public void listsFlipsKeepsAndResets() {
		ListView list = list();
		CheckBox row = (CheckBox) list.getAdapter().getView(0, null, list);
		assertEquals("Ad blocker\nHides ads in web pages", row.getText().toString());
		assertTrue(row.isChecked() && list.getCount() == 3);
		list.performItemClick(null, 0, 0);
		assertFalse(((XposedApp) list().getItemAtPosition(0)).enabled);
		new InitXposed().resetData();
		assertTrue(((XposedApp) list().getItemAtPosition(0)).enabled);
		FileUtil.save(new ArrayList<>());
		assertEquals(0, list().getCount());
	}

	@Test
	public void menuOpensHelpAndBackCloses() throws Exception {
		XposedActivity a = Robolectric.buildActivity(XposedActivity.class).setup().get();
		a.findViewById(R.id.title_menu).performClick();
		assertEquals(XposedHelpActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		XposedHelpActivity help = Robolectric.buildActivity(XposedHelpActivity.class).setup().get();
		WebView web = help.findViewById(R.id.xposed_help_web);
		assertEquals("file:///android_asset/xposed_help.html", shadowOf(web).getLastLoadedUrl());
		help.getAssets().open("xposed_help.html").close();
		help.findViewById(R.id.title_back).performClick();
		a.findViewById(R.id.title_back).performClick();
		assertTrue(help.isFinishing() && a.isFinishing());
	}
}
