/*
 * Lists Xposed apps. onCreate sets the layout, initViews titles the screen, shows the menu button
 * and routes back and menu clicks to one listener, then loadApps fills the list from
 * FileUtil.getXposedAppList. When that list is null or empty, loadApps returns before creating the
 * adapter, so the list view gets neither an adapter nor the item click listener.
 */
package com.garvivik.browser.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvivik.browser.extended.xposed.entity.XposedApp;
import com.garvivik.browser.extended.xposed.util.FileUtil;
import com.garvivik.browser.utils.LogUtil;
import com.garvivik.browser.view.adapter.XposedAppAdapter;

import java.util.List;

public class XposedActivity extends LYActivity {

    private ListView appListView;

    /**
     * Stays null until loadApps runs, and is left as FileUtil returned it when empty.
     */
    List<XposedApp> apps = null;
    private XposedAppAdapter appAdapter;
    private ImageView menuButton;

    private View.OnClickListener clickListener = new XposedClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(2130968780);
        initViews();
        loadApps();
    }

    private void initViews() {
        View backButton = findViewById(2131624135);

        menuButton = (ImageView) findViewById(2131624137);
        TextView titleTextView = (TextView) findViewById(2131624136);
        titleTextView.setText(2131165496);

        backButton.setOnClickListener(clickListener);

        menuButton.setVisibility(View.VISIBLE);
        menuButton.setOnClickListener(clickListener);

    }

    private void loadApps() {
        appListView = (ListView) findViewById(2131624641);
        apps = FileUtil.getXposedAppList();
        LogUtil.debug("XposedActivity", "initData 1");
        if (apps == null || apps.size() == 0) {
            return;
        }
        LogUtil.debug("XposedActivity", "initData 2");
        appAdapter = new XposedAppAdapter(this,
                apps);
        appListView.setAdapter(appAdapter);
        appListView.setOnItemClickListener(itemClickListener);

    }

    /**
     * Created at construction, so it is already non-null when loadApps attaches it.
     */
    private AdapterView.OnItemClickListener itemClickListener = new XposedItemClickListener(this);

}
