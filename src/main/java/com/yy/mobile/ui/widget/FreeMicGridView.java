/*
 * Adds only a constructor; its height comes from NoScrollGridView, which measures every row.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The grid of speakers in free-mic mode over the channel video; it shows all its rows.
 */
public class FreeMicGridView extends NoScrollGridView {

    public FreeMicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
