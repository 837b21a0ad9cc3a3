/*
 * Empty Activity subclass that MainActivity extends as its base.
 */
package com.garvivik.browser.activity;

import android.app.Activity;

public class LYActivity extends Activity {
}
