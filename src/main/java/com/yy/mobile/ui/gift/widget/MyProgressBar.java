/*
 * ProgressBar subclass whose setProgress applies the value through the base class first and then,
 * when a GiftPanelMarker listener is set, reads back the current progress and maximum.
 */
package com.yy.mobile.ui.gift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MyProgressBar extends ProgressBar {

    private GiftPanelMarker progressListener;

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyProgressBar(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        if (this.progressListener != null) {
            GiftPanelMarker progressListener = this.progressListener;
            getProgress();
            getMax();
        }
    }
}
