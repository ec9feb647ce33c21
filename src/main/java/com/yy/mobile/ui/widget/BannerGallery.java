/*
 * startAutoScroll posts nextTask, which steps the selection forward and reposts itself every
 * INTERVAL milliseconds. It keeps going until stopAutoScroll or detaching removes it.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;

/**
 * A banner gallery that moves on to the next banner every few seconds while auto scroll runs.
 */
public class BannerGallery extends SimpleImageGallery {

    private static final long INTERVAL = 4000;
    private final Runnable nextTask = new Runnable() {
        @Override
        public void run() {
            if (getCount() > 1) {
                // Wraps to the first banner: with 3 banners and the third selected, (2 + 1) % 3
                // gives 0. With one banner or none it only reposts, so stepping resumes if more
                // banners arrive.
                setSelection((getSelectedItemPosition() + 1) % getCount(), true);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public BannerGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBannerClickListener(AdapterView.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public void startAutoScroll() {
        // Removing first keeps repeated starts from running two loops at once.
        removeCallbacks(nextTask);
        postDelayed(nextTask, INTERVAL);
    }

    public void stopAutoScroll() {
        removeCallbacks(nextTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
