/*
 * Full-screen image viewer. onCreate tints the system bar, inflates the layout, wires the back
 * button, the zoom image and three bottom-bar buttons to one shared click listener, then loads the
 * image named by the launching intent's data URI through ImageLoaderUtil with a loading listener
 * built from this activity. toggleBars and saveImage are package-visible and act on the bottom bar
 * and on the stored imageUrl.
 */
package com.garvivik.browser.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.garvivik.browser.common.EnvironmentUtil;
import com.garvivik.browser.controller.SystemBarManager;
import com.garvivik.browser.utils.ImageLoaderUtil;
import com.garvivik.browser.view.SaveImageTask;
import com.garvivik.browser.view.ZoomImageView;

public class ViewLookActivity extends LYActivity {

	ZoomImageView imageView;
	String imageUrl;
	private Context activityContext;

	private View backButton;
	private View bottomBar;
	private ImageView favoriteButton;
	private ImageView shareButton;
	private ImageView moreButton;
	private boolean barHidden = false;

	/**
	 * Field initializers run at construction, so this listener, and imageLoadingListener further
	 * down, exist before initViews and loadImage use them.
	 */
	View.OnClickListener clickListener = new ViewLookClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SystemBarManager.getInstance().setSystemBarTint(this, 2131296522);
		setContentView(2130968773);
		activityContext = this;
		initViews();
		loadImage();
	}

	private void initViews() {
		backButton = findViewById(2131624603);

		imageView = (ZoomImageView) findViewById(2131624604);
		bottomBar = findViewById(2131624605);

		favoriteButton = (ImageView) bottomBar
				.findViewById(2131624606);
		shareButton = (ImageView) bottomBar
				.findViewById(2131624113);
		moreButton = (ImageView) bottomBar
				.findViewById(2131624607);

		backButton.setOnClickListener(clickListener);
		imageView.setOnClickListener(clickListener);
		favoriteButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
		moreButton.setOnClickListener(clickListener);

	}

	private void loadImage() {
		// Requires the launching intent to carry a data URI; getData() returning null would throw
		// here. The URL is also kept for saveImage.
		imageUrl = getIntent().getData().toString();
		ImageLoaderUtil.getInstance(this).displayImage(imageUrl, imageView,
				imageLoadingListener);
	}

	ImageLoadingListener imageLoadingListener = new ViewLookImageLoadingListener(this);

	/**
	 * barHidden starts false, so the first call sets the bar VISIBLE and flips the flag to true;
	 * the next call sets it GONE and flips it back to false.
	 */
	final void toggleBars() {
		if (barHidden) {
			bottomBar.setVisibility(View.GONE);
		} else {
			bottomBar.setVisibility(View.VISIBLE);
		}
		barHidden = !barHidden;
	}

	/**
	 * The failure text is read before the try so the same toast serves both outcomes: no external
	 * storage, or any exception while checking storage or starting SaveImageTask. Depends on
	 * loadImage having set imageUrl.
	 */
	final void saveImage() {
		final String saveToAlbumFailed = activityContext.getResources()
				.getString(2131165557);
		try {
			if (EnvironmentUtil.isExternalStorageAvailable()) {
				new SaveImageTask(activityContext, imageUrl).start();
			} else {
				Toast.makeText(activityContext, saveToAlbumFailed,
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(activityContext, saveToAlbumFailed,
					Toast.LENGTH_SHORT).show();
		}

	}
}
