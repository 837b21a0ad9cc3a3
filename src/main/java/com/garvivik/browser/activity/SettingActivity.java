/*
 * Builds the settings screen and keeps it in step with stored preferences. onCreate hides the
 * window title, inflates the layout, then runs initTitleBar, initItems and loadSettings in that
 * order, because loadSettings writes into the label and checkbox fields that initItems looks up.
 * All rows and the reset button share one item click listener, and the back button uses a title
 * click listener; both listeners are built with this activity. Values are read from and written to
 * PreferenceUtil and BrowserSettings, and resetSettings restores defaults, then reloads each
 * visible switch and text so the screen matches what was stored.
 */
package com.garvivik.browser.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hunter.lib.DotTextView;
import com.garvivik.browser.common.ConfigurationHelper;
import com.garvivik.browser.extended.xposed.InitXposed;
import com.garvivik.browser.utils.BrowserSettings;
import com.garvivik.browser.utils.PreferenceUtil;
import com.garvivik.browser.utils.ToastUtil;
import com.garvivik.browser.view.BrowserViewManager;
import com.garvivik.browser.view.MainView;

public class SettingActivity extends LYActivity {

    DotTextView dotView;
    private TextView versionLabel;
    private TextView channelLabel;
    private TextView xposedLabel;
    private TextView loadImageLabel;
    private TextView fontSizeLabel;
    private TextView weatherLabel;
    private TextView xposedHelpLabel;
    private TextView updateDataLabel;
    private TextView refreshWeatherLabel;
    private TextView webEyeLabel;
    private TextView versionText;
    private TextView channelText;

    CheckBox loadImageCheckBox;
    private Button resetButton;
    /**
     * Both listeners are created in field initializers, so they already hold this activity before
     * onCreate runs and are non-null when initTitleBar and initItems attach them.
     */
    private View.OnClickListener titleClickListener = new SettingTitleClickListener(this);
    private View.OnClickListener itemClickListener = new SettingItemClickListener(this);

    CheckBox webEyeCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires requestWindowFeature to be called before setContentView, so this has to
        // stay ahead of the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Kept in a field because setFontSize later passes it to BrowserViewManager.getInstance.
        context = this;
        setContentView(2130968751);
        initTitleBar();
        initItems();
        loadSettings();
    }

    Context context;


    public void initTitleBar() {
        final View backButton = findViewById(2131624135);
        final TextView titleText = (TextView) findViewById(2131624136);
        backButton.setOnClickListener(titleClickListener);
        titleText.setText(2131165493);
    }

    /**
     * Most rows reuse one row layout in which the same child id holds the label (and another the
     * value text), so each lookup is scoped to its row view; an activity-wide findViewById would
     * return only the first match.
     */
    private void initItems() {
        final View item1 = findViewById(2131624536);
        final View item2 = findViewById(2131624537);
        final View item3 = findViewById(2131624538);
        final View item4 = findViewById(2131624539);
        final View item5 = findViewById(2131624540);
        final View item6 = findViewById(2131624541);
        final View item7 = findViewById(2131624542);
        final View item8 = findViewById(2131624543);
        final View item9 = findViewById(2131624544);
        final View item10 = findViewById(2131624545);
        final View item11 = findViewById(2131624546);
        // The first row is the one with both a label and a checkbox; item4 has the same pairing
        // plus a DotTextView.
        webEyeLabel = (TextView) item1.findViewById(2131624554);
        webEyeCheckBox = (CheckBox) item1
                .findViewById(2131624555);
        versionLabel = (TextView) item2.findViewById(2131624550);
        channelLabel = (TextView) item3.findViewById(2131624550);
        dotView = (DotTextView) item4.findViewById(2131624470);
        loadImageLabel = (TextView) item4
                .findViewById(2131624547);
        loadImageCheckBox = (CheckBox) item4.findViewById(
                2131624548);
        xposedLabel = (TextView) item5.findViewById(2131624550);
        fontSizeLabel = (TextView) item6.findViewById(2131624550);
        weatherLabel = (TextView) item7.findViewById(2131624550);
        xposedHelpLabel = (TextView) item8.findViewById(2131624550);
        updateDataLabel = (TextView) item9.findViewById(2131624550);
        refreshWeatherLabel = (TextView) item10
                .findViewById(2131624550);
        resetButton = (Button) item11.findViewById(2131624553);
        versionText = (TextView) item2.findViewById(2131624552);
        channelText = (TextView) item3.findViewById(2131624552);
        View item2ImageView = item2.findViewById(2131624551);
        View item3ImageView = item3.findViewById(2131624551);
        // item6 and item10 hide some children of the shared row layout, while item2 and item3
        // explicitly show their value text and image child below.
        item6.findViewById(2131624549).setVisibility(View.GONE);
        item10.findViewById(2131624551).setVisibility(View.GONE);
        item10.findViewById(2131624549).setVisibility(View.GONE);
        versionText.setVisibility(View.VISIBLE);
        channelText.setVisibility(View.VISIBLE);
        item2ImageView.setVisibility(View.VISIBLE);
        item3ImageView.setVisibility(View.VISIBLE);
        // Every row except item11 receives the same listener; for item11 only its reset button is
        // clickable.
        item1.setOnClickListener(itemClickListener);
        item2.setOnClickListener(itemClickListener);
        item3.setOnClickListener(itemClickListener);
        item4.setOnClickListener(itemClickListener);
        item5.setOnClickListener(itemClickListener);
        item6.setOnClickListener(itemClickListener);
        item7.setOnClickListener(itemClickListener);
        item8.setOnClickListener(itemClickListener);
        item9.setOnClickListener(itemClickListener);
        item10.setOnClickListener(itemClickListener);
        resetButton.setOnClickListener(itemClickListener);
    }

    /**
     * Needs initItems to have run first; every field used here is assigned there and would still
     * be null otherwise.
     */
    private void loadSettings() {
        webEyeLabel.setText(2131165495);
        versionLabel.setText(2131165492);
        channelLabel.setText(2131165490);
        dotView.setText(2131165487);
        xposedLabel.setText(2131165496);
        loadImageLabel.setText(2131165486);
        fontSizeLabel.setText(2131165485);
        weatherLabel.setText(2131165488);
        xposedHelpLabel.setText(2131165484);
        updateDataLabel.setText(2131165489);
        refreshWeatherLabel.setText(2131165494);
        resetButton.setText(2131165491);
        loadWebEyeSetting();
        showVersionName();
        showChannelName();
        loadLoadImageSetting();
        loadDotSetting();
    }

    /**
     * 初始化web眼开关按钮
     */
    private void loadWebEyeSetting() {
        webEyeCheckBox.setChecked(isWebEyeEnabled());
    }

    /**
     * Missing key defaults to true, so a fresh install shows the web-eye switch as checked.
     */
    final boolean isWebEyeEnabled() {
        return PreferenceUtil.getSettingBoolean("key_setting_webeye", true);
    }

    final void showVersionName() {
        versionText.setText(BrowserSettings.getVersionName());
    }

    final void showChannelName() {
        channelText.setText(BrowserSettings.getChannelName());
    }

    final void loadLoadImageSetting() {
        loadImageCheckBox.setChecked(isLoadImageEnabled());
    }

    final boolean isLoadImageEnabled() {
        return PreferenceUtil.isLoadImageEnabled();
    }

    private void loadDotSetting() {
        // The dot stays visible while the crash-recovery first-use flag is true, which is also the
        // default when the key has never been stored.
        dotView.setIsShow(isCrashRecoveryFirstUse());
    }

    final boolean isCrashRecoveryFirstUse() {
        return PreferenceUtil.getBoolean("key_setting_crash_recovery_is_first_use",
                true);
    }

    /**
     * Maps a choice index to a size: 0 gives TEXT_SIZE_BIG, 1 gives TEXT_SIZE_NORMAL, 2 gives
     * TEXT_SIZE_SMALL; any other index, such as 5, falls through the switch and keeps the NORMAL
     * initial value. The result is applied directly to the main view held by the
     * BrowserViewManager singleton.
     */
    final void setFontSize(int currentFontSizeIndex) {
        MainView.FONTSIZE size = MainView.FONTSIZE.TEXT_SIZE_NORMAL;
        switch (currentFontSizeIndex) {
            case 0:
                size = MainView.FONTSIZE.TEXT_SIZE_BIG;
                break;
            case 1:
                size = MainView.FONTSIZE.TEXT_SIZE_NORMAL;
                break;
            case 2:
                size = MainView.FONTSIZE.TEXT_SIZE_SMALL;
                break;
        }
        BrowserViewManager.getInstance(context).getMainView().setFontSize(size);
    }

    /**
     * Order matters: preferences are reset first, then each BrowserSettings write is followed by
     * the reload of the view that shows it (web-eye switch and version text, then load-image
     * checkbox), so the screen reflects the new values. The toast appears before the plugin data
     * reset runs.
     */
    final void resetSettings() {
        PreferenceUtil.resetToDefaults();
        BrowserSettings.setVersionMode(0);
        loadWebEyeSetting();
        showVersionName();
        BrowserSettings.setLoadImageMode(1);
        loadLoadImageSetting();
        setFontSize(1);//默认中等字体
        showChannelName();
        resetPreferenceFlags();
        ToastUtil.show(this, 2131165462);
        resetXposedData();
    }

    /**
     * 重置插件数据
     */
    private void resetXposedData() {
        new InitXposed().resetData();
    }

    /**
     * The array is read only for its length; every index from 0 to length-1 is set back to true,
     * e.g. three flags mean calls for 0, 1 and 2.
     */
    private void resetPreferenceFlags() {
        boolean flags[] = BrowserSettings.getPreferenceFlags();
        for (int i = 0; i < flags.length; i++) {
            BrowserSettings.setPreferenceFlag(i, true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // onThemeChanged runs only when ConfigurationHelper reports a difference between the
        // current resources configuration and newConfig.
        if (ConfigurationHelper.getInstance()
                .hasChanged(getResources().getConfiguration(), newConfig)) {
            onThemeChanged();
        }
    }

    private void onThemeChanged() {
    }
}
