package com.garvivik.browser.activity;

import android.app.Activity;

/**
 * The base of the browser's screens.
 */
public class LYActivity extends Activity {
}
