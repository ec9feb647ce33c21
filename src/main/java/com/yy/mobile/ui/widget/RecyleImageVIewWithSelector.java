/*
 * Adds nothing to PressedRecycleImageView; it only passes the XML constructor through, so layouts
 * can name this class.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.yy.mobile.image.PressedRecycleImageView;

/**
 * A loaded image that shows its pressed state.
 */
public class RecyleImageVIewWithSelector extends PressedRecycleImageView {

    public RecyleImageVIewWithSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
