/*
 * A plain Activity whose whole content is a single PhotoView on a black background. The shared
 * ImageLoader fills that view from the URL in the intent.
 */
package com.yy.mobile.ui.common;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.ui.widget.photoView.PhotoView;

/**
 * Shows one photo ("photoUrl") on the whole screen, zoomable; a tap closes it.
 */
public class PhotoDisplayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhotoView photoView = new PhotoView(this);
        photoView.setBackgroundColor(Color.BLACK);
        // A tap anywhere on the photo finishes the activity.
        photoView.setOnTapListener(new PhotoView.OnTapListener() {
            @Override
            public void onTap(View view) {
                finish();
            }
        });
        setContentView(photoView);
        // The URL is read straight from the intent with no check for a missing extra, and loaded
        // with the default image options.
        ImageLoader.getInstance().loadImage(getIntent().getStringExtra("photoUrl"), photoView, ImageOptions.defaultOptions());
    }
}
