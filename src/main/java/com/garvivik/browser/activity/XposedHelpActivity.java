/*
 * Help screen: sets the title text, routes the back button to a listener built with this activity,
 * and loads the help page xposed_help.html from the app's assets into a WebView.
 */
package com.garvivik.browser.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

public class XposedHelpActivity extends LYActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968781);
        initViews();
        loadHelpPage();
    }

    private void initViews() {
        View backButton = findViewById(2131624135);
        TextView textView = (TextView) findViewById(2131624136);
        textView.setText(2131165581);
        backButton.setOnClickListener(clickListener);
    }

    private void loadHelpPage() {
        WebView helpView = (WebView) findViewById(2131624642);
        helpView.loadUrl("file:///android_asset/xposed_help.html");
    }

    /**
     * A field initializer, so it exists before onCreate calls initViews to attach it.
     */
    private View.OnClickListener clickListener = new XposedHelpClickListener(this);

}
